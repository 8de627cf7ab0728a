// Stand-in for Umeng share: the image of a share, from a drawable resource or from a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String source;

    public UMImage(Context context, int resId) {
        this.source = "res:" + Integer.toHexString(resId);
    }

    public UMImage(Context context, String url) {
        this.source = url;
    }

    @Override
    public String toString() {
        return source;
    }
}
