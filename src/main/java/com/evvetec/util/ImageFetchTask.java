/*
 * Downloads one image on its own thread without touching either cache, then posts an
 * ImageDisplayTask, which drops the result if the view now wants another url.
 */
package com.evvetec.util;

import android.app.Activity;
import android.graphics.Bitmap;

final class ImageFetchTask implements Runnable {
	final ImageLoader loader;
	ImageRequest request;
	
	public ImageFetchTask(ImageLoader loader, ImageRequest request) {
		this.loader = loader;
		this.request = request;
	}

	@Override
	public final void run() {
		Bitmap bitmap = ImageLoader.downloadBitmap(request.url);
		ImageDisplayTask imageDisplayTask = new ImageDisplayTask(loader, bitmap, request);
		Activity activity = (Activity) request.view.getContext();
		activity.runOnUiThread(imageDisplayTask);
	}
}
