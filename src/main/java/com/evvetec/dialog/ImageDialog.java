/*
 * A title-less dialog whose only content is a tappable ImageView. The picture is fetched through
 * the given ImageLoader each time show() runs, and any tap on it closes the dialog.
 */
package com.evvetec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.evvetec.util.ImageLoader;

/**
 * Shows a commodity picture large; a tap closes it. The ImageView is made with the given
 * activity, because the image loader casts the view's context to an Activity.
 */
public class ImageDialog extends Dialog implements View.OnClickListener {
	private final String imageUrl;
	private final ImageLoader imageLoader;
	private final ImageView imageView;

	public ImageDialog(Context context, String imageUrl, ImageLoader imageLoader) {
		super(context);
		// Window features must be requested before content is set, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.imageUrl = imageUrl;
		this.imageLoader = imageLoader;
		imageView = new ImageView(context);
		// Lets the view adjust its bounds to keep the picture's aspect ratio.
		imageView.setAdjustViewBounds(true);
		imageView.setOnClickListener(this);
		setContentView(imageView);
	}

	@Override
	public void show() {
		imageLoader.display(imageUrl, imageView);
		super.show();
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
