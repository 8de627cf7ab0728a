// Stand-in for the WeChat SDK: the base of every request the app sends to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
    public String openId;

    public abstract int getType();
}
