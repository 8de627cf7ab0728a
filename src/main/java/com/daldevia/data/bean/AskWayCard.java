package com.daldevia.data.bean;

/**
 * The ask-way card of a merchant: local name and address to show a passer-by, a title and an
 * image.
 */
public class AskWayCard extends BaseBean<AskWayCard> {

	private String mchlocalname;// 商家本地名
	private String mchlocaladdress;// 商家本地地址
	private String title;
	private String url;// 图片

	public String getMchlocalname() {
		return mchlocalname;
	}

	public void setMchlocalname(String mchlocalname) {
		this.mchlocalname = mchlocalname;
	}

	public String getMchlocaladdress() {
		return mchlocaladdress;
	}

	public void setMchlocaladdress(String mchlocaladdress) {
		this.mchlocaladdress = mchlocaladdress;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
