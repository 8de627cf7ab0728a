/*
 * Shows a full-screen share sheet that sends a link to a WeChat chat, WeChat Moments, QQ or Weibo
 * and then closes. When the intent carries a share_url, the content comes from the intent extras.
 * Otherwise init asks SharePresenter for server share data, built from the user id, the device id
 * and a merchant or goods target, and getShareData stores the reply in share. WeChat shares go
 * straight through the WeChat SDK in shareWx, with an optional thumbnail loaded by Glide. QQ and
 * Weibo shares go through Umeng's ShareAction, whose results reach umShareListener and depend on
 * onActivityResult being forwarded.
 */
package com.daldevia.ui.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.Share;
import com.daldevia.util.BitmapUtil;
import com.daldevia.util.SharedPreferencesUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;

public class ShareActivity extends BaseActivity<ShareContract.Presenter>
        implements ShareContract.View, View.OnClickListener{

    /**
     * These are rebuilt on each shareWx call; the Glide callback writes the thumbnail into the
     * message held in the wxMediaMessage field.
     */
    private WXWebpageObject wxWebpageObject;
    private WXMediaMessage wxMediaMessage;
    /**
     * The WeChat API handle is created in onCreate, and shareWx sends every WeChat request through
     * it.
     */
    private IWXAPI api;
    /**
     * Holds the server share data. It stays null until getShareData receives a reply with code 0,
     * and until then any share that relies on it sends nothing.
     */
    private Share share;
    /**
     * These intent-supplied fields are used instead of share whenever shareUrl is non-empty.
     */
    private String shareTitle = null;
    private String shareContent = null;
    private String shareUrl = null;
    private String shareImgurl=null;//分享图片
    /**
     * Parameters of the server request: userid (only when stored), devid, type and relatedid.
     */
    private HashMap<String,String> params;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The last argument, false, turns off the WeChat SDK's signature check for this handle.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        init();
    }

    private void init() {
        Intent intent = getIntent();
        shareTitle = intent.getStringExtra("share_title");
        shareContent = intent.getStringExtra("share_content");
        shareUrl = intent.getStringExtra("share_url");
        shareImgurl = intent.getStringExtra("share_imgurl");
        // mchid chooses the share target: if it is present the share is about that merchant,
        // otherwise about goodsId, which is 0 when the extra is absent.
        String mchid = intent.getStringExtra("mchid");//合作商户id
        int goodsId = intent.getIntExtra("goodsId",0);//解药商品id
        // The presenter has to exist before getShareData is called further down.
        mPresenter = new SharePresenter(this);
        params = new HashMap<>();
        String userid = SharedPreferencesUtils.getInstance().getString("user_id","");
        // userid is added only when it is non-empty, while devid is added every time, using the
        // stored value or the "" default passed in.
        if (userid != null && !TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
        }
        params.put("devid", SharedPreferencesUtils.getInstance().getString("device_id",""));

        // Example: mchid "m1" gives type 1 and relatedid "m1"; no mchid with goodsId 42 gives type
        // 2 and relatedid "42"; with neither, relatedid is "0".
        if(TextUtils.isEmpty(mchid)){
            params.put("type","2");
            params.put("relatedid",goodsId+"");
        }else {
            params.put("type","1");
            params.put("relatedid",mchid);
        }



        // The server is asked for share data only when the intent has no share_url; otherwise
        // share stays null and the intent fields are used.
        if ( shareUrl == null || TextUtils.isEmpty(shareUrl)) {
          mPresenter.getShareData(params);
        }


            // Every icon goes to onClick, which picks between intent data and server data at the
            // moment of the click.
            findViewById(R.id.wx_iv_pop_share_activity).setOnClickListener(this);
            findViewById(R.id.wxcircle_iv_pop_share_activity).setOnClickListener(this);
            findViewById(R.id.qq_iv_pop_share_activity).setOnClickListener(this);
            findViewById(R.id.wb_iv_pop_share_activity).setOnClickListener(this);


    }
    /**
     * Any touch that reaches the activity itself closes the sheet; returning true consumes the
     * touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Every path ends in finish() below, including a click where nothing was sent because the
        // server data has not arrived.
        switch (v.getId()) {
            case R.id.wx_iv_pop_share_activity:
                shareWx(1);
                break;
            case R.id.wxcircle_iv_pop_share_activity:
                shareWx(2);
                break;
            case R.id.qq_iv_pop_share_activity:
                // With no intent URL, the server data is used if it has arrived; otherwise the
                // break skips sending, and finish() still runs.
                if ( shareUrl == null || TextUtils.isEmpty(shareUrl)) {
                    if (share == null) break;
                    sendrequest(SHARE_MEDIA.QQ, share.getTitle(), share.getContext(),
                            share.getLink(), share.getImgurl());
                }else{
                    sendrequest(SHARE_MEDIA.QQ, shareTitle, shareContent, shareUrl,shareImgurl);
                }

                break;
            case R.id.wb_iv_pop_share_activity:
                // This is the same choice as for QQ, but the share goes to Weibo.
                if ( shareUrl == null || TextUtils.isEmpty(shareUrl)) {
                    if (share == null) break;
                    sendrequest(SHARE_MEDIA.SINA, share.getTitle(), share.getContext(),
                            share.getLink(), share.getImgurl());
                }else{
                    sendrequest(SHARE_MEDIA.SINA, shareTitle, shareContent, shareUrl,shareImgurl);
                }
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * Builds a Umeng ShareAction with the title, text, link and image and sends it to the given
     * platform. A null or empty photo URL falls back to the launcher icon as the image. Results
     * are reported to umShareListener.
     */
    private void sendrequest(SHARE_MEDIA mSharePlatForm, String text, String content,
                             String url, String photo) {
        ShareAction shareAction = new ShareAction(ShareActivity.this);
        shareAction.withTitle(text);
        shareAction.withText(content);
        shareAction.withTargetUrl(url);
        UMImage image = null;
        if (photo==null || photo.length()==0) {
            image =
                    new UMImage(ShareActivity.this, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(ShareActivity.this, photo);
        }
        shareAction.withMedia(image);
        shareAction.setPlatform(mSharePlatForm).setCallback(umShareListener).share();
    }

    /**
     * states 1 sends to a WeChat chat and 2 to Moments; any other value leaves req.scene unset.
     * Like QQ and Weibo, a URL in the intent means the intent's fields are sent; otherwise the
     * server's share data is, and nothing is sent while share is null.
     */
    public void shareWx(int states) {
        // fromIntent picks the data source once, so every field below comes from the same source.
        boolean fromIntent = shareUrl != null && !TextUtils.isEmpty(shareUrl);
        if (share != null || fromIntent) {
            wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = fromIntent ? shareUrl : share.getLink();
            Log.e("xxx","webpageUrl:"+wxWebpageObject.webpageUrl);
            wxMediaMessage = new WXMediaMessage(wxWebpageObject);
            wxMediaMessage.description = fromIntent ? shareContent : share.getContext();
            wxMediaMessage.title = fromIntent ? shareTitle : share.getTitle();
            String imgurl = fromIntent ? shareImgurl : share.getImgurl();

            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = wxMediaMessage;
            if (states == 1) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else if (states == 2) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            // The transaction id labels the request: an intent share uses "webpage" plus the
            // current time in milliseconds, and a server share uses the server's shareid.
            req.transaction = fromIntent ? "webpage" + System.currentTimeMillis() : share.getShareid();
            if(!TextUtils.isEmpty(imgurl)){
                // The picture becomes the thumbnail, so the request is sent once it has loaded (or
                // failed to). The application context keeps the load alive after the sheet closes.
                Glide.with(getApplicationContext())
                        .load(imgurl)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        GlideAnimation<? super Bitmap> glideAnimation) {
                                Log.e("xxx","resource:"+resource.getByteCount());
                                byte[] compress = BitmapUtil.wechatBitmapCompress(resource);
                                Log.e("xxx","compress:"+compress.length);
                                wxMediaMessage.thumbData = compress;
                                // req already holds wxMediaMessage, so setting thumbData just
                                // before sending carries the thumbnail with the request.
                                api.sendReq(req);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // If the picture fails to load, the share is still sent, only
                                // without a thumbnail.
                                api.sendReq(req);
                            }
                        });
            } else {
                // With no picture URL, the request is sent at once without a thumbnail.
                api.sendReq(req);
            }
        }
    }

    /**
     * Umeng callbacks for the QQ and Weibo shares made by sendrequest; each one only shows a toast
     * and may log.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.d("plat", "platform" + platform);

            // The WEIXIN_FAVORITE platform gets the saved-favourite toast, and every other
            // platform gets the share-success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(ShareActivity.this, " 收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareActivity.this, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Passes the result on to Umeng's UMShareAPI, which the Umeng share flow needs in order to
     * deliver its callbacks to umShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(ShareActivity.this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }

    /**
     * Called by SharePresenter with the parsed reply. Only code 0 replaces share; any other code
     * leaves it at its current value, which is null if no reply with code 0 has arrived.
     */
    @Override
    public void getShareData(Share data) {
        if (data.code == 0) {
            this.share = data.data;
        }
    }
}
