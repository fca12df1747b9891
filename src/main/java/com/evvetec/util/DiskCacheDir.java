/*
 * Picks one cache directory, a fixed folder on external storage when mounted or else the app's
 * internal cache dir, and creates it if needed. Each url maps to a file in it named by the url's
 * hashCode.
 */
package com.evvetec.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Caches files on disk */
public final class DiskCacheDir {

	private File dir;
	public DiskCacheDir(Context context) {
		boolean isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (isMounted) {
			this.dir = new File(Environment.getExternalStorageDirectory(),
					"NfolokAndrod");
		} else {
			this.dir = context.getCacheDir();
		}
		
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
	
	/**
	 * Get a cached file for the specified url (may not actually exist yet)
	 * @param url
	 */
	public final File fileFor(String url) {
		// Different urls with the same hashCode share one file.
		String fileName = String.valueOf(url.hashCode());
		return new File(dir, fileName);
	}
}
