package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The feature channels of the home page: data.grouplist. A group with a linkurl opens that link;
 * one without opens its recommendations by id.
 */
public class HomeFeaturesBean extends BaseBean<HomeFeaturesBean> {

	private ArrayList<CulturalRecommendationsGroup> grouplist;

	public ArrayList<CulturalRecommendationsGroup> getGrouplist() {
		return grouplist;
	}

	public void setGrouplist(ArrayList<CulturalRecommendationsGroup> grouplist) {
		this.grouplist = grouplist;
	}

	public class CulturalRecommendationsGroup {
		private BigDecimal id;// 专题组id
		private String title;// 专题名称
		private String imgurl;// 专题图片
		private String linkurl;// 链接地址, 可为空

		public BigDecimal getId() {
			return id;
		}

		public void setId(BigDecimal id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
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
