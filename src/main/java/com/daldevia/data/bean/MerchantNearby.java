/*
 * Groups two lists of nearby entries, attractionlist and merchantlist, which both hold the nested
 * MerchantDetail type. Each MerchantDetail stores one entry's name, category fields, address,
 * coordinates, score and distance. Each accessor only reads or replaces a field, so an unset list
 * or entry field is null.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MerchantNearby extends BaseBean<MerchantNearby>{
	/**
	 * Both lists share the MerchantDetail element type, so code that renders them can treat
	 * entries from either list alike.
	 */
	private ArrayList<MerchantDetail> attractionlist;//景点
	private ArrayList<MerchantDetail> merchantlist;//商家
	

	/**
	 * The getter returns a raw ArrayList even though the field is typed, so callers receive Object
	 * elements and must cast each one to MerchantDetail.
	 */
	public ArrayList getAttractionlist() {
		return attractionlist;
	}

	/**
	 * Because the parameter is a raw ArrayList, the compiler does not check element types here; a
	 * list holding other objects is stored as given and only fails later, when an element is cast
	 * to MerchantDetail.
	 */
	public void setAttractionlist(ArrayList attractionlist) {
		this.attractionlist = attractionlist;
	}

	public ArrayList getMerchantlist() {
		return merchantlist;
	}

	public void setMerchantlist(ArrayList merchantlist) {
		this.merchantlist = merchantlist;
	}

	/**
	 * Inner, non-static class: each MerchantDetail is tied to an enclosing MerchantNearby and must
	 * be created from one, as nearby.new MerchantDetail().
	 */
	public class MerchantDetail {
		private String address;
		private String catimgurl;
		private String catmapimgurl;
		private String catname;
		private String catshortname;
		private BigDecimal consume;
		/**
		 * distance is a string while latitude and longitude are BigDecimal; nothing in this class
		 * derives one from the others, so distance holds only what was set.
		 */
		private String distance;//距离
		private String indeximgurl;
		private BigDecimal score;
		private String localaddress;
		private BigDecimal latitude;
		private BigDecimal longitude;
		private BigDecimal mchid;
		private String localname;

		private String name;
		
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
	
  }


}
