/*
 * Carries two lists of recommendations, one of merchants and one of items, as private fields
 * behind getters and setters, with a nested class describing each kind of entry. The getters
 * return the stored ArrayList itself, so adding or removing through them changes this bean. Only
 * mchid connects an item to a merchant, and the two nested classes give that field different
 * types.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class HomeRecommendBean extends BaseBean<HomeRecommendBean> {

	/**
	 * Both lists stay null until a setter runs, so a list that was never set reads as null, not as
	 * empty.
	 */
	private ArrayList<HomeRecommendMerchantDesc> merchantlist;
	private ArrayList<HomeRecommendItemDesc> itemlist;

	public ArrayList<HomeRecommendItemDesc> getItemlist() {
		return itemlist;
	}

	public void setItemlist(ArrayList<HomeRecommendItemDesc> itemlist) {
		this.itemlist = itemlist;
	}

	public ArrayList<HomeRecommendMerchantDesc> getMerchantlist() {
		return merchantlist;
	}

	public void setMerchantlist(ArrayList<HomeRecommendMerchantDesc> merchantlist) {
		this.merchantlist = merchantlist;
	}

	/**
	 * One recommended item. This class and HomeRecommendMerchantDesc are non-static inner classes,
	 * so each needs an enclosing HomeRecommendBean before it can be created.
	 */
	public class HomeRecommendItemDesc {

		private BigDecimal itemid;
		/**
		 * mchid is a String here but a BigDecimal in HomeRecommendMerchantDesc, so matching an
		 * item to its merchant needs a conversion, as in new
		 * BigDecimal(item.getMchid()).compareTo(merchant.getMchid()) == 0, which throws
		 * NumberFormatException on a non-numeric string.
		 */
		private String mchid;
		private String indeximgurl;
		private String localname;
		/**
		 * The four price fields sit side by side with no rule tying them together; nothing here
		 * derives one from another, and any of them can be null.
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

		public BigDecimal getItemid() {
			return itemid;
		}

		public void setItemid(BigDecimal itemid) {
			this.itemid = itemid;
		}

		public String getMchid() {
			return mchid;
		}

		public void setMchid(String mchid) {
			this.mchid = mchid;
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

	public class HomeRecommendMerchantDesc {

		private BigDecimal mchid;// 商家id
		private String name;// 商家名称
		private BigDecimal score;// 评分
		/**
		 * consume is a BigDecimal here, while the Merchant in CollectBean keeps a field of the
		 * same name as a String.
		 */
		private BigDecimal consume;// 消费
		/**
		 * distance is stored exactly as given, as a String rather than a number, and nothing here
		 * parses it.
		 */
		private String distance;// 商家距离
		private String indeximgurl;// 首页LOGO
		private String localname;// 商家本地名
		private String catimgurl;// 品类缩略图
		private String catname;// 品类名称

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

	}
}
