/*
 * Loads images into ImageViews. display shows a memory-cache hit at once; otherwise a pool task
 * reads the disk cache or downloads into it, decodes a downsampled bitmap and hands it to the UI
 * thread. displayAsync skips both caches and downloads on a new thread. The shared state is a map
 * from each view to its latest url: every task checks it, so a reused view never shows an older
 * request's image.
 */
package com.evvetec.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.edmandroid.activity.R;
import com.evvetec.http.HttpSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;

public final class ImageLoader {
	final int placeholderId = R.drawable.ic_launcher_1;
	DiskCacheDir diskCache;
	BitmapCache memoryCache = new BitmapCache();
	/**
	 * Weak keys let views be collected; the map is synchronized because pool threads read it while
	 * the UI thread writes it.
	 */
	private Map<ImageView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	ExecutorService executor;
	
	/**
	 * Create a new ImageLoader instance
	 * @param context
	 */
	public ImageLoader(Context context) {
		diskCache = new DiskCacheDir(context);
		executor = Executors.newFixedThreadPool(5);
	}
	
	/**
	 * Leaves diskCache and executor null, so display and fetchBitmap need the Context constructor;
	 * the static downloadBitmap works either way.
	 */
	public ImageLoader(){
		
	}

	/**
	 * Decode a bitmap from a file, sampled down by powers of two while both
	 * sides stay at least 256 pixels.
	 * @param file The file to read and decode
	 * @return The sampled bitmap, or null if the file is missing
	 */
	private static Bitmap decodeSampled(File file) {
		try {
			/*
			 * First decode with inJustDecodeBounds=true to check dimensions
			 */
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This pass only reads the image size, without allocating pixels.
			options.inJustDecodeBounds = true;
			InputStream in = new FileInputStream(file);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
			/* Figure out the sample size */
			int width = options.outWidth;
			int height = options.outHeight;
			int inSampleSize = 1;
			// Example: a 1200x900 image halves once to 600x450; the next halving would make the
			// height 225, below 256, so inSampleSize is 2.
			while ((width / 2 >= 256) && (height / 2 >= 256)) {
				width /= 2;
				height /= 2;
				inSampleSize *= 2;
			}
			/* Decode bitmap with the sample size */
			BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
			// The file is opened again because the bounds pass used up the first stream.
			sampledOptions.inSampleSize = inSampleSize;
			in = new FileInputStream(file);
			try {
				return BitmapFactory.decodeStream(in, null,
						sampledOptions);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			/* Catch an unexpected FileNotFoundException, or a failed close */
		}
		return null;
	}

	/**
	 * Sends a POST that carries the session cookie. Only status 200 is decoded; any exception
	 * returns null after printing its stack trace.
	 */
	public static Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		try {
			final HttpSession httpClient = HttpSession.getInstance();
			HttpPost httpPost = new HttpPost(new URI(url));
			httpPost.setHeader("Cookie", httpClient.getCookie());
			HttpResponse response = httpClient.execute(httpPost);

			if (response.getStatusLine().getStatusCode() == 200) {
				InputStream serverResponse = response.getEntity().getContent();
				bitmap = BitmapFactory.decodeStream(serverResponse);
				serverResponse.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Fetch the bitmap by first loading from disk, and then fetching from
	 * the network (and saving to disk) if needed.
	 * @param url The url to fetch
	 * @return The bitmap
	 */
	final Bitmap fetchBitmap(String url) {
		Bitmap bitmap;
		File file = diskCache.fileFor(url);
		// A cached file that fails to decode falls through to a fresh download that overwrites it.
		if (file.exists()) {
			bitmap = decodeSampled(file);
			if (bitmap != null) {
				return bitmap;
			}
		}
		try {
			/* Get an HttpURLConnection to the URL*/
			HttpURLConnection connection = (HttpURLConnection)
					new URL(url).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setInstanceFollowRedirects(true);
			/* Use CommonUtil.copyStream to write to the file */
			InputStream is = connection.getInputStream();
			OutputStream os = new FileOutputStream(file);
			// copyStream closes both the connection stream and the file stream.
			CommonUtil.copyStream(is, os);
			os.close();
			/* And then use decodeSampled to create a sample bitmap */
			return decodeSampled(file);
		} catch (Exception ex) {
			/* Drop a partly written file, which would be decoded as a corrupt image */
			file.delete();
		}
		return null;
	}

	/**
	 * Load the image specified by the given url into the given ImageView
	 * @param url
	 * @param imageView
	 */
	public final void display(String url, ImageView imageView) {
		// The url is recorded first, so any earlier task for this view turns stale before anything
		// is shown.
		viewUrls.put(imageView, url);
		Bitmap cachedBitmap = memoryCache.getBitmap(url);
		if (cachedBitmap != null) {
			imageView.setImageBitmap(cachedBitmap);
		} else {
			ImageRequest imageRequest = new ImageRequest(this, url, imageView);
			executor.submit(new CachedImageLoadTask(this, imageRequest));
			// The placeholder stays until the pool task's display step replaces it.
			imageView.setImageResource(placeholderId);
		}
	}

	/**
	 * Check if the view's desired url has changed
	 * @param imageRequest
	 * @return true if the request's url no longer matches its view
	 */
	final boolean isRequestStale(ImageRequest imageRequest) {
		final String expectedUrl = viewUrls.get(imageRequest.view);
		// A view missing from the map also counts as stale.
		return (expectedUrl == null) || (!expectedUrl.equals(imageRequest.url));
	}

	/**
	 * Load the image specified by the given url into the ImageView without BitmapCache
	 * @param url
	 * @param imageView
	 */
	public final void displayAsync(String url, ImageView imageView) {
		viewUrls.put(imageView, url);
		ImageRequest imageRequest = new ImageRequest(this, url, imageView);
		// Starts a new thread for every call, unlike display's fixed pool.
		new Thread(new ImageFetchTask(this, imageRequest)).start();
	}
}
