package com.daldevia.helper;

import android.content.Context;

public final class StatsHelperFactory extends StatsHelper {
    private Context context_;

    private StatsHelperFactory(Context context) {
        context_ = context;
        init_();
    }

    public static StatsHelperFactory getInstance(Context context) {
        return new StatsHelperFactory(context);
    }

    private void init_() {
        context = context_;
    }

    public void afterSetContentView() {
        // StatsHelper binds no views and holds no other helper, so there is nothing to bind here.
    }
}
