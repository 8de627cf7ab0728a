package com.daldevia.helper;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * Pays a web shell order through WeChat pay. The order is made by the web page; the request
 * carries its number as the prepay id and the page it came from as extData, which WeChat hands
 * back with its answer.
 */
public class PaymentHelper {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public Context context;

    public IWXAPI wxapi;

    /**
     * Connects to WeChat. PaymentHelperFactory calls this once the activity has its content.
     */
    public void registerWechat() {
        wxapi = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        wxapi.registerApp(WX_APP_ID);
    }

    public void pay(String ordersn, int price, String orderName, String from) {
        PayReq request = new PayReq();
        request.appId = WX_APP_ID;
        request.prepayId = ordersn;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = UUID.randomUUID().toString().replace("-", "");
        request.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        request.extData = from;
        Log.d("PaymentHelper", "WeChat pay " + orderName + " " + price + " order " + ordersn);
        wxapi.sendReq(request);
    }
}
