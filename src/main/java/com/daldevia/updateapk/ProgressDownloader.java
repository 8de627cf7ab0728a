package com.daldevia.updateapk;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads url into destination from a given byte offset (an HTTP Range request), so a paused
 * download can go on where it stopped. Progress reaches the listener through ProgressResponseBody,
 * counted from the offset.
 */
public class ProgressDownloader {
    private static final String TAG = "ProgressDownloader";

    private final ProgressResponseBody.ProgressListener progressListener;
    private final String url;
    private final OkHttpClient client;
    private final File destination;
    private Call call;

    public ProgressDownloader(String url, File destination, ProgressResponseBody.ProgressListener progressListener) {
        this.url = url;
        this.destination = destination;
        this.progressListener = progressListener;
        this.client = getProgressClient();
    }

    private OkHttpClient getProgressClient() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                        .build();
            }
        };
        return new OkHttpClient.Builder().addNetworkInterceptor(interceptor).build();
    }

    private Call newCall(long startPoint) {
        Request request = new Request.Builder()
                .url(url)
                .header("Range", "bytes=" + startPoint + "-")
                .build();
        return client.newCall(request);
    }

    /**
     * Starts downloading in the background from byte startPoint; 0 downloads the whole file
     * again.
     */
    public void download(final long startPoint) {
        call = newCall(startPoint);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "download failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    Log.e(TAG, "download failed: HTTP " + response.code());
                    response.close();
                    return;
                }
                save(response, response.code() == 206 ? startPoint : 0);
            }
        });
    }

    /**
     * Stops the running download; the bytes written so far stay in the file.
     */
    public void pause() {
        if (call != null) {
            call.cancel();
        }
    }

    private void save(Response response, long startPoint) {
        InputStream in = response.body().byteStream();
        RandomAccessFile out = null;
        try {
            destination.getParentFile().mkdirs();
            out = new RandomAccessFile(destination, "rw");
            // Anything after startPoint is from an earlier download and is written again.
            out.setLength(startPoint);
            out.seek(startPoint);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // A pause cancels the call, which ends the read here.
            Log.e(TAG, "download stopped: " + e.getMessage());
        } finally {
            try {
                in.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
