// Stand-in for the WeChat SDK: the IWXAPI handle. There is no WeChat app here, so this plays its
// part: a sign-in request is granted at once and answered to the app's <package>.wxapi.WXEntryActivity
// with a fresh one-time code; a payment request (billing) is never paid: when the app has a
// <package>.wxapi.WXPayEntryActivity it gets a "user cancelled" answer; a share is taken as sent.
// What WeChat receives (a share, a payment) is written to the log under "WeChat".
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

final class WXApiImpl implements IWXAPI {

    private static final String KEY_COMMAND_TYPE = "_wxapi_command_type";
    private static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String KEY_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String KEY_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String KEY_AUTH_CODE = "_wxapi_sendauth_resp_token";
    private static final String KEY_AUTH_STATE = "_wxapi_sendauth_resp_state";
    private static final String KEY_PAY_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final String KEY_PAY_EXT_DATA = "_wxapi_payresp_extdata";

    private final Context context;
    private String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * This stub returns true for any app id, whereas the WeChat SDK's registerApp can return
     * false, for example when WeChat is not installed.
     */
    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req instanceof SendAuth.Req) {
            SendAuth.Req auth = (SendAuth.Req) req;
            Intent intent = entryIntent("WXEntryActivity", ConstantsAPI.COMMAND_SENDAUTH,
                    BaseResp.ErrCode.ERR_OK, null, req.transaction);
            intent.putExtra(KEY_AUTH_CODE, UUID.randomUUID().toString().replace("-", ""));
            intent.putExtra(KEY_AUTH_STATE, auth.state);
            context.startActivity(intent);
            return true;
        }
        if (req instanceof PayReq) {
            PayReq pay = (PayReq) req;
            Log.d("WeChat", "pay " + pay.prepayId + " from " + pay.extData + ": not paid");
            Intent intent = entryIntent("WXPayEntryActivity", ConstantsAPI.COMMAND_PAY_BY_WX,
                    BaseResp.ErrCode.ERR_USER_CANCEL, "not paid", req.transaction);
            intent.putExtra(KEY_PAY_PREPAY_ID, pay.prepayId);
            intent.putExtra(KEY_PAY_EXT_DATA, pay.extData);
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
            }
            return true;
        }
        if (req instanceof SendMessageToWX.Req) {
            SendMessageToWX.Req share = (SendMessageToWX.Req) req;
            String url = share.message.mediaObject instanceof WXWebpageObject
                    ? ((WXWebpageObject) share.message.mediaObject).webpageUrl : null;
            Log.d("WeChat", "share to " + (share.scene == SendMessageToWX.Req.WXSceneTimeline ? "moments" : "chat")
                    + ": " + share.message.title + " / " + share.message.description + " / " + url + " / thumb "
                    + (share.message.thumbData == null ? 0 : share.message.thumbData.length) + " bytes / "
                    + share.transaction);
            return true;
        }
        return false;
    }

    /**
     * Only responses reach the handler in this stub, since it never calls onReq; the WeChat SDK
     * also passes requests that WeChat sends to the app to onReq.
     */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        int type = intent.getIntExtra(KEY_COMMAND_TYPE, 0);
        BaseResp resp;
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(KEY_AUTH_CODE);
            auth.state = intent.getStringExtra(KEY_AUTH_STATE);
            resp = auth;
        } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp pay = new PayResp();
            pay.prepayId = intent.getStringExtra(KEY_PAY_PREPAY_ID);
            pay.extData = intent.getStringExtra(KEY_PAY_EXT_DATA);
            resp = pay;
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra(KEY_ERR_STR);
        resp.transaction = intent.getStringExtra(KEY_TRANSACTION);
        handler.onResp(resp);
        return true;
    }

    /** The intent WeChat would start the app's entry activity <package>.wxapi.<name> with. */
    private Intent entryIntent(String name, int type, int errCode, String errStr, String transaction) {
        String packageName = context.getPackageName();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, packageName + ".wxapi." + name));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_COMMAND_TYPE, type);
        intent.putExtra(KEY_ERR_CODE, errCode);
        intent.putExtra(KEY_ERR_STR, errStr);
        intent.putExtra(KEY_TRANSACTION, transaction);
        return intent;
    }
}
