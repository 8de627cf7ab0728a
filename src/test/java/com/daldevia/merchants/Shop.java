package com.daldevia.merchants;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.login.LoginActivity;
import com.daldevia.util.ACache;
import com.daldevia.util.SharedPreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The host's and the user's part shared by the merchant tests. */
final class Shop {
    private Shop() {
    }

    /** The city the city picker saves and the fix the location service saves (next to merchant 1 in Seoul). */
    static void inSeoul() {
        AppRun.grantPermissions();
        AppRun.server();
        ACache.get(RuntimeEnvironment.getApplication()).put("city", "1");
        SharedPreferencesUtils.getInstance().saveString("latitude", "37.5636");
        SharedPreferencesUtils.getInstance().saveString("longitude", "126.9834");
    }

    /** Logs in through the login screen as the user types it. */
    static void login(String mobile, String password) {
        LoginActivity login = AppRun.launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.cet_login_account)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_login_user_password)).setText(password);
        login.findViewById(R.id.tv_login_login).performClick();
        AppRun.settle();
        assertEquals("logged in", false, SharedPreferencesUtils.getInstance().getString("token", "").isEmpty());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String texts(View v) {
        return String.join(" | ", AppRun.texts(v));
    }

    /** A finger on row `position` of a list, as ListView hands the tap on. */
    static void pick(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 320, list.getMeasuredHeight());
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        AppRun.settle();
    }

    /** The row texts of a list's adapter. */
    static String rows(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            b.append(i == 0 ? "" : " | ").append(texts(list.getAdapter().getView(i, null, list)));
        }
        return b.toString();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The tab header of the drop-down menu with this text. */
    static View tab(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = tab(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String join(List<String> names) {
        return String.join(", ", names);
    }
}
