/*
 * Two independent tests of whether the SIM is Chinese: isCN checks the SIM country code, and
 * isChinaSimCard checks the prefix of the operator code.
 */
package com.daldevia.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class LocationUtil {
    public static boolean isCN(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tm.getSimCountryIso();
        if (!TextUtils.isEmpty(countryCode)) {
            // Upper-cased contains, not equals, so "cn" matches; a null or empty code returns
            // false.
            return countryCode.toUpperCase(Locale.US).contains("CN");
        }
        return false;
    }

    /**
     * 获取SIM卡运营商代码（MCC+MNC）
     */

    private static String getSimOperator(Context c) {
        String operator = null;
        TelephonyManager telephonyManager = (TelephonyManager) c
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Any exception leaves operator null, which isOperatorEmpty treats as empty.
            operator = telephonyManager.getSimOperator();

        } catch (Exception e) {
        }
        return operator;
    }

    /**
     * 运营商代码是否为空
     */
    private static boolean isOperatorEmpty(String operator) {
        // Text containing "null" in any letter case also counts as empty.
        return (operator == null) || (operator.equals(""))
                || (operator.toLowerCase(Locale.US).contains("null"));
    }

    public static boolean isChinaSimCard(Context c) {
        String operator = getSimOperator(c);
        if (isOperatorEmpty(operator))
            return false;
        // The operator code is MCC followed by MNC, so this tests for MCC 460.
        return operator.startsWith("460");// 46000
    }
}
