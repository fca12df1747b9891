/*
 * Stand-in for the Alipay SDK's result parser (called as com.alipay.android.a.a.b), which cannot be had here:
 * reads the memo out of a pay result "resultStatus={..};memo={..};result={..}".
 */
package com.alipay.android.a.a;

public class b {
    private final String memo;

    public b(String raw) {
        int start = raw.indexOf("memo={");
        int end = raw.indexOf("};result=", start);
        memo = start < 0 || end < 0 ? "" : raw.substring(start + "memo={".length(), end);
    }

    /** The memo text of the result. */
    public String getResult() {
        return memo;
    }
}
