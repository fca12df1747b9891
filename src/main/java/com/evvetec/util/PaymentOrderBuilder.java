/*
 * Lazily created singleton that builds a payment order as key="value" pairs joined by ampersands.
 * It passes that string to the signing call, then appends the encoded signature and sign type. The
 * caller's order number travels in the body; out_trade_no is new on every call.
 */
package com.evvetec.util;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 为支付宝支付, 构建签名参数。
 */
public final class PaymentOrderBuilder {
	
	private static PaymentOrderBuilder instance;

	public static synchronized PaymentOrderBuilder getInstance() {
		if (instance == null) {
			instance = new PaymentOrderBuilder();
		}
		return instance;
	}

	/**
	 * 生成商户订单号
	 */
	private String getOutTradeNo() {
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
		Date date = new Date();
		String key = format.format(date);

		SecureRandom r = new SecureRandom();
		key = key + r.nextInt();
		// Ten date digits plus the random int's text, cut to 15 characters, e.g. 0315142530 and
		// -123456789 give 0315142530-1234.
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * 签名类型
	 */
	private String getSignType() {
		return "sign_type=" + "\"RSA\"";
	}

	/**
	 * 构建并签名订单信息
	 */
	public final String buildSignedOrder(String order_no, String totalFee) {
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"\"";
		orderInfo += "&";
		String out_trade_no = getOutTradeNo();
		orderInfo += "out_trade_no=" + "\"" + out_trade_no + "\"";
		orderInfo += "&subject=" + "\"" + "易点ME订单支付" + "\"";
		String body = "订单号:" + order_no;
		orderInfo += "&body=" + "\"" + body + "\"";
		orderInfo += "&total_fee=" + "\"" + totalFee + "\"";
		// 服务器异步通知页面路径
		orderInfo += "&notify_url="
				+ "\""
				+ URLEncoder.encode("http://pay-callback.example/index.jsp")
				+ "\"";
		orderInfo += "&"
				+ "service=\"mobile.securitypay.pay\"&_input_charset=\"UTF-8\""; 
		orderInfo += "&return_url=\"" + URLEncoder.encode("http://m.alipay.com")
				+ "\"";
		orderInfo += "&payment_type=\"1\"";
		orderInfo += "&seller_id=" + "\"\"";

		orderInfo += "&it_b_pay=\"1m\"";
		// 签名
		String sign = URLEncoder.encode(com.alipay.android.a.a.c.a(orderInfo, ""));
		orderInfo += "&sign=" + "\"" + sign + "\"" + "&" + getSignType();
		return orderInfo;
	}
}
