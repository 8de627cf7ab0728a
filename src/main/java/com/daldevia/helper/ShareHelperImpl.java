/*
 * Carries out the ShareHelper calls for one screen. getInstance builds this helper and its
 * PaymentHelperFactory from the same context. afterSetContentView must then run once, because it
 * registers this class's WeChat handle and the payment helper's, and WeChat shares and payments
 * both use those handles. share picks a route by target: WeChat sends wait for the thumbnail load,
 * while Weibo goes through a Umeng ShareAction whose outcome is shown as a toast.
 */
package com.daldevia.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daldevia.util.BitmapUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * WeChat chats and Moments are shared to through the WeChat SDK, Weibo through Umeng. Paying is
 * left to a PaymentHelper.
 */
public final class ShareHelperImpl implements ShareHelper {
    /**
     * Used for the WeChat handle, for Glide through its application context, and, cast to
     * Activity, for Weibo shares.
     */
    private Context context_;

    /**
     * Null until afterSetContentView runs; sendToWechat dereferences it, so sharing to WeChat
     * earlier throws NullPointerException.
     */
    private IWXAPI wxapi;

    /**
     * init_ always sets this to a PaymentHelperFactory, and the cast in afterSetContentView
     * depends on that.
     */
    public PaymentHelper paymentHelper;

    private ShareHelperImpl(Context context) {
        context_ = context;
        init_();
    }

    public static ShareHelperImpl getInstance(Context context) {
        return new ShareHelperImpl(context);
    }

    private void init_() {
        paymentHelper = PaymentHelperFactory.getInstance(context_);
    }

    public void afterSetContentView() {
        // A second handle registered under the same app id as the payment helper's; only the share
        // methods use this one.
        wxapi = WXAPIFactory.createWXAPI(context_, PaymentHelper.WX_APP_ID);
        wxapi.registerApp(PaymentHelper.WX_APP_ID);
        ((PaymentHelperFactory) paymentHelper).afterSetContentView();
    }

    @Override
    public void share(int target, String title, String body, String url, String img) {
        // A target outside 0 to 2 matches no case, so nothing is sent and no callback fires.
        switch (target) {
            case 0:
                shareToWechat(SendMessageToWX.Req.WXSceneSession, title, body, url, img);
                break;
            case 1:
                shareToWechat(SendMessageToWX.Req.WXSceneTimeline, title, body, url, img);
                break;
            case 2:
                shareToWeibo(title, body, url, img);
                break;
        }
    }

    @Override
    public void pay(String ordersn, int price, String orderName, String from) {
        // Works only after afterSetContentView, because the payment helper's wxapi is set in
        // registerWechat.
        paymentHelper.pay(ordersn, price, orderName, from);
    }

    /**
     * The image becomes the message's thumbnail, so the message is sent once it has loaded (or
     * failed to load). The application context keeps the load alive after the share screen
     * closes.
     */
    private void shareToWechat(final int scene, String title, String body, String url, String img) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = body;
        // With a null or empty image URL the message goes at once, without a thumbnail.
        if (TextUtils.isEmpty(img)) {
            sendToWechat(message, scene);
            return;
        }
        Glide.with(context_.getApplicationContext())
                .load(img)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // BitmapUtil turns the loaded bitmap into the byte array that WeChat takes
                        // as thumbData.
                        message.thumbData = BitmapUtil.wechatBitmapCompress(resource);
                        sendToWechat(message, scene);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed load still shares the page, only without a thumbnail.
                        sendToWechat(message, scene);
                    }
                });
    }

    private void sendToWechat(WXMediaMessage message, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag pairs WeChat's reply with this request; the millisecond suffix keeps
        // shares sent in different milliseconds apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        wxapi.sendReq(req);
    }

    private void shareToWeibo(String title, String body, String url, String img) {
        // Precondition: the context passed to getInstance must be an Activity, or this cast throws
        // ClassCastException for target 2.
        Activity activity = (Activity) context_;
        ShareAction shareAction = new ShareAction(activity);
        shareAction.withTitle(title);
        shareAction.withText(body);
        shareAction.withTargetUrl(url);
        // Media is attached only for a non-empty image URL; otherwise Weibo gets title, text and
        // link only.
        if (!TextUtils.isEmpty(img)) {
            shareAction.withMedia(new UMImage(activity, img));
        }
        shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
    }

    /**
     * Each callback shows a short toast through the application context, reporting success,
     * failure or cancel for the Weibo share.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context_.getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context_.getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context_.getApplicationContext(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
}
