package com.daldevia.data.bean;

import java.math.BigDecimal;

/**
 * The signed-in user's profile: nickname and head image, with the bound mobile number.
 */
public class UserInformation extends BaseBean<UserInformation> {
	public BigDecimal userid;
	public String nickname;// 昵称
	public String headImgUrl;// 头像地址, 为空时显示默认头像
	public String mobile;// 绑定手机号
}
