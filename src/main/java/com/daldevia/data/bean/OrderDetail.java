/*
 * Holds one order's detail as plain data. Scalar fields carry ids, codes, type, payment, status,
 * times, currency symbols and amounts, and nested objects carry the Bespeak data, the merchant and
 * a UserLogistics contact, alongside lists of buttons, discounts, labels and line items. No method
 * computes anything: each getter returns the stored reference itself and each setter replaces it,
 * so a caller shares any list it passes in or reads out. The nested types are non-static inner
 * classes, so each instance belongs to an enclosing OrderDetail and is created through one.
 */
package com.daldevia.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The type argument is the class itself. Java serialization of an OrderDetail also writes every
 * non-null object reachable from its fields, so the nested types declare Serializable and any List
 * stored here must be serializable too.
 */
public class OrderDetail extends BaseBean<OrderDetail> implements Serializable {

	public Bespeak bespeak;

	public List<Btn> btnlist;

	public String  createtime;

	public List<Discount> discounts;

	public List<Label> label;

	public List<OrderItem> itemdetails;

	public MerchantDetail merchant;

	/**
	 * orderid, status and verifytype are BigDecimal, so compare them with compareTo when scales
	 * may differ: 3 and 3.0 are unequal under equals but compareTo returns 0.
	 */
	public BigDecimal orderid;

	public String ordercode;

	public String ordersn;

	public String ordertype;

	public String paytype;

	public String paytypename;

	public String statustime;

	public String symbol;

	public String localsymbol;

	public BigDecimal olocalprice;

	/**
	 * Amounts use mixed types. oprice, price and ratespareprice are Double, while olocalprice,
	 * total, postage and poundage are BigDecimal, so arithmetic across them needs an explicit
	 * conversion.
	 */
	public Double oprice;

	public BigDecimal total;

	public Double price;

	public Double ratespareprice;

	public BigDecimal status;

	public String statusname;

	/**
	 * postagermb, postage, poundagermb, poundage, verifytype, verifycode and userlogistics have no
	 * getter or setter and are reached only through their public fields.
	 */
	public BigDecimal postagermb;

	public BigDecimal postage;

	public BigDecimal poundagermb;

	public BigDecimal poundage;

	public BigDecimal verifytype;

	public String verifycode;

	public UserLogistics userlogistics;

	public Bespeak getBespeak() {
		return bespeak;
	}

	public void setBespeak(Bespeak bespeak) {
		this.bespeak = bespeak;
	}

	public List<Btn> getBtnlist() {
		return btnlist;
	}

	public void setBtnlist(List<Btn> btnlist) {
		this.btnlist = btnlist;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public List<Discount> getDiscounts() {
		return discounts;
	}

	public void setDiscounts(List<Discount> discounts) {
		this.discounts = discounts;
	}

	public List<Label> getLabel() {
		return label;
	}

	public void setLabel(List<Label> label) {
		this.label = label;
	}

	public List<OrderItem> getItemdetails() {
		return itemdetails;
	}

	public void setItemdetails(List<OrderItem> itemdetails) {
		this.itemdetails = itemdetails;
	}

	public String getLocalsymbol() {
		return localsymbol;
	}

	public void setLocalsymbol(String localsymbol) {
		this.localsymbol = localsymbol;
	}

	public MerchantDetail getMerchant() {
		return merchant;
	}

	public void setMerchant(MerchantDetail merchant) {
		this.merchant = merchant;
	}

	public BigDecimal getOlocalprice() {
		return olocalprice;
	}

	public void setOlocalprice(BigDecimal olocalprice) {
		this.olocalprice = olocalprice;
	}

	public Double getOprice() {
		return oprice;
	}

	public void setOprice(Double oprice) {
		this.oprice = oprice;
	}

	public String getOrdercode() {
		return ordercode;
	}

	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}

	public BigDecimal getOrderid() {
		return orderid;
	}

	public void setOrderid(BigDecimal orderid) {
		this.orderid = orderid;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public String getOrdersn() {
		return ordersn;
	}

	public void setOrdersn(String ordersn) {
		this.ordersn = ordersn;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getPaytypename() {
		return paytypename;
	}

	public void setPaytypename(String paytypename) {
		this.paytypename = paytypename;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getRatespareprice() {
		return ratespareprice;
	}

	public void setRatespareprice(Double ratespareprice) {
		this.ratespareprice = ratespareprice;
	}

	public BigDecimal getStatus() {
		return status;
	}

	public void setStatus(BigDecimal status) {
		this.status = status;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public String getStatustime() {
		return statustime;
	}

	public void setStatustime(String statustime) {
		this.statustime = statustime;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	/**
	 * As an inner class, a Bespeak keeps a hidden reference to its OrderDetail, and Java
	 * serialization writes that enclosing object along with it. The same holds for Btn, Discount,
	 * Label, MerchantDetail, OrderItem and UserLogistics.
	 */
	public class Bespeak implements Serializable {

		public BigDecimal num;

		public String ordertype;

		public String status;

		public String statusname;

		public String time;


	}

	public class Btn implements Serializable {

		public String code;

		public String imgurl;

		public String linkurl;

		public String title;


	}

	/**
	 * Discount carries both price and localprice as Double, so either may be null when absent.
	 */
	public class Discount implements Serializable {

		public Double localprice;
		public String name;
		public Double price;


	}

	public class Label implements Serializable {

		public String imgurl;

		public String linkurl;

		public String name;


	}

	public class MerchantDetail implements Serializable {

		public String address;

		public String catimgurl;

		public String catname;

		public Double consume;

		public String distance;

		public String indeximgurl;

		public String localname;

		public BigDecimal mchid;

		public String name;

		public BigDecimal score;

	}

	/**
	 * Within one line item, num and localprice are BigDecimal while rmbprice is Double.
	 */
	public class OrderItem implements Serializable {

		public BigDecimal itemid;

		public String localname;

		public BigDecimal localprice;

		public String name;

		public BigDecimal num;

		public Double rmbprice;

	}

	public class UserLogistics implements Serializable {

		public String addressdetail;

		public String tel;

		public String username;

	}

}
