package com.daldevia.data.bean;

/**
 * One entry of the local search history, kept as a JSON list in the cache. type 1 is a keyword
 * (mchid empty), type 2 a merchant opened by mchid.
 */
public class SearchHistories {
	private String mchid;
	private String name;
	private int type;

	public String getMchid() {
		return mchid;
	}

	public void setMchid(String mchid) {
		this.mchid = mchid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
