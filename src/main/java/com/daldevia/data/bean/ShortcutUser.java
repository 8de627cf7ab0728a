/*
 * Holds a public list of ShortcutList entries. Their fields are public and also wrapped in getters
 * and setters, so either path reads and writes the same value.
 */
package com.daldevia.data.bean;

import java.util.List;

public class ShortcutUser extends BaseBean<ShortcutUser>{
	public List<ShortcutList> shortcutlist;
	
	public class ShortcutList{
		public String linkurl;
		public String imgurl;
		public String title;
		/**
		 * Primitive int, so an unset quickid reads 0; ShortcutIndexBean keeps quickid as a String
		 * instead.
		 */
		public int  quickid;
		
		public String getLinkurl() {
			return linkurl;
		}
		public String getImgurl() {
			return imgurl;
		}
		public String getTitle() {
			return title;
		}
		public int getQuickid() {
			return quickid;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setQuickid(int quickid) {
			this.quickid = quickid;
		}
		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}
		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}
		
	}
}
