/*
 * Handles the server reply to an address update. The save dialog is always dismissed first.
 * Replies of "error" and "enough" show a toast and keep the screen open. A "success" reply shows a
 * toast, broadcasts action.refreshAddress and closes the activity. Any other reply only dismisses
 * the dialog, and the secondary result is ignored.
 */
package com.evvetec.activity;

import android.content.Intent;
import android.widget.Toast;

import com.evvetec.callback.HttpRequestListener;

final class UpdateAddressCallback implements HttpRequestListener {
    final UpdateAddressActivity activity;

    UpdateAddressCallback(UpdateAddressActivity activity) {
        this.activity = activity;
    }


    public final void onError() {
        this.activity.saveDialog.dismiss();
    }

    public final void onResult(String json) {
        this.activity.saveDialog.dismiss();

        if ("error".equals(json)) {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }

        if ("enough".equals(json)) {
            Toast.makeText(activity, "最多只能保存五个地址", Toast.LENGTH_SHORT).show();
            return;
        }

        if ("success".equals(json)) {
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // The refresh broadcast is sent before finish(), so any receiver registered for
            // action.refreshAddress hears about the change.
            intent.setAction("action.refreshAddress");
            activity.sendBroadcast(intent);

            activity.finish();
        }
    }

    @Override
    public void onSecondaryResult(String json) {

    }
}
