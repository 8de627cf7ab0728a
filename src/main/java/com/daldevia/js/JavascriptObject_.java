/*
 * Builds a JavascriptObject from a Context. The activity field is set only when the context is an
 * Activity; the share helper is looked up from the context either way. getInstance_ creates a new
 * object on every call, and rebind swaps the context and repeats the same setup.
 */
package com.daldevia.js;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.daldevia.helper.ShareHelperImpl;

public final class JavascriptObject_ extends JavascriptObject {
    private Context context;

    private JavascriptObject_(Context context) {
        this.context = context;
        initDependencies();
    }

    private void initDependencies() {
        if (context instanceof Activity) {
            this.activity = ((Activity) context);
        }
        shareHelper = ShareHelperImpl.getInstance(context);
    }

    public static JavascriptObject_ getInstance_(Context context) {
        return new JavascriptObject_(context);
    }

    /**
     * Skipped for contexts that are not activities, since only an activity has a content view.
     */
    public void afterSetContentView_() {
        if (context instanceof Activity) {
            ((ShareHelperImpl) shareHelper).afterSetContentView();
        }
    }

    /**
     * Casts without a check, so it needs an Activity context.
     */
    public View findViewById(int id) {
        return ((Activity) context).findViewById(id);
    }

    public void rebind(Context context) {
        this.context = context;
        initDependencies();
    }

}
