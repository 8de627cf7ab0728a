/*
 * Darkens a packed color by scaling red, green and blue by 0.9 and flooring, so 128 becomes 115;
 * Color.rgb returns the result fully opaque.
 */
package com.daldevia.util;

import android.graphics.Color;

public class ColorUtil {
    public static int colorBurn(int RGBValues) {
        int alpha = RGBValues >> 24;
        int red = (RGBValues >> 16) & 0xFF;
        int green = (RGBValues >> 8) & 0xFF;
        int blue = RGBValues & 0xFF;
        red = (int) Math.floor(red * (1 - 0.1));
        green = (int) Math.floor(green * (1 - 0.1));
        blue = (int) Math.floor(blue * (1 - 0.1));
        return Color.rgb(red, green, blue);
    }
}
