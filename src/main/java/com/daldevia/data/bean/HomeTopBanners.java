/*
 * Holds a list of banner records, each an inner-class object with an id, an image, a title and a
 * link, filled through setters and read back through getters. The outer class passes itself as the
 * type parameter of BaseBean.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The banners of one page slot (top carousel, promotion area, order show ...): data.bannerlist.
 */
public class HomeTopBanners extends BaseBean<HomeTopBanners> {

	/**
	 * Null until set, and getBannerlist hands back this same list rather than a copy, so a
	 * caller's changes show here.
	 */
	private ArrayList<HomeTopBannersDesc> bannerlist;

	public ArrayList<HomeTopBannersDesc> getBannerlist() {
		return bannerlist;
	}

	public void setBannerlist(ArrayList<HomeTopBannersDesc> bannerlist) {
		this.bannerlist = bannerlist;
	}

	/**
	 * A non-static inner class, so plain Java code can only create one through an existing
	 * HomeTopBanners instance.
	 */
	public class HomeTopBannersDesc {
		private BigDecimal bannerid;// Banner id
		private String imgurl;// 图片地址
		private String title;// 名字
		private String linkurl;// 链接地址

		public BigDecimal getBannerid() {
			return bannerid;
		}

		public void setBannerid(BigDecimal bannerid) {
			this.bannerid = bannerid;
		}

		public String getImgurl() {
			return imgurl;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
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
