/*
 * Downloads an update APK in the background to edm.apk at the root of external storage and shows
 * percentage progress in the activity's download dialog. The URL is the first execute argument.
 * downloadApk returns "1" or "0", and onPostExecute turns that into the install prompt or a
 * failure toast. Stopping is coordinated through the activity's exitPending flag: onCancelled sets
 * it, the read loop checks it before every chunk, and it is cleared after a stop is seen.
 */
package com.evvetec.activity;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * APK下载任务
 */
final class ApkDownloadTask extends AsyncTask {
	final HomePagesActivity activity;
	/**
	 * 构造函数
	 * @param activity HomePagesActivity
	 */
	ApkDownloadTask(HomePagesActivity activity) {
		this.activity = activity;
	}
	/**
	 * Returns "0" when exitPending is set after the copy or when any exception is thrown, and "1"
	 * in every other case.
	 */
	private String downloadApk(String... params) {
		InputStream inStr = null;
		FileOutputStream fileOutput = null;
		try {
			String apkUrl = params[0];

			final HttpGet get = new HttpGet(apkUrl);

			final HttpClient httpClient = com.evvetec.http.HttpSession.getInstance();
			final HttpResponse httpResponse = httpClient.execute(get);

            // Denominator of the progress percentage: with 2,000,000 bytes in total and 500,000
            // read, progress is 500000 * 100 / 2000000 = 25.
            final long totalSize = httpResponse.getEntity().getContentLength();

			// The file is created and written only for a 200 status.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				final File apkFile = new File(Environment.getExternalStorageDirectory(), "edm.apk");
				fileOutput = new FileOutputStream(apkFile);
				inStr = new URL(apkUrl).openStream();
				long current = 0;
				byte[] buffer = new byte[20480];

				int offset = 0;
				while ((offset = inStr.read(buffer)) > 0) {
					// Checked before each chunk, so a stop takes effect at the next read. The
					// partial file is flushed and closed, and the loop ends.
					if(!activity.exitPending){
						current += offset;
						// current is a long, so current * 100 stays exact for large files before
						// the integer division.
						publishProgress(new String[]{(int)((current * 100) / totalSize) + ""});
						fileOutput.write(buffer, 0, offset);
					}else{
						if (inStr != null) {
							inStr.close();
							// Nulling the stream makes the close block after the loop skip streams
							// that are already closed.
							inStr = null;
							fileOutput.flush();
							fileOutput.close();
						}
						break;
					}
				}
				if (inStr != null) {
					inStr.close();
					fileOutput.flush();
					fileOutput.close();
				}
			}
			// Clearing the flag here means the next download starts without a stale stop request.
			if(activity.exitPending){
				activity.exitPending = false;
				return "0";
			}
			return "1";
		} catch (Exception ex) {
			// On failure both streams are closed quietly, and the method falls through to return
			// "0".
			try {
				if (inStr != null) inStr.close();
				if (fileOutput != null) fileOutput.close();
			} catch (IOException e) {
			}
		}
		return "0";
	}
	@Override
	protected Object doInBackground(Object... params) {
		// Callers must pass strings; the first one is the APK URL.
		return downloadApk((String[])params);
	}
	@Override
	protected void onPostExecute(Object result) {
		final String downloadResult = (String)result;
		// After a user cancel the dialog is already gone, so a "0" result then shows no toast.
		if("1".equals(downloadResult)){
			activity.showUpdatePrompt();
		} else if (activity.downloadDialog.isShowing()) {
			// 下载失败（用户取消时对话框已关闭）
			activity.downloadDialog.dismiss();
			activity.showToast("下载失败，请稍后再试。");
		}
	}
	/**
	 * 显示下载对话框
	 */
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		activity.downloadDialog.show();
	}
	/**
	 * 更新下载进度
	 * @param progress
	 */
	@Override
    protected void onProgressUpdate(Object... progress) {
		final String[] p = (String[])progress;
		activity.downloadDialog.setProgress(Integer.parseInt(p[0]));
	}
    /**
     * 下载任务取消
     */
	@Override
    protected void onCancelled() {
		super.onCancelled();
		// Sets the shared flag that the read loop in downloadApk checks between chunks.
		activity.exitPending = true;
	}
}
