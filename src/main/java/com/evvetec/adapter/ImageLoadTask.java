/*
 * Downloads one image off the UI thread and sets it on the ImageView given at construction.
 * execute must receive a String[] whose first element is the URL, because doInBackground casts the
 * raw Object[] to String[] and decodeBitmap reads only urls[0]. A failed download or decode yields
 * null, which onPostExecute replaces with the no_img drawable.
 */
package com.evvetec.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.edmandroid.activity.R;

import java.io.InputStream;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask{

	ImageView imageView;

	//用于保存需要设置图片的ImageView
	public ImageLoadTask(ImageView imageView)
	{
	   super();
	   this.imageView=imageView;
	}

	//根据图片URL取得对应的图片
	private static Bitmap decodeBitmap(String ...urls)
	    {
	        Bitmap bitmap=null;
	        String url=urls[0];
	        try
	        {
	            // inSampleSize 3 asks the decoder for a subsampled, smaller bitmap to save memory.
	            // A null inPreferredConfig lets the decoder choose the pixel format.
	            BitmapFactory.Options fact = new BitmapFactory.Options();
	            fact.inJustDecodeBounds = false;
	            fact.inPreferredConfig = null;
	            fact.inDither = false;
	            fact.inSampleSize = 3;//压缩图片大小
	            // The stream is closed when decoding ends, so each load releases its connection.
	            try (InputStream in = new URL(url).openStream()) {
	                bitmap = BitmapFactory.decodeStream(in, null, fact);
	            }
	        }catch (Exception e) {
				e.printStackTrace();
			}
	        return bitmap;
	    }

	@Override
	protected final Object doInBackground(Object[] urls) {

		return decodeBitmap((String[]) urls);
	}

	//根据异步线程取得的图片结果（即执行decodeBitmap后得到的bitmap对象）
	//将其设置给对应的imageView控件，便得到了相应的图片
	@Override
	protected final void onPostExecute(Object result) {

        Bitmap bitmap=(Bitmap)result;
        if (bitmap==null)
        {
            imageView.setImageResource(R.drawable.no_img);
        }
        else
        {
        	imageView.setImageBitmap(bitmap);
        }
	}
}
