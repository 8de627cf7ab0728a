package com.daldevia.data.bean;

/**
 * What to share for a merchant or goods: title, text (context), link and image. shareid is sent
 * along with a WeChat share as its transaction.
 */
public class Share extends BaseBean<Share> {

	private String shareid;
	private String title;
	private String context;// 分享内容
	private String link;// 分享链接
	private String imgurl;// 分享图片

	public String getShareid() {
		return shareid;
	}

	public void setShareid(String shareid) {
		this.shareid = shareid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
