/*
 * Holds a list of group items together with two currency symbols that belong to the list as a
 * whole, because the items carry prices but no symbol of their own. Each MerchantGroupDesc adds
 * score, sales and feedback figures to the id, name, image and price fields. Getters and setters
 * store and return references as given.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MerchantGroup extends BaseBean<MerchantGroup> {

	/**
	 * These are the only currency symbols in this structure; the entries in itemlist have none of
	 * their own.
	 */
	private String symbol;
	private String localsymbol;
	private ArrayList<MerchantGroupDesc> itemlist;
	
	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getLocalsymbol() {
		return localsymbol;
	}

	public void setLocalsymbol(String localsymbol) {
		this.localsymbol = localsymbol;
	}

	public ArrayList<MerchantGroupDesc> getItemlist() {
		return itemlist;
	}

	public void setItemlist(ArrayList<MerchantGroupDesc> itemlist) {
		this.itemlist = itemlist;
	}

	/**
	 * Non-static inner class, created through an enclosing MerchantGroup instance; all twelve of
	 * its fields are BigDecimal or String and start as null.
	 */
	public class MerchantGroupDesc {

		private BigDecimal mchid;
		private BigDecimal itemid;
		private BigDecimal score;
		/**
		 * salecount is a BigDecimal, not an int, and equals treats 3 and 3.0 as different, so
		 * compare counts with compareTo.
		 */
		private BigDecimal salecount;
		private BigDecimal feedbackrate;
		private String indeximgurl;
		private String localname;
		private BigDecimal localprice;
		private String name;
		private BigDecimal olocalprice;
		private BigDecimal oprice;
		private BigDecimal price;

		public BigDecimal getItemid() {
			return itemid;
		}

		public void setItemid(BigDecimal itemid) {
			this.itemid = itemid;
		}

		public BigDecimal getScore() {
			return score;
		}

		public void setScore(BigDecimal score) {
			this.score = score;
		}

		public BigDecimal getSalecount() {
			return salecount;
		}

		public void setSalecount(BigDecimal salecount) {
			this.salecount = salecount;
		}

		public BigDecimal getFeedbackrate() {
			return feedbackrate;
		}

		public void setFeedbackrate(BigDecimal feedbackrate) {
			this.feedbackrate = feedbackrate;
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
