/*
 * Runs on the UI thread and sets the bitmap on the view, or the loader's placeholder when the
 * fetch gave null, unless the view has since been bound to another url.
 */
package com.evvetec.util;

import android.graphics.Bitmap;

final class ImageDisplayTask implements Runnable {
	final ImageLoader loader;
	Bitmap bitmap;
	ImageRequest request;

	public ImageDisplayTask(ImageLoader loader, Bitmap bm, ImageRequest request) {
		this.loader = loader;
		this.bitmap = bm;
		this.request = request;
	}

	@Override
	public final void run() {
		if ( !loader.isRequestStale(request)) {
			if (bitmap != null){
				request.view.setImageBitmap(bitmap);
			} else {
				request.view.setImageResource(loader.placeholderId);
			}
		}
	}
}
