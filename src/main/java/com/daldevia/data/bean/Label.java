package com.daldevia.data.bean;

import java.io.Serializable;

/**
 * A small tag shown beside a merchant or coupon: an icon (imgurl), its name and an optional link.
 */
public class Label implements Serializable {
	private String imgurl;
	private String linkurl;
	private String name;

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
