package com.daldevia.data.bean;

/**
 * Answer to a version check: whether a newer version exists, the hint to show and the address of
 * the file to download.
 */
public class CheckUpdate extends BaseBean<CheckUpdate> {

	private boolean isupdate;// 是否更新
	private String hint;// 提示内容
	private String url;// 下载地址

	public boolean getIsupdate() {
		return isupdate;
	}

	public void setIsupdate(boolean isupdate) {
		this.isupdate = isupdate;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
