/*
 * Describes one coupon: its id, texts, prices in two currencies, expiry and status strings,
 * display symbols, and lists of conditions, labels and merchants. Every field is private and is
 * reached through getters and setters that store and return references as given, with no checks,
 * so a null or a shared list passes through unchanged. Because the class extends BaseBean<Coupon>,
 * it also has public code and msg fields and a data field that can hold another Coupon.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Coupon extends BaseBean<Coupon> {
	/**
	 * BigDecimal.equals compares scale as well as value, so 5 and 5.0 count as different; use
	 * compareTo when matching ids.
	 */
	private BigDecimal couponid;// 优惠券id
	private String title;// 名称
	private String intro;// 简介
	private BigDecimal localPrice;// 本地币种价格
	private BigDecimal startLocalPrice;// 原本地币种价格
	private BigDecimal price;// 价格
	private String expiredate;// 过期时间
	private String status;// 状态
	private String statusname;// 状态名称
	private String symbol;// 左侧币种
	private String symbolEnd;// 右侧币种
	private String linkurl;// 超文本地址
	/**
	 * The three lists start as null, and getters return whatever was last set, so check for null
	 * before iterating.
	 */
	private ArrayList<String> intros;// 条件数组
	private ArrayList<Label> labelList;// 好处数组
	private ArrayList<MerchantBasis> merchantlist;// 商家数组

	public BigDecimal getCouponid() {
		return couponid;
	}

	public void setCouponid(BigDecimal couponid) {
		this.couponid = couponid;
	}

	public String getExpiredate() {
		return expiredate;
	}

	public void setExpiredate(String expiredate) {
		this.expiredate = expiredate;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public ArrayList<String> getIntros() {
		return intros;
	}

	public void setIntros(ArrayList<String> intros) {
		this.intros = intros;
	}

	public ArrayList<Label> getLabelList() {
		return labelList;
	}

	public void setLabelList(ArrayList<Label> labelList) {
		this.labelList = labelList;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public BigDecimal getLocalPrice() {
		return localPrice;
	}

	public void setLocalPrice(BigDecimal localPrice) {
		this.localPrice = localPrice;
	}

	public ArrayList<MerchantBasis> getMerchantlist() {
		return merchantlist;
	}

	public void setMerchantlist(ArrayList<MerchantBasis> merchantlist) {
		this.merchantlist = merchantlist;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getStartLocalPrice() {
		return startLocalPrice;
	}

	public void setStartLocalPrice(BigDecimal startLocalPrice) {
		this.startLocalPrice = startLocalPrice;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getSymbolEnd() {
		return symbolEnd;
	}

	public void setSymbolEnd(String symbolEnd) {
		this.symbolEnd = symbolEnd;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Non-static inner class, so creating one needs a Coupon instance, as in coupon.new
	 * MerchantBasis(); it carries only a merchant id and two names.
	 */
	public class MerchantBasis {
		private BigDecimal mchid;// 商家id
		private String name;// 商家名称
		private String localname;// 本地名称

		public BigDecimal getMchid() {
			return mchid;
		}

		public void setMchid(BigDecimal mchid) {
			this.mchid = mchid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getLocalname() {
			return localname;
		}

		public void setLocalname(String localname) {
			this.localname = localname;
		}

	}
}
