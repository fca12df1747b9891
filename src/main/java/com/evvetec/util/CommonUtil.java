/*
 * Static helpers: image urls built from ids, one-string SharedPreferences storage, stream copying,
 * connectivity checks, order-status labels, and username and phone validation. Each preference
 * uses its key as both the file name and the entry name, so getPref, savePref and removePref must
 * be given the same string to reach one value.
 */
package com.evvetec.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtil {

	/**
	 * 取得商品详情的图片地址
	 * @param cid
	 */
	public static String productImageUrl(String cid) {
		return "http://203.0.113.10/pic20131229/"+cid+"/"+cid+ ".jpg";
	}
	
	/**
	 * 获取菜图片缩略图路径
	 * @param sid 店铺id
	 * @param cid 菜id
	 * @param spid 菜的规格id
	 */
	public static String commodityThumbUrl(String sid,String cid,String spid){
		return "http://203.0.113.10/pic20131229/"+sid+"/commodity/"+cid+"_1_"+spid+".jpg";
	}
	
	
	/**
	 * 清除Preference里某个pref
	 * 
	 * @param pref
	 */
	public static void removePref(Context context, String pref) {
		SharedPreferences prefs = context.getSharedPreferences(pref,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
		// Removes the entry named like its file, which is where savePref stores it; the file
		// itself remains.
		prefsPrivateEditor.remove(pref);
		prefsPrivateEditor.commit();
	}

	/**
	 * 存入Preference
	 * 
	 * @param _key
	 * @param value
	 */
	public static void savePref(Context context, String _key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(_key,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
		prefsPrivateEditor.putString(_key, value);
		prefsPrivateEditor.commit();
	}

	/**
	 * Copies in chunks of up to 1024 bytes and writes only the count read; both streams are closed
	 * in finally even after an IOException, so callers must not reuse them.
	 */
	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		try {
			byte[] bytes = new byte[1024];
			int count = 0;
			while ((count = is.read(bytes, 0, 1024)) != -1) {
				os.write(bytes, 0, count);
			}
		} finally {
			is.close();
			os.close();
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		} else {
			NetworkInfo netinfo = cm.getActiveNetworkInfo();
			// True only when an active network exists and reports itself available; a missing
			// service or no active network gives false.
			if (netinfo != null && netinfo.isAvailable()) {
				return true;
			}
		}
		return false;
	}

	public static String getPref(Context context, String _key) {
		SharedPreferences prefs = context.getSharedPreferences(_key,
				Context.MODE_PRIVATE);
		return prefs.getString(_key, null);

	}

	/**
	 * 根据用户头像名称获取头像图片地址
	 * 
	 * @param picName
	 */
	public static String headPicUrl(String picName) {
		return "http://203.0.113.10/pic20131229/headpic/" + picName;
	}

	/**
	 * 订单状态转换成汉字
	 * 
	 * @param status
	 */
	public static String orderStatusLabel(String status) {
		// Any other code, including null, keeps this error label.
		String txt = "订单状态错误";
		if ("0".equals(status)) {
			txt = "新订单";
		} else if ("1".equals(status)) {
			txt = "配送中";
		} else if ("2".equals(status)) {
			txt = "已结款";
		} else if ("3".equals(status)) {
			txt = "待调度";
		} else if ("4".equals(status)) {
			txt = "待结款";
		} else if ("5".equals(status)) {
			txt = "待付款";
		} else if ("6".equals(status)) {
			txt = "预约";
		} else if ("7".equals(status)) {
			txt = "货已到点";
		} else if ("8".equals(status)) {
			txt = "退单";
		} else if ("9".equals(status)) {
			txt = "取消";
		} else if ("a".equals(status)) {
			txt = "隔离";
		} else if ("b".equals(status)) {
			txt = "移动手机支付待付款";
		}
		return txt;
	}

	/**
	 * 验证用户名密码的格式
	 * 
	 * @param userInfo
	 */
	public static boolean isValidUsername(String userInfo) {
		// Accepts 6 to 15 letters, digits or underscores, e.g. user_01 passes and abc fails; a
		// null argument throws.
		return Pattern.compile("^[0-9a-zA-Z_]{6,15}$").matcher(userInfo).matches();
	}
	


	public static boolean isMobileNumber(String number) {
		// Eleven digits starting with 13, 17, 18, or 15 followed by any digit but 4, e.g.
		// 13812345678.
		Pattern p = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
		Matcher m = p.matcher(number);
		return m.matches();
	}
	

	/**
	 * 判断是否是一个合法的电话号码（手机或固话）
	 */
	public static boolean isPhoneNumber(String phone) {
		boolean isPhone = false;
		if (isMobileNumber(phone)) {
			isPhone = true;
		} else {

			Pattern p1 = Pattern.compile("^[0][1-9]{2,3}-[0-9]{5,10}$");
			Pattern p2 = Pattern.compile("^[1-9]{1}[0-9]{5,8}$");
			// Text longer than nine characters must be 0, two or three nonzero digits, a hyphen
			// and 5 to 10 digits, e.g. 021-12345678. Shorter text must be 6 to 9 digits with no
			// leading 0.
			isPhone = (phone.length() > 9 ? p1.matcher(phone) : p2
					.matcher(phone)).matches();
		}
		return isPhone;
	}

	/**
	 * 是否为空判断
	 * 
	 * @param _testTxt
	 */
	public static boolean isBlank(String _testTxt) {
		// Whitespace-only text and the literal word null, after trimming, also count as blank.
		if ((_testTxt == null) || ("".equals(_testTxt.trim())||"null".equals(_testTxt.trim())))
			return true;
		else
			return false;
	}
}
