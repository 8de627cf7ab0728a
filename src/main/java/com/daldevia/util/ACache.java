package com.daldevia.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Small disk cache of strings under the app's cache dir ("ACache"), one file per key. A value put
 * with a save time in seconds reads as null once that time has passed, and its file is deleted.
 * File layout: first line the expiry time in milliseconds (0 = never), then the value.
 */
public class ACache {
    private static final String CACHE_DIR_NAME = "ACache";
    private static final Map<String, ACache> mInstanceMap = new HashMap<String, ACache>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), CACHE_DIR_NAME);
        synchronized (mInstanceMap) {
            ACache cache = mInstanceMap.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                mInstanceMap.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    private File newFile(String key) {
        try {
            return new File(cacheDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Keeps the value until it is removed or replaced.
     */
    public void put(String key, String value) {
        write(key, 0, value);
    }

    /**
     * Keeps the value for saveTime seconds.
     */
    public void put(String key, String value, int saveTime) {
        write(key, System.currentTimeMillis() + saveTime * 1000L, value);
    }

    private synchronized void write(String key, long expiry, String value) {
        cacheDir.mkdirs();
        Writer out = null;
        try {
            out = new OutputStreamWriter(new FileOutputStream(newFile(key)), "UTF-8");
            out.write(expiry + "\n" + value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when nothing is kept under the key or its save time has passed.
     */
    public synchronized String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            long expiry = Long.parseLong(in.readLine());
            if (expiry != 0 && System.currentTimeMillis() > expiry) {
                in.close();
                in = null;
                file.delete();
                return null;
            }
            StringBuilder value = new StringBuilder();
            char[] buffer = new char[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                value.append(buffer, 0, len);
            }
            return value.toString();
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public synchronized boolean remove(String key) {
        return newFile(key).delete();
    }
}
