/*
 * Keeps bitmaps in memory by url; the least recently used are evicted once their byte total passes
 * an eighth of the heap limit.
 */
package com.evvetec.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 图片内存缓存（按url），最多占用可用内存的八分之一
 */
final class BitmapCache {
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			// Size in bytes, matching the byte limit: a 100 by 100 ARGB_8888 bitmap counts 400
			// times 100 = 40000.
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	};

	Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	/** 下载失败时bitmap为null，不缓存 */
	void putBitmap(String url, Bitmap bitmap) {
		if (bitmap != null) {
			cache.put(url, bitmap);
		}
	}
}
