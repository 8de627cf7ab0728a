package com.daldevia.data.bean;

/**
 * An action button the server attaches to an order: code names the action (e.g. "COMMENT"),
 * title is the text shown, linkurl where it leads, imgurl an optional icon.
 */
public class Btn {
	private String code;
	private String title;
	private String localtitle;
	private String linkurl;
	private String imgurl;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLocaltitle() {
		return localtitle;
	}

	public void setLocaltitle(String localtitle) {
		this.localtitle = localtitle;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
