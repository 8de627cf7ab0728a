/*
 * Holds the list of group-buy items through plain accessors, with no logic. GroupBuyInfo is a
 * non-static inner class, so one built by hand needs an enclosing bean, e.g. bean.new
 * GroupBuyInfo().
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Group-buy items of a food category near the user: data.all lists them.
 */
public class CateGroupBuyBean extends BaseBean<CateGroupBuyBean> {

	private ArrayList<GroupBuyInfo> all;

	public ArrayList<GroupBuyInfo> getAll() {
		return all;
	}

	public void setAll(ArrayList<GroupBuyInfo> all) {
		this.all = all;
	}

	public class GroupBuyInfo {
		/**
		 * id names the group-buy item and mchid names its merchant. Both are BigDecimal, so
		 * compare them with compareTo rather than equals, which also weighs scale.
		 */
		private BigDecimal id;// 团购项目id
		private BigDecimal mchid;// 商家id
		private String name;// 团购名称
		private String merchantname;// 商家名称
		private String imgurl;
		/**
		 * A string as sent, not a number, so sorting items by distance needs parsing first.
		 */
		private String distance;// 商家距离
		private BigDecimal price;// 团购价
		private BigDecimal oprice;// 原价

		public BigDecimal getId() {
			return id;
		}

		public void setId(BigDecimal id) {
			this.id = id;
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

		public String getMerchantname() {
			return merchantname;
		}

		public void setMerchantname(String merchantname) {
			this.merchantname = merchantname;
		}

		public String getImgurl() {
			return imgurl;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public BigDecimal getPrice() {
			return price;
		}

		public void setPrice(BigDecimal price) {
			this.price = price;
		}

		public BigDecimal getOprice() {
			return oprice;
		}

		public void setOprice(BigDecimal oprice) {
			this.oprice = oprice;
		}
	}
}
