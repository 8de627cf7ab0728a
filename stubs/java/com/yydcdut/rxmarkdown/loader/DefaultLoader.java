// Stand-in for RxMarkdown: loads the bytes of an image that markdown names, from the web
// (http, https), the app's assets (assets://) or a local file (file:// or a plain path).
package com.yydcdut.rxmarkdown.loader;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultLoader {

    private final Context context;

    public DefaultLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public byte[] loadSync(String url) throws IOException {
        InputStream in;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            in = connection.getInputStream();
        } else if (url.startsWith("assets://")) {
            in = context.getAssets().open(url.substring("assets://".length()));
        } else if (url.startsWith("file://")) {
            in = new FileInputStream(url.substring("file://".length()));
        } else {
            in = new FileInputStream(url);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
