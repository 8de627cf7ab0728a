package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The hot activities of a city shown on the search page: data.bannerlist. An activity with a
 * linkurl opens it; one without searches for its title.
 */
public class HotActivity extends BaseBean<HotActivity> {

	private ArrayList<HotActivityDesc> bannerlist;

	public ArrayList<HotActivityDesc> getBannerlist() {
		return bannerlist;
	}

	public void setBannerlist(ArrayList<HotActivityDesc> bannerlist) {
		this.bannerlist = bannerlist;
	}

	public class HotActivityDesc {
		private BigDecimal bannerid;
		private String title;// 活动名称
		private String linkurl;// 链接地址, 可为空

		public BigDecimal getBannerid() {
			return bannerid;
		}

		public void setBannerid(BigDecimal bannerid) {
			this.bannerid = bannerid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getLinkurl() {
			return linkurl;
		}

		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}
	}
}
