/*
 * Holds one page of recommendation records, each with a title, content, image and link, next to an
 * int total for the whole group.
 */
package com.daldevia.data.bean;

import java.util.ArrayList;

/**
 * One page of the recommendations of a feature group: data.recommendations holds the page,
 * data.total the count of all recommendations in the group.
 */
public class RecommendationGroup extends BaseBean<RecommendationGroup> {

	/**
	 * total is an int primitive, so an unset total reads as 0; with a non-empty page loaded,
	 * paging checks against 0 would wrongly say nothing remains.
	 */
	private int total;
	/**
	 * Null until set, and returned by the getter without copying.
	 */
	private ArrayList<RecommendationDesc> recommendations;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ArrayList<RecommendationDesc> getRecommendations() {
		return recommendations;
	}

	public void setRecommendations(ArrayList<RecommendationDesc> recommendations) {
		this.recommendations = recommendations;
	}

	public class RecommendationDesc {
		private String title;
		private String content;
		private String imgurl;
		private String linkurl;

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
	}
}
