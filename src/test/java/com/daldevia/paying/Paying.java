package com.daldevia.paying;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.NormalLogin;
import com.daldevia.ui.login.LoginModel;
import com.daldevia.util.GsonTools;
import com.daldevia.util.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.PayRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** What the paying tests share: a real login, a finger on a list row, the server's orders. */
final class Paying {

    private Paying() {
    }

    /** Logs in through the app's own login model and keeps what LoginActivity keeps. */
    static void logIn(String mobile, String password) {
        AppRun.server();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        new LoginModel().NormalLofin(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {
            }

            @Override
            public void onLoadSucessed(String json) {
                NormalLogin login = GsonTools.changeGsonToBean(json, NormalLogin.class);
                SharedPreferencesUtils.getInstance().saveString("token", login.data.token);
                SharedPreferencesUtils.getInstance().saveString("user_id", login.data.userid);
            }

            @Override
            public void onLoadFailed(String errMsg) {
                throw new AssertionError(errMsg);
            }
        }, params);
        AppRun.settle();
    }

    /** A tap on row `position` of a list, where the finger lands on the list itself. */
    static void tapRow(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // the list performs the click once the row's pressed state has been shown
        AppRun.pass(Duration.ofMillis(200));
    }

    /** Starts what `from` asked for a result, and returns the started screen. */
    static Activity followForResult(Activity from, ShadowActivity.IntentForResult[] asked) {
        asked[0] = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(asked[0].intent.getComponent().getClassName());
            return AppRun.launch(cls, asked[0].intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the answer of a finished screen back to the one that asked, as Android does. */
    static void answer(Activity asker, ShadowActivity.IntentForResult asked, Activity answered) {
        shadowOf(asker).receiveResult(asked.intent, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
        AppRun.settle();
    }

    /** The server fails this step of paying once (an order save, a payment): the wait ends and says so. */
    static void fails(Activity pay, String path) {
        AppRun.server().route("POST", path, req -> {
            throw new IllegalStateException("down");
        });
        AppRun.tap(pay.findViewById(R.id.btn_pay));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("订单提交失败", ShadowToast.getTextOfLatestToast());
        PayRoutes.register(AppRun.server());
    }

    /** The newest order in the server's shared "orders" collection. */
    static JsonObject newestOrder() {
        List<JsonObject> orders = AppRun.server().store.list("orders");
        synchronized (orders) {
            JsonObject newest = null;
            for (JsonObject o : orders) {
                if (newest == null || o.get("orderid").getAsLong() > newest.get("orderid").getAsLong()) {
                    newest = o;
                }
            }
            return newest;
        }
    }

    /** The stand-in's record of the pay attempts made for an order, as "channel:state". */
    static String payments(JsonObject order) {
        StringBuilder sb = new StringBuilder();
        List<JsonObject> payments = AppRun.server().store.list("payments");
        synchronized (payments) {
            for (JsonObject p : payments) {
                if (p.get("orderid").getAsString().equals(order.get("orderid").getAsString())) {
                    sb.append(sb.length() == 0 ? "" : ",").append(p.get("channel").getAsString()).append(':')
                            .append(p.get("state").getAsString());
                }
            }
        }
        return sb.toString();
    }
}
