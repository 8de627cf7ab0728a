/*
 * Wraps one list of goods entries, where each entry holds a merchant id, an image, names, four
 * prices and a unit, all reached through getters and setters. The getter returns the stored list
 * itself, and the list is null until it is set.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MerchantGoods extends BaseBean<MerchantGoods> {

	private ArrayList<MerchantGoodsDesc> singleitemlist;
	
	public ArrayList<MerchantGoodsDesc> getSingleitemlist() {
		return singleitemlist;
	}

	public void setSingleitemlist(ArrayList<MerchantGoodsDesc> singleitemlist) {
		this.singleitemlist = singleitemlist;
	}

	/**
	 * Non-static inner class, built with goods.new MerchantGoodsDesc(); unlike
	 * HomeRecommendItemDesc, it has no itemid and keeps mchid as a BigDecimal.
	 */
	public class MerchantGoodsDesc {

		private BigDecimal mchid;
		private String indeximgurl;
		private String localname;
		/**
		 * The price fields are independent BigDecimals; nothing here computes one from another or
		 * checks them against each other, and any of them may be null.
		 */
		private BigDecimal localprice;
		private String name;
		private BigDecimal olocalprice;
		private BigDecimal oprice;
		private BigDecimal price;
		private String unit;
		
		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public String getIndeximgurl() {
			return indeximgurl;
		}

		public void setIndeximgurl(String indeximgurl) {
			this.indeximgurl = indeximgurl;
		}

		public String getLocalname() {
			return localname;
		}

		public void setLocalname(String localname) {
			this.localname = localname;
		}

		public BigDecimal getLocalprice() {
			return localprice;
		}

		public void setLocalprice(BigDecimal localprice) {
			this.localprice = localprice;
		}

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

		public BigDecimal getPrice() {
			return price;
		}

		public void setPrice(BigDecimal price) {
			this.price = price;
		}

	}
}
