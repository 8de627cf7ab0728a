/*
 * Holds a total and a list of MerchantDetail entries, each with address, category name, image
 * links, name, distance text and numeric consume, score and mchid values.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.List;

public class UserTrack extends BaseBean<UserTrack>{
	/**
	 * Primitive int reading 0 until set; it is a separate field, not computed from the size of
	 * merchantlist.
	 */
	public int total;
	public List<MerchantDetail> merchantlist;
	
	/**
	 * Fields are public and also have accessors, so both routes reach the same values; as an inner
	 * class it needs an enclosing UserTrack instance.
	 */
	public class MerchantDetail{
		public String address;
		public String catimgurl;
		public String catname;
		/**
		 * consume and score are Double here, whereas the merchant records in PopularMerchants use
		 * BigDecimal, so moving values between them needs a conversion.
		 */
		public Double consume;
		public String distance;
		public String indeximgurl;
		public String localname;
		public BigDecimal mchid;
		public Double score;
		public String name;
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
		public String getCatname() {
			return catname;
		}
		public void setCatname(String catname) {
			this.catname = catname;
		}
		public Double getConsume() {
			return consume;
		}
		public void setConsume(Double consume) {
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
		public String getLocalname() {
			return localname;
		}
		public void setLocalname(String localname) {
			this.localname = localname;
		}
		public BigDecimal getMchid() {
			return mchid;
		}
		public void setMchid(BigDecimal mchid) {
			this.mchid = mchid;
		}
		public Double getScore() {
			return score;
		}
		public void setScore(Double score) {
			this.score = score;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
	}
}
