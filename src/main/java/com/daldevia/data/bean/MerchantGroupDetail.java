/*
 * Describes one group offer in detail: its name, images, prices and currency symbols, sales
 * figures and notice, plus the merchant behind it, the items it contains and its labels. All
 * fields are private, with getter and setter pairs that store and return references unchanged, and
 * the three nested classes follow the same pattern. The nested classes implement Serializable, and
 * because they are non-static, each one also holds a reference to its enclosing
 * MerchantGroupDetail, which Java serialization writes out along with it.
 */
package com.daldevia.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MerchantGroupDetail extends BaseBean<MerchantGroupDetail> {
	
	private String notice;
	/**
	 * feedbackrate, salecount and score appear here at the detail level as fields of their own;
	 * this class never fills them from a MerchantGroup entry.
	 */
	private BigDecimal feedbackrate;
	private String indeximgurl;
	private String localname;
	private BigDecimal localprice;
	/**
	 * localsymbol and symbol are the detail's only currency symbols; the nested items carry prices
	 * but no symbol of their own.
	 */
	private String localsymbol;
	private Merchant merchant;
	private String name;
	private BigDecimal olocalprice;
	private BigDecimal oprice;
	private BigDecimal price;
	private BigDecimal salecount;
	private BigDecimal score;
	private String symbol;
	/**
	 * nyrate is stored and returned as given, and no method here uses it in a price calculation.
	 */
	private BigDecimal nyrate;
	/**
	 * Both lists are typed as List, so a setter accepts any List implementation and the getter
	 * returns that same object.
	 */
	private List<MerchantGroupDetailItem> itemlist;
	private List<Label> labellist;
	
	public BigDecimal getNyrate() {
		return nyrate;
	}

	public void setNyrate(BigDecimal nyrate) {
		this.nyrate = nyrate;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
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

	public List<MerchantGroupDetailItem> getItemlist() {
		return itemlist;
	}

	public void setItemlist(List<MerchantGroupDetailItem> itemlist) {
		this.itemlist = itemlist;
	}

	public List<Label> getLabellist() {
		return labellist;
	}

	public void setLabellist(List<Label> labellist) {
		this.labellist = labellist;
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

	public String getLocalsymbol() {
		return localsymbol;
	}

	public void setLocalsymbol(String localsymbol) {
		this.localsymbol = localsymbol;
	}

	public Merchant getMerchant() {
		return merchant;
	}

	public void setMerchant(Merchant merchant) {
		this.merchant = merchant;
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

	public BigDecimal getSalecount() {
		return salecount;
	}

	public void setSalecount(BigDecimal salecount) {
		this.salecount = salecount;
	}

	public BigDecimal getScore() {
		return score;
	}

	public void setScore(BigDecimal score) {
		this.score = score;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	/**
	 * Merchant summary embedded in the detail; as a non-static inner class it needs an enclosing
	 * instance, created as detail.new Merchant(). It is a different type from the Merchant in
	 * CollectBean, so code that uses both must qualify one of them.
	 */
	public class Merchant implements Serializable {
		private String address;
		/**
		 * Compare mchid with compareTo, because equals treats 7 and 7.00 as different.
		 */
		private BigDecimal mchid;
		private String name;
		private BigDecimal score;
		/**
		 * distance is a String, unlike score, so it is kept exactly as set and never parsed here.
		 */
		private String distance;
		private String indeximgurl;
		private String localname;
		private String catname;
		private String catimgurl;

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

		public String getCatimgurl() {
			return catimgurl;
		}

		public void setCatimgurl(String catimgurl) {
			this.catimgurl = catimgurl;
		}
	}

	/**
	 * One item inside the group offer; no method here combines num with the price fields, and
	 * every field comes back exactly as it was set.
	 */
	public class MerchantGroupDetailItem implements Serializable {
		private String localname;
		private String indeximgurl;
		private String catname;
		private String intro;
		private BigDecimal num;
		private String name;
		private BigDecimal oprice;
		private BigDecimal olocalprice;
		private BigDecimal price;
		private BigDecimal localprice;

		public String getCatname() {
			return catname;
		}

		public void setCatname(String catname) {
			this.catname = catname;
		}

		public String getIndeximgurl() {
			return indeximgurl;
		}

		public void setIndeximgurl(String indeximgurl) {
			this.indeximgurl = indeximgurl;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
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

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public BigDecimal getNum() {
			return num;
		}

		public void setNum(BigDecimal num) {
			this.num = num;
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

	/**
	 * Coupons also declares a nested Label with the same three fields, public and not
	 * Serializable; the two are distinct types and cannot stand in for each other.
	 */
	public class Label implements Serializable {
		private String name;
		private String imgurl;
		private String linkurl;

		public String getImgurl() {
			return imgurl;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public String getLinkurl() {
			return linkurl;
		}

		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
