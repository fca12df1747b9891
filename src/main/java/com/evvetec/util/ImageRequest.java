/*
 * Pairs a url with its target view, the two values the loader compares to detect stale work.
 */
package com.evvetec.util;

import android.widget.ImageView;

final class ImageRequest {

	final ImageLoader loader;
	public String url;
	public ImageView view;
	public ImageRequest(ImageLoader loader, String url, ImageView imageView) {
		this.loader = loader;
		this.url = url;
		this.view = imageView;
	}
}
