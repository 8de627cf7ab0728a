/*
 * Each merchant value is a plain field set and read through accessors, with numbers as BigDecimal
 * and distance kept as display text. Its tag list uses the nested Label declared at the end, not
 * the package's top-level Label. Both this class and that nested Label implement Serializable, so
 * a merchant can be serialized whole together with its tags.
 */
package com.daldevia.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One merchant of a merchant search (list and map): names, category, average spend, distance,
 * score, position and tag icons. Serializable because Merchants, which holds these, is.
 */
public class SearchMerchant implements Serializable {

	/**
	 * mchid is BigDecimal, so compare ids with compareTo, since equals also weighs scale.
	 */
	private BigDecimal mchid;// 商家id
	private String name;// 商家名称
	private String localname;// 商家本地名
	private String address;// 地址
	private String catname;// 品类名称
	private String catimgurl;// 品类缩略图
	private String catmapimgurl;// 地图上的品类图标
	private BigDecimal consume;// 人均消费
	/**
	 * Distance is display text with its unit, so sorting or comparing merchants by distance needs
	 * it parsed first; nothing here does that.
	 */
	private String distance;// 商家距离, e.g. "1.2km"
	private BigDecimal score;// 评分
	private String indeximgurl;// 首页LOGO
	/**
	 * latitude and longitude may be null until set; calling doubleValue on either one, for example
	 * to place a map marker, then throws NullPointerException.
	 */
	private BigDecimal latitude;
	private BigDecimal longitude;
	/**
	 * This Label is the nested SearchMerchant.Label, which shadows the package's top-level Label,
	 * so a list of the top-level type cannot be set here.
	 */
	private ArrayList<Label> labellist;// 标签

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCatname() {
		return catname;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	public String getCatimgurl() {
		return catimgurl;
	}

	public void setCatimgurl(String catimgurl) {
		this.catimgurl = catimgurl;
	}

	public String getCatmapimgurl() {
		return catmapimgurl;
	}

	public void setCatmapimgurl(String catmapimgurl) {
		this.catmapimgurl = catmapimgurl;
	}

	public BigDecimal getConsume() {
		return consume;
	}

	public void setConsume(BigDecimal consume) {
		this.consume = consume;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public BigDecimal getScore() {
		return score;
	}

	public void setScore(BigDecimal score) {
		this.score = score;
	}

	public String getIndeximgurl() {
		return indeximgurl;
	}

	public void setIndeximgurl(String indeximgurl) {
		this.indeximgurl = indeximgurl;
	}

	public BigDecimal getLatitude() {
		return latitude;
	}

	public void setLatitude(BigDecimal latitude) {
		this.latitude = latitude;
	}

	public BigDecimal getLongitude() {
		return longitude;
	}

	public void setLongitude(BigDecimal longitude) {
		this.longitude = longitude;
	}

	public ArrayList<Label> getLabellist() {
		return labellist;
	}

	public void setLabellist(ArrayList<Label> labellist) {
		this.labellist = labellist;
	}

	/**
	 * A tag icon of the merchant (e.g. a benefit it offers).
	 */
	public class Label implements Serializable {
		/**
		 * Being a non-static inner class, each Label keeps a hidden reference to its
		 * SearchMerchant, so serializing a Label also writes that merchant; this is why the outer
		 * class must be Serializable as well.
		 */
		private String imgurl;
		private String name;
		private String linkurl;

		public String getImgurl() {
			return imgurl;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getLinkurl() {
			return linkurl;
		}

		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}
	}
}
