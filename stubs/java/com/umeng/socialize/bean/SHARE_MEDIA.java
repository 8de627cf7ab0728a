// Stand-in for Umeng share: the platforms the app shares to through ShareAction.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    SINA
}
