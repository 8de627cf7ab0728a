package com.daldevia.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.daldevia.app.NyApplication;
import com.daldevia.base.BaseActivity;
import com.daldevia.base.BasePresenter;
import com.daldevia.util.SharedPreferencesUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * The activity WeChat starts with its answer. A granted sign-in leaves its one-time code under
 * "wx_login_code" in the shared preferences; LoginActivity picks it up in onResume and exchanges
 * it for the login. The screen has no view of its own and closes at once.
 */
public class WXEntryActivity extends BaseActivity<BasePresenter> implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!NyApplication.getIntstance().getWxapi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!NyApplication.getIntstance().getWxapi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SharedPreferencesUtils.getInstance().saveString("wx_login_code", ((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
