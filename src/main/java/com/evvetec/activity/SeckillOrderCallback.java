/*
 * Handles the server's reply to a flash-sale order submission. The reply is a plain status word.
 * Each known failure dismisses the submit dialog, clears the activity's submitting flag, and then
 * shows a toast or opens the login screen. Success opens the order success screen. onLoginRequired
 * also routes to login and tags the intent with "wherefrom" so the caller is identified.
 */
package com.evvetec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.evvetec.callback.UserLoginListener;

final class SeckillOrderCallback implements UserLoginListener {
	final SeckillOrderActivity activity;

	SeckillOrderCallback(SeckillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoginRequired(Context context) {
		// hide keeps the dialog object for later reuse, while onResult calls dismiss.
		activity.submitDialog.hide();
		activity.submitting = false;
		final Intent intent = new Intent(activity, LoginActivity.class);

		final Bundle bundle = new Bundle();
		bundle.putString("wherefrom", "fromSeckillOrder");
		intent.putExtras(bundle);

		activity.startActivity(intent);
	}

	@Override
	public final void onResult(final Context context, final String result) {
		Log.i("orderorder==========================>", result);
		activity.submitDialog.dismiss();
		if ("notenough".equals(result)) {
			activity.submitting = false;
			Toast.makeText(context,
					"您的手速稍慢，商品已抢完", Toast.LENGTH_SHORT).show();
			return;
		}

		if ("alreadybuy".equals(result)) {
			activity.submitting = false;
			Toast.makeText(context,
					"同一时间段限购一次，您已抢购！", Toast.LENGTH_SHORT).show();
			return;
		}

		if ("overtime".equals(result)) {
			activity.submitting = false;
			Toast.makeText(context, "订单超时", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		// A nologin reply takes the same route as onLoginRequired, except that the dialog was
		// already dismissed above.
		if ("nologin".equals(result)) {
			activity.submitting = false;
			final Intent intent = new Intent(activity, LoginActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putString("wherefrom", "fromSeckillOrder");
			intent.putExtras(bundle);
			activity.startActivity(intent);
			return;
		}

		// Success launches from the callback's context rather than the activity and leaves
		// submitting as it was.
		if ("success".equals(result)) {
			final Intent intent = new Intent(context,
					ShopcartOrderSuccessActivity.class);
			context.startActivity(intent);
			return;
		}
	}

	@Override
	public final void onError() {

	}

}
