/*
 * Runs on the loader's thread pool once the view still wants this url. It gets the bitmap from the
 * disk cache or the network, puts it in the memory cache, then posts an ImageDisplayTask to the UI
 * thread.
 */
package com.evvetec.util;

import android.app.Activity;
import android.graphics.Bitmap;

final class CachedImageLoadTask implements Runnable {
	final ImageLoader loader;
	ImageRequest request;

	CachedImageLoadTask(ImageLoader loader, ImageRequest request) {
		this.loader = loader;
		this.request = request;
	}

	@Override
	public final void run() {
		if ( !loader.isRequestStale(request)) {
			Bitmap bitmap = loader.fetchBitmap(request.url);
			loader.memoryCache.putBitmap(request.url, bitmap);
			/*
			 * Note: it is possible for a bitmap to be cached and for a subsequent 
			 * load request for the same url to create a second CachedImageLoadTask. So a
			 * bitmap may be stored in the cache more than once. This is not a
			 * problem, but may be wasteful.
			 */
			if ( ! loader.isRequestStale(request)) {
				// The staleness check is repeated because the view may have been bound to another
				// url during the slow fetch.
				ImageDisplayTask imageDisplayTask = new ImageDisplayTask(loader, bitmap, request);
				// The view's context must be an Activity, or this cast throws.
				Activity activity = (Activity) request.view.getContext();
				activity.runOnUiThread(imageDisplayTask);
			}
		}
	}
}
