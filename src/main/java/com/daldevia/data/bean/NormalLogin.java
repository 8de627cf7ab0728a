/*
 * Holds userid, token, headimgurl and nickname as public String fields, each null until assigned.
 */
package com.daldevia.data.bean;

public class NormalLogin extends BaseBean<NormalLogin> {
    public String userid;
    public String token;
    public String headimgurl;
    public String nickname;
}
