/*
 * Binds a captcha ImageView to a reload. The constructor loads the first image, and the same
 * handler reloads on each tap, always into the view given at construction.
 */
package com.evvetec.callback;

import android.view.View;
import android.widget.ImageView;

import com.evvetec.util.ImageLoader;

/** Loads a new captcha image (through the session cookie, uncached) into its ImageView: at once and on each click. */
public final class CaptchaImageController implements View.OnClickListener {
    static final String CAPTCHA_URL = "http://203.0.113.10:6060/AndroidServer/user/authCode";
    final ImageView imageView;
    final ImageLoader loader = new ImageLoader();

    public CaptchaImageController(ImageView imageView) {
        this.imageView = imageView;
        onClick(imageView);
    }

    @Override
    public void onClick(View v) {
        // The millisecond suffix makes every request URL distinct.
        loader.displayAsync(CAPTCHA_URL + "?" + System.currentTimeMillis(), imageView);
    }
}
