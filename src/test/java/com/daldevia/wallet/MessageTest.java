/*
 * Opens the message list as the first user and checks the first row's title, time, text and unread
 * dot. Tapping that row must mark the stored message read and start the web view on the message's
 * link. With edit mode on, row taps start nothing, and ticking a checkbox, pressing delete and
 * confirming removes the second message from the store and from the list.
 */
package com.daldevia.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.daldevia.AppRun;
import com.daldevia.R;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G6: the message list: read, open the link, delete in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void readOpenAndDelete() {
        Mine.login("13800000001", "daldevia1");
        Activity messages = Mine.open("user/message.html");
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.rv_message_content);
        // These are one row's texts in layout order: title, time, then content.
        assertEquals("[订单支付提醒, 2024-06-10 12:10:00, 老字号参鸡汤的订单尚未支付，请尽快完成支付。]", AppRun.texts(list.getChildAt(0)).toString());
        assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById(R.id.v_item_message_point).getVisibility());

        // tapping an unread message marks it read and opens its link
        AppRun.tap(list.getChildAt(0));
        assertTrue(Mine.stored("messages", "messageId", "1").get("read").getAsBoolean());
        assertEquals(android.view.View.GONE, list.getChildAt(0).findViewById(R.id.v_item_message_point).getVisibility());
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The link travels in "url_data", the same extra name that Mine.open gives
        // MappingActivity.
        assertEquals("https://h5.service.example/view/user/orders/unpaid.html", page.getStringExtra("url_data"));

        // edit mode: rows stop opening links; tick the second message and delete it
        AppRun.tap(messages.findViewById(R.id.iv_message_delete));
        AppRun.tap(list.getChildAt(0));
        // The web view intent was already taken by getNextStartedActivity above, so null means the
        // edit-mode tap started nothing.
        assertNull(shadowOf(messages).getNextStartedActivity());
        AppRun.tap(list.getChildAt(1).findViewById(R.id.cb_item_message_delete));
        AppRun.tap(messages.findViewById(R.id.btn_message_delete));
        Mine.confirmDelete();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A deleted message is removed from the store, so find returns null.
        assertNull(Mine.stored("messages", "messageId", "2"));
        assertFalse(AppRun.texts(list).toString(), AppRun.texts(list).contains("退款进度"));
        assertTrue(AppRun.texts(list).contains("订单支付提醒"));
        // the delete ends edit mode: the refreshed rows show no checkboxes
        assertEquals(android.view.View.GONE, list.getChildAt(0).findViewById(R.id.cb_item_message_delete).getVisibility());
    }
}
