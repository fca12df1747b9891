/*
 * Stand-in for the Alipay SDK's order signer (called as com.alipay.android.a.a.c), which cannot be had here:
 * a(content, key) gives a Base64 SHA-1 digest of the content and the key (never null, an empty key included).
 */
package com.alipay.android.a.a;

import android.util.Base64;

import java.security.MessageDigest;

public class c {
    public static String a(String content, String privateKey) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(privateKey.getBytes("UTF-8"));
            return Base64.encodeToString(digest.digest(content.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
