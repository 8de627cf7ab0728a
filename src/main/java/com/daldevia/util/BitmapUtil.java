package com.daldevia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loading, shrinking and saving bitmaps for uploads and shares.
 */
public class BitmapUtil {
    /**
     * WeChat refuses a share thumbnail larger than 32 KB.
     */
    private static final int WECHAT_THUMB_MAX_BYTES = 32 * 1024;
    private static final int WECHAT_THUMB_SIZE = 150;

    public static Bitmap toBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes the bitmap again with inSampleSize, so sampleSize 5 keeps about one pixel in five
     * along each side.
     */
    public static Bitmap compressBySampleSize(Bitmap src, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * Writes the bitmap as a JPEG to path, replacing what was there.
     */
    public static void saveFile(Bitmap bm, String path) throws IOException {
        File file = new File(path);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * Thumbnail bytes for a WeChat share: scaled to at most 150 px on its longer side, then JPEG
     * quality lowered in steps of 10 until it fits in 32 KB.
     */
    public static byte[] wechatBitmapCompress(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min(1f, (float) WECHAT_THUMB_SIZE / Math.max(width, height));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        thumb.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > WECHAT_THUMB_MAX_BYTES && quality > 10) {
            baos.reset();
            quality -= 10;
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }
}
