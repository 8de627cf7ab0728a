/*
 * Holds one page of features through plain accessors, with no logic of its own. Feature is a
 * non-static inner class, so code that builds one by hand needs an enclosing bean, as in bean.new
 * Feature().
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One page of discovery features: data.featurelist holds the page, data.total the count of all
 * features, which callers compare with the page size to decide whether more pages follow.
 */
public class ActivityFeaturesBean extends BaseBean<ActivityFeaturesBean> {

	/**
	 * A primitive int that reads 0 until set, so a bean whose total was never filled looks like it
	 * has no features at all, and a comparison with the page size then finds no further page.
	 */
	private int total;
	private ArrayList<Feature> featurelist;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<Feature> getFeaturelist() {
		return featurelist;
	}

	public void setFeaturelist(ArrayList<Feature> featurelist) {
		this.featurelist = featurelist;
	}

	public class Feature {
		/**
		 * BigDecimal keeps large ids exact. Compare ids with compareTo, because BigDecimal.equals
		 * also weighs scale: 5 and 5.0 differ under equals, while compareTo returns 0.
		 */
		private BigDecimal featureid;
		private String title;
		private String content;
		private String imgurl;
		private String linkurl;// 点击打开的网页
		private BigDecimal likenum;// 点赞数
		private BigDecimal readnum;// 阅读数

		public BigDecimal getFeatureid() {
			return featureid;
		}

		public void setFeatureid(BigDecimal featureid) {
			this.featureid = featureid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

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

		public BigDecimal getLikenum() {
			return likenum;
		}

		public void setLikenum(BigDecimal likenum) {
			this.likenum = likenum;
		}

		public BigDecimal getReadnum() {
			return readnum;
		}

		public void setReadnum(BigDecimal readnum) {
			this.readnum = readnum;
		}
	}
}
