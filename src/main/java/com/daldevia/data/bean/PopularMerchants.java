/*
 * Holds a result wrapper with an int code, a text msg and a list of PopularMerchant records, each
 * a plain getter/setter holder of name, address, image-link, coordinate, score and list fields.
 * Unlike the other beans shown here, it does not extend BaseBean. It declares its own code, msg
 * and data as public fields with no accessors. Nothing here computes or checks any value; each
 * field holds only what a caller or populating code sets.
 */
package com.daldevia.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implements Serializable directly. code is a primitive int, so it reads 0 until set, while msg
 * and data stay null.
 */
public class PopularMerchants implements Serializable{
	public int code;
	public String msg;
	public List<PopularMerchant> data;
	
	/**
	 * Non-static inner class: each instance keeps a reference to an enclosing PopularMerchants and
	 * can only be created through one, as outer.new PopularMerchant().
	 */
	public class PopularMerchant {
		private String address;
		private String catimgurl;
		private String catmapimgurl;
		private String catname;
		private String catshortname;
		private BigDecimal collected;
		private BigDecimal consume;
		/**
		 * Distance is kept as text, so sorting or comparing by it needs parsing first; numeric
		 * fields such as collected, consume and score use BigDecimal instead.
		 */
		private String distance;
		private String indeximgurl;
		private List<Label> labellist;
		/**
		 * Latitude and longitude are stored exactly as given, with no range check anywhere in this
		 * class.
		 */
		private BigDecimal latitude;
		private String localaddress;
		private String localname;
		private BigDecimal longitude;
		private BigDecimal mchid;
		private String name;
		private BigDecimal score;
		private List<String> promotionlist;
		private List<String> tagList;
		public String getAddress() {
			return address;
		}
		public void setAddress(String address) {
			this.address = address;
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
		public String getCatname() {
			return catname;
		}
		public void setCatname(String catname) {
			this.catname = catname;
		}
		public String getCatshortname() {
			return catshortname;
		}
		public void setCatshortname(String catshortname) {
			this.catshortname = catshortname;
		}
		public BigDecimal getCollected() {
			return collected;
		}
		public void setCollected(BigDecimal collected) {
			this.collected = collected;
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
		public String getIndeximgurl() {
			return indeximgurl;
		}
		public void setIndeximgurl(String indeximgurl) {
			this.indeximgurl = indeximgurl;
		}
		public List<Label> getLabellist() {
			return labellist;
		}
		public void setLabellist(List<Label> labellist) {
			this.labellist = labellist;
		}
		public BigDecimal getLatitude() {
			return latitude;
		}
		public void setLatitude(BigDecimal latitude) {
			this.latitude = latitude;
		}
		public String getLocaladdress() {
			return localaddress;
		}
		public void setLocaladdress(String localaddress) {
			this.localaddress = localaddress;
		}
		public String getLocalname() {
			return localname;
		}
		public void setLocalname(String localname) {
			this.localname = localname;
		}
		public BigDecimal getLongitude() {
			return longitude;
		}
		public void setLongitude(BigDecimal longitude) {
			this.longitude = longitude;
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
		public BigDecimal getScore() {
			return score;
		}
		public void setScore(BigDecimal score) {
			this.score = score;
		}
		public List<String> getPromotionlist() {
			return promotionlist;
		}
		public void setPromotionlist(List<String> promotionlist) {
			this.promotionlist = promotionlist;
		}
		public List<String> getTagList() {
			return tagList;
		}
		public void setTagList(List<String> tagList) {
			this.tagList = tagList;
		}
		
	}
}
