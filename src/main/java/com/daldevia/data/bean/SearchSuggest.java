/*
 * Holds search suggestions as an ArrayList of SearchSuggestDesc entries, each carrying a name,
 * local name, merchant id, link and distance text through plain accessors.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SearchSuggest extends BaseBean<SearchSuggest>{

	private ArrayList<SearchSuggestDesc> merchantlist;
	

	public ArrayList<SearchSuggestDesc> getMerchantlist() {
		return merchantlist;
	}

	/**
	 * Takes the concrete ArrayList type, so a caller holding another List implementation must copy
	 * it into an ArrayList first.
	 */
	public void setMerchantlist(ArrayList<SearchSuggestDesc> merchantlist) {
		this.merchantlist = merchantlist;
	}

	/**
	 * Inner, non-static class, so instances need an enclosing SearchSuggest to be created.
	 */
	public class SearchSuggestDesc {
		private String distance;
		private String linkurl;
		private String localname;
		private BigDecimal mchid;
		private String name;
		public String getDistance() {
			return distance;
		}
		public void setDistance(String distance) {
			this.distance = distance;
		}
		public String getLinkurl() {
			return linkurl;
		}
		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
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
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
	}
	
}
