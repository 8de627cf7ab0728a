package com.daldevia.helper;

/**
 * Shares a page to WeChat or Weibo and pays an order for the web shell's screens.
 */
public interface ShareHelper {

    /**
     * target 0 sends to a WeChat chat, 1 to WeChat Moments, 2 to Weibo.
     */
    void share(int target, String title, String body, String url, String img);

    void pay(String ordersn, int price, String orderName, String from);
}
