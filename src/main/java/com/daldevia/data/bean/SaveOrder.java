/*
 * Holds a saved order's ids and order numbers, a link, a country id and several BigDecimal price
 * values, each behind a plain getter and setter.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;

/**
 * No field is derived from another: price, oprice, localprice and olocalprice are each set
 * independently, so keeping them consistent is up to whoever fills the object.
 */
public class SaveOrder extends BaseBean<SaveOrder>{
	private BigDecimal countryid;
	private String linkurl;
	private BigDecimal localprice;
	private String mchordersn;
	private BigDecimal olocalprice;
	private BigDecimal oprice;
	/**
	 * orderid and countryid are BigDecimal, and equals also compares scale, so 5 and 5.0 differ
	 * under equals while compareTo returns 0 for them.
	 */
	private BigDecimal orderid;
	private String ordersn;
	private BigDecimal price;
	public BigDecimal getCountryid() {
		return countryid;
	}
	public void setCountryid(BigDecimal countryid) {
		this.countryid = countryid;
	}
	public String getLinkurl() {
		return linkurl;
	}
	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}
	public BigDecimal getLocalprice() {
		return localprice;
	}
	public void setLocalprice(BigDecimal localprice) {
		this.localprice = localprice;
	}
	public String getMchordersn() {
		return mchordersn;
	}
	public void setMchordersn(String mchordersn) {
		this.mchordersn = mchordersn;
	}
	public BigDecimal getOlocalprice() {
		return olocalprice;
	}
	public void setOlocalprice(BigDecimal olocalprice) {
		this.olocalprice = olocalprice;
	}
	public BigDecimal getOprice() {
		return oprice;
	}
	public void setOprice(BigDecimal oprice) {
		this.oprice = oprice;
	}
	public BigDecimal getOrderid() {
		return orderid;
	}
	public void setOrderid(BigDecimal orderid) {
		this.orderid = orderid;
	}
	public String getOrdersn() {
		return ordersn;
	}
	public void setOrdersn(String ordersn) {
		this.ordersn = ordersn;
	}
	public BigDecimal getPrice() {
		return price;
	}
	public void setPrice(BigDecimal price) {
		this.price = price;
	}
	
}
