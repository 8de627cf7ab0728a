// Stand-in for the WeChat SDK: what the app's wxapi entry activities implement to get requests
// and responses out of the intent WeChat started them with.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
