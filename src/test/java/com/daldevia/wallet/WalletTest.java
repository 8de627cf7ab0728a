/*
 * Covers withdrawing from the wallet to Alipay, and the withdrawal record. The first test sets
 * user 2's stored balance to 120.5 and opens the wallet and its withdraw screen. It then tries, in
 * order, a missing field, an amount of "." and a valid 20.5, checking the toasts, the dialogs and
 * the stored balance after each; the record must then list the new withdrawal first. The second
 * test checks that the record first shows 15 rows and that, after a load-more, it shows every
 * stored withdrawal of user 1 with the months newest first.
 */
package com.daldevia.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.data.bean.WithdrawRecord;
import com.daldevia.widget.refreshview.XRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** G3: wallet, withdrawing to Alipay, and the withdrawal record. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void withdrawFromTheWallet() {
        Mine.login("13800000002", "travel2024");
        // The balance is set after login but before the wallet opens, so the screen fetches 120.5.
        AppRun.server().store.find("users", "id", "2").addProperty("balance", 120.5);
        Activity wallet = Mine.open("user/wallet.html");
        assertTrue(Mine.screen(wallet), Mine.screen(wallet).contains("¥120.5"));

        AppRun.tap(wallet.findViewById(R.id.btn_wallet_commit));
        Activity withdraw = AppRun.follow(wallet);
        assertEquals("120.5", text(withdraw, R.id.tv_zfb_balance));

        // a field left empty: the screen asks for the rest and opens no dialog
        ((EditText) withdraw.findViewById(R.id.cet_zfb_account)).setText("bag@mail.example");
        ((EditText) withdraw.findViewById(R.id.et_zfb_money)).setText("20.5");
        AppRun.tap(withdraw.findViewById(R.id.btn_zfb_acknowledgement));
        assertEquals("请填写完整的提现信息", ShadowToast.getTextOfLatestToast());
        // No dialog has opened yet in this test, so null proves the incomplete form stopped before
        // the confirm step.
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) withdraw.findViewById(R.id.et_zfb_user_name)).setText("金背包");

        // an amount of just "." is no number: the same message, the dialog closes, nothing is withdrawn
        ((EditText) withdraw.findViewById(R.id.et_zfb_money)).setText(".");
        AppRun.tap(withdraw.findViewById(R.id.btn_zfb_acknowledgement));
        // A "." passes the all-fields-filled check, so the confirm dialog opens; the amount is
        // refused only after confirming.
        Dialog dot = ShadowDialog.getLatestDialog();
        dot.findViewById(R.id.tv_withdraw_confirm).performClick();
        AppRun.settle();
        assertEquals("请填写完整的提现信息", ShadowToast.getTextOfLatestToast());
        assertFalse(dot.isShowing());
        assertEquals(120.5, AppRun.server().store.find("users", "id", "2").get("balance").getAsDouble(), 0.001);

        ((EditText) withdraw.findViewById(R.id.et_zfb_money)).setText("20.5");
        AppRun.tap(withdraw.findViewById(R.id.btn_zfb_acknowledgement));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(confirm.getWindow().getDecorView()).contains("确定要提现到该支付宝账户吗？"));
        confirm.findViewById(R.id.tv_withdraw_confirm).performClick();
        AppRun.settle();
        assertEquals("成功提现到支付宝账户", ShadowToast.getTextOfLatestToast());
        // 120.5 − 20.5 = 100.0, both on the withdraw screen and in the store.
        assertEquals("100.0", text(withdraw, R.id.tv_zfb_balance));
        assertEquals(100.0, AppRun.server().store.find("users", "id", "2").get("balance").getAsDouble(), 0.001);

        // the record lists the new withdrawal first, under its month
        AppRun.tap(withdraw.findViewById(R.id.fl_withdraw_cash_title_right_image));
        Activity record = AppRun.follow(withdraw);
        StickyListHeadersListView list = (StickyListHeadersListView) record.findViewById(R.id.stickyLv_withdraw_record);
        // There are two rows: the new 20.5 withdrawal and one already stored for this user, the
        // -￥5 row checked below.
        assertEquals(2, list.getAdapter().getCount());
        String shown = Mine.screen(record);
        assertTrue(shown, shown.contains("-￥20.5 | 提现到支付宝 bag@mail.example（金背包）"));
        // The indexOf order proves the newer withdrawal is listed above the older one.
        assertTrue(shown, shown.indexOf("-￥20.5 | 提现到支付宝 bag@mail.example（金背包）") < shown.indexOf("-￥5"));
    }

    @Test
    public void recordPagesOf15() {
        Mine.login("13800000001", "daldevia1");
        int stored = 0;
        for (com.google.gson.JsonObject w : AppRun.server().store.list("withdraws")) {
            // The expected total is counted from the store instead of being fixed, and user_id is
            // compared as a string.
            stored += "1".equals(w.get("user_id").getAsString()) ? 1 : 0;
        }
        Activity record = Mine.open("user/withdraws.html");
        StickyListHeadersListView list = (StickyListHeadersListView) record.findViewById(R.id.stickyLv_withdraw_record);
        ListAdapter rows = list.getAdapter();
        assertEquals(15, rows.getCount());
        String shown = Mine.screen(record);
        assertTrue(shown, shown.contains("2024/06") && shown.contains("-￥50 | 提现到支付宝"));

        // scrolling to the end loads the rest; months that span both pages are complete and sorted
        ((XRefreshView) record.findViewById(R.id.xrv_withdraw_record)).notifyLoadMore();
        AppRun.settle();
        assertEquals(stored, rows.getCount());
        // substring(0, 7) takes the year and month from the start of time. "9999-99" sorts after
        // any such value, so the first row always passes. Each later month must compare equal or
        // lower: for example, "2024-06" then "2024-05" passes, while "2024-05" then "2024-06"
        // fails.
        String previous = "9999-99";
        for (int i = 0; i < rows.getCount(); i++) {
            String month = ((WithdrawRecord.Withdraw) rows.getItem(i)).time.substring(0, 7);
            assertTrue(month + " after " + previous, month.compareTo(previous) <= 0);
            previous = month;
        }
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
