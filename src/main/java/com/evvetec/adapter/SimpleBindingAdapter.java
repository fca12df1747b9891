/*
 * SimpleAdapter variant that binds rows itself: getView and getDropDownView both call bindView,
 * with the item layout or the drop-down layout. bindView walks the to ids in order and takes each
 * value from the row's map under the matching from key. A ViewBinder gets first claim on each
 * value; otherwise Checkable, TextView and ImageView targets are filled according to the value's
 * type. Image values that are not Integer resource ids are treated as URLs and loaded by
 * ImageLoadTask. The adapter keeps its own references to data, from, to and binder.
 */
package com.evvetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public final class SimpleBindingAdapter extends SimpleAdapter {

	private List<? extends Map<String, ?>> data;
	/**
	 * The item resource until setDropDownViewResource is called, and getDropDownView inflates this id.
	 */
	private int dropDownResource;
	private String[] from;
	private int resource;
	private int[] to;
    private LayoutInflater inflater;
    private SimpleAdapter.ViewBinder binder;


	public SimpleBindingAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.data = data;
		this.resource = resource;
		this.dropDownResource = resource;
		this.from = from;
		this.to = to;
		this.inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	/**
	 * Inflates with attachToRoot false so the layout's params are applied while the list attaches
	 * the row itself. A null map returns the view unchanged, either freshly inflated or still
	 * showing its last binding. from needs at least as many entries as to, since from[i] is read
	 * for every to[i]. For example, with from {"name","logo"}, to {title, logo} and an item
	 * {"name": "Tea", "logo": a URL string}, title shows "Tea" and the logo image is downloaded.
	 */
	private View bindView(int position, View convertView,
			ViewGroup parent, int resource) {

		if (convertView == null) {
			convertView = this.inflater.inflate(resource,
					parent, false);
		}

		Map<?, ?> itemData = this.data.get(position);
		if (itemData == null) {
			return convertView;
		}

		ViewBinder binder = this.binder;
		String[] from = this.from;
		int[] to = this.to;
		for (int i = 0, count = to.length; i < count; i++) {
			View targetView = convertView.findViewById(to[i]);
			// Ids in to that the layout lacks are skipped without error.
			if (targetView != null) {
				Object data = itemData.get(from[i]);
				// A null value binds as an empty string, while the binder still receives the raw
				// null.
				String text = (data == null ? "" : data.toString());
				if (text == null) {
					text = "";
				}
				boolean bound = false;
				// A binder that returns true takes over this target completely.
				if (binder != null) {
					bound = binder.setViewValue(targetView, data, text);
				}
				if (!bound) {
					// A Checkable target takes a Boolean. A Checkable that is also a TextView
					// falls back to text, and any other Checkable throws.
					if ((targetView instanceof Checkable)) {
						if ((data instanceof Boolean)) {
							((Checkable) targetView)
									.setChecked(((Boolean) data).booleanValue());
						} else {
							if (!(targetView instanceof TextView)) {
								throw new IllegalStateException(
										targetView.getClass().getName()
												+ " should be bound to a Boolean, not a "
												+ (data == null ? "<unknown type>"
														: data.getClass()));
							}

							setViewText((TextView) targetView, text);
						}
					} else
					{
						 if ((targetView instanceof TextView)) {
							setViewText((TextView) targetView, text);
						} else {
							if ((targetView instanceof ImageView)) {
								// An Integer is treated as a drawable resource id; any other value
								// goes through the URL path as its text.
								if ((data instanceof Integer)) {
									setViewImage((ImageView) targetView,
											((Integer) data).intValue());
								} else {

									setViewImage((ImageView) targetView, text);
								}
							} else {
								// Every id in to must point to a Checkable, TextView or ImageView
								// unless the binder handles it.
								throw new IllegalStateException(
										targetView.getClass().getName()
												+ " is not a "
												+ " view that can be bounds by this SimpleAdapter");
							}
						}
					}
				}
			}
		}
		return convertView;
	}

	@Override
	public final int getCount() {
		// data must be non-null; the count is read straight from it.
		return data.size();
	}

	@Override
	public final View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return bindView(position, convertView, parent, this.dropDownResource);
	}

	@Override
	public final Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent, this.resource);
	}

	@Override
	public final void setDropDownViewResource(int resource) {
		this.dropDownResource = resource;
	}

	@Override
	public final void setViewBinder(SimpleAdapter.ViewBinder viewBinder) {
		super.setViewBinder(viewBinder);
		// Kept locally because bindView reads this field, not the superclass's binder.
		this.binder = viewBinder;
	}

   @Override
  public final void setViewImage(ImageView v, int value) {
		v.setImageResource(value);
	}

  /**
   * Any non-Integer image value, including a null turned into "", is handed to ImageLoadTask as a
   * URL; a failed load shows no_img.
   */
  @Override
  public final void setViewImage(ImageView v, String url) {
	new ImageLoadTask(v).execute(new String[]{url});
  }


}
