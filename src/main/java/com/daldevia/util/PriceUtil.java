package com.daldevia.util;

import java.math.BigDecimal;

/**
 * Turns amounts into the text shown next to a currency symbol.
 */
public class PriceUtil {

    /**
     * Drops trailing zeros and a trailing dot: 22.70 -> "22.7", 22.00 -> "22", 100 -> "100".
     */
    public static String subZeroAndDot(BigDecimal number) {
        return number.stripTrailingZeros().toPlainString();
    }

    /**
     * Rounds half up to the currency's smallest unit (whole yen and won, cents otherwise), then
     * drops trailing zeros: ("€", 9.995) -> "10", ("円", 499.5) -> "500". No amount gives "".
     */
    public static String getRoundPrice(String symbol, BigDecimal price) {
        if (price == null) {
            return "";
        }
        int scale = 2;
        if ("円".equals(symbol) || "₩".equals(symbol) || "원".equals(symbol)) {
            scale = 0;
        }
        return subZeroAndDot(price.setScale(scale, BigDecimal.ROUND_HALF_UP));
    }
}
