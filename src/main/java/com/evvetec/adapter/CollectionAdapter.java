/*
 * Backs the saved-shop list. getView binds each ShopCollection to a recycled row and gives the
 * row's cancel button a listener for that position. A cancel runs from
 * CollectionCancelClickListener to cancelCollection's confirm dialog, then CancelConfirmListener's
 * request, then CancelCollectionCallback, which drops the row at selectedPosition on success. The
 * package-private fields are the state those helper classes read and write. shops is the caller's
 * own list, not a copy, so removals are visible through getAllList.
 */
package com.evvetec.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmandroid.activity.R;
import com.evvetec.bean.ShopCollection;
import com.evvetec.dialog.LoadingDialog;
import com.evvetec.util.CommonUtil;
import com.evvetec.util.ShopStatusText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public final class CollectionAdapter extends BaseAdapter {

	List<ShopCollection> shops;
	ArrayList<NameValuePair> params;
	Context context;
	LayoutInflater inflater;
	OnCollectionChangeListener changeListener;
	/**
	 * Stays -1 until a cancel button is tapped; after that it holds the index of the row being
	 * cancelled, which CancelCollectionCallback removes.
	 */
	int selectedPosition=-1;
	LoadingDialog dialog;

	public CollectionAdapter(Context context,List<ShopCollection> shops)
	{
	    super();
	    this.shops=shops;
	    this.context=context;
	    inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The positive button, labelled 取消, only closes the dialog. The negative button, labelled 确定,
	 * sends the cancel request for collId, so nothing reaches the server until the user picks 确定.
	 */
	public final void cancelCollection(String collId)
	{
		new AlertDialog.Builder(inflater.getContext())
        .setTitle("我的提示").setMessage("确定要取消收藏吗？")
        .setPositiveButton("取消", new DialogDismissListener(this))
        .setNegativeButton("确定", new CancelConfirmListener(this, collId))
        .show();
	}

	public final List<ShopCollection> getAllList()
	{
		return shops;
	}

	@Override
	public final int getCount() {
		return shops.size();
	}

	@Override
	public final Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are plain positions, so after a removal every later row's id shifts down by one.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        CollectionViewHolder holder;
        // Views are looked up once per inflated row and kept in its tag; a recycled row skips the
        // findViewById calls.
        if (convertView==null) {
        	convertView=inflater.inflate(R.layout.shop_collectionitem,null);
        	holder=new CollectionViewHolder(this);
        	holder.shopNameView=(TextView) convertView.findViewById(R.id.coll_shop_name);
        	holder.commentView=(TextView) convertView.findViewById(R.id.coll_shop_comment);
        	holder.startPriceView=(TextView) convertView.findViewById(R.id.coll_shop_startprice);
        	holder.deliveryView=(TextView) convertView.findViewById(R.id.coll_shop_pei);
        	holder.distanceView=(TextView) convertView.findViewById(R.id.coll_shop_distance);
        	holder.openingView=(TextView) convertView.findViewById(R.id.coll_shop_open);
            holder.starView=(ImageView) convertView.findViewById(R.id.coll_shop_star);
        	holder.shopImageView=(ImageView) convertView.findViewById(R.id.coll_shop_img);
        	holder.cancelButton=(ImageView) convertView.findViewById(R.id.coll_cancelbtn);

        	convertView.setTag(holder);
		}

        else{
           holder=(CollectionViewHolder) convertView.getTag();
           }
        // Bound on every bind, so a recycled row cancels the shop it now shows.
        holder.cancelButton.setOnClickListener(new CollectionCancelClickListener(this, this, holder, position));

        ShopCollection item=shops.get(position);
        holder.shopNameView.setText(item.getShopname());
        holder.commentView.setText(item.getComments());
        holder.startPriceView.setText(item.getStartprice());
        // A missing delivery price is shown as "0".
        String pei=  item.getPeiprice();
        if(pei==null)
        	pei="0";
        holder.deliveryView.setText(pei);
        holder.distanceView.setText(item.getDistance());
        holder.commentView.setText(item.getComments());
        holder.openingView.setText(ShopStatusText.toLabel(item.getOpeninghours()));
        holder.shopId=item.getShopid();
        // Each bind starts a new download for the shop's image; if the download fails, the row
        // shows the no_img drawable.
        new ImageLoadTask(holder.shopImageView).execute(new String[]{CommonUtil.productImageUrl(item.getShopid())});
        // The star picture is derived from the comments value, which must parse as a double or
        // Double.valueOf throws NumberFormatException. For example 2.5 falls in [2,3) and shows
        // shopstar_meitu_3, while 5 or above shows shopstar; higher scores map to lower-numbered
        // drawables.
        double star=Double.valueOf(item.getComments());
        if(star<1.00){
        	holder.starView.setImageResource(R.drawable.shopstar_meitu_5);
        }
        else if(star>=1.00&&star<2.0){
        	holder.starView.setImageResource(R.drawable.shopstar_meitu_4);
        }
        else if(star>=2.00&&star<3.0){
        	holder.starView.setImageResource(R.drawable.shopstar_meitu_3);
        }
        else if(star>=3.00&&star<4.0){
        	holder.starView.setImageResource(R.drawable.shopstar_meitu_2);
        }
        else if(star>=4.00&&star<5.0){
        	holder.starView.setImageResource(R.drawable.shopstar_meitu_1);
        }
        else{
        	holder.starView.setImageResource(R.drawable.shopstar);
        }
		return convertView;
	}

	 /**
	  * CancelCollectionCallback calls this listener after a successful removal. The adapter never
	  * calls notifyDataSetChanged itself, so refreshing after a cancel depends on this listener.
	  */
	 public final void setOnAdapterChangeListener(OnCollectionChangeListener listener)
	    {
	        changeListener = listener;
	    }


}
