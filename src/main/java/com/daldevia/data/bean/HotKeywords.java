/*
 * Holds the city's keywords as a list of one-field records whose only value is the keyword name,
 * filled and read through plain setters and getters.
 */
package com.daldevia.data.bean;

import java.util.ArrayList;

/**
 * The hot search keywords of a city: data.keywordlist.
 */
public class HotKeywords extends BaseBean<HotKeywords> {

	private ArrayList<HotKeywordsDesc> keywordlist;

	public ArrayList<HotKeywordsDesc> getKeywordlist() {
		return keywordlist;
	}

	public void setKeywordlist(ArrayList<HotKeywordsDesc> keywordlist) {
		this.keywordlist = keywordlist;
	}

	public class HotKeywordsDesc {
		private String name;// 关键词

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
