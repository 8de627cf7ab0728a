/*
 * Holds the seven text values of one WeChat pay request, each kept as a String exactly as set,
 * with no checking or formatting.
 */
package com.daldevia.data.bean;

/**
 * The signed WeChat pay parameters the server returns for an order, copied one to one into the
 * WeChat SDK's PayReq.
 */
public class PayByWx extends BaseBean<PayByWx> {

	private String appid;
	private String partnerid;
	private String prepayid;
	private String packagevalue;// "Sign=WXPay"
	private String noncestr;
	/**
	 * Every field here is a String, so each value passes on unchanged; reformatting one, such as
	 * turning timestamp into a number and back, could make it differ from the text that sign
	 * covers.
	 */
	private String timestamp;
	private String sign;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public String getPackagevalue() {
		return packagevalue;
	}

	public void setPackagevalue(String packagevalue) {
		this.packagevalue = packagevalue;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
