/*
 * Adds, subtracts and multiplies doubles through BigDecimals built from each value's shortest
 * decimal string, so 0.1 + 0.2 gives 0.3 rather than 0.30000000000000004. It also formats amount
 * strings to one decimal and reads a shown total back.
 */
package com.evvetec.util;

import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/** 十进制数学操作。
 * 这个工具类提供常用十进制数学操作，以消除十进制问题。
 * */
public final class DecimalMath {

	public static double add(double a, double b) {
		BigDecimal m1 = new BigDecimal(Double.toString(a));
		BigDecimal m2 = new BigDecimal(Double.toString(b));
		return m1.add(m2).doubleValue();
	}


	/**
	 * 将金额字符串格式化显示，保留一位小数
	 */
	public static String formatOneDecimal(String paraValue) {  
		String result= "0.00";
		if(CommonUtil.isBlank(paraValue)){
			return result;
		}
		// Rounds HALF_UP to one decimal: 2.25 gives 2.3 and 2.24 gives 2.2. Blank input returns
		// 0.00, and text that is not a number makes parseDouble throw.
		DecimalFormat df = new DecimalFormat("######################0.0");  
		df.setRoundingMode(RoundingMode.HALF_UP);
		double d= Double.parseDouble(paraValue);
		result = df.format(d);
		return result;
	}

	public static double subtract(double a, double b) {
		BigDecimal m1 = new BigDecimal(Double.toString(a));
		BigDecimal m2 = new BigDecimal(Double.toString(b));
		return m1.subtract(m2).doubleValue();
	}

	public static double multiply(double a, double b) {
		BigDecimal m1 = new BigDecimal(Double.toString(a));
		BigDecimal m2 = new BigDecimal(Double.toString(b));
		return m1.multiply(m2).doubleValue();
	}

	/**
	 * The total a view shows to one decimal. Its unrounded value is held as the view's tag by the
	 * code that writes it; the text is read back only when something else has rewritten it.
	 */
	public static double heldTotal(TextView view) {
		String shown = view.getText().toString();
		Object held = view.getTag();
		// The tag wins only if it is a Double whose one-decimal form equals the text, e.g. tag
		// 12.34 with text 12.3. If other code sets the text to 15.0, the mismatch makes the text
		// parse instead.
		return held instanceof Double && formatOneDecimal(held.toString()).equals(shown)
				? (Double) held : Double.parseDouble(shown);
	}
}
