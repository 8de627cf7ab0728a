/*
 * Encodes text as a CODE 128 barcode with ZXing and copies the resulting module matrix into an
 * ARGB bitmap, one pixel per matrix cell, for display.
 */
package com.daldevia.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws codes to show at the counter.
 */
public class PrintUtil {
    private static final int BARCODE_WIDTH = 800;
    private static final int BARCODE_HEIGHT = 200;

    /**
     * A CODE 128 barcode of the content as a black-on-white bitmap.
     */
    public static Bitmap CreateBarCode(String content) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, BARCODE_WIDTH, BARCODE_HEIGHT);
        // Width and height are read back from the matrix rather than taken from the constants,
        // because the pixel array, the loops and the bitmap must all match the matrix.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: pixel (x, y) sits at y * width + x, matching the stride passed
                // to setPixels.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
