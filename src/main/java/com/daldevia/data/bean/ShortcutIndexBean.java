/*
 * Holds a public list of Shortcut entries, each with image, link, title and a String quickid.
 */
package com.daldevia.data.bean;

import java.util.List;

public class ShortcutIndexBean extends BaseBean<ShortcutIndexBean>{
	
	public List<Shortcut> shortcutlist;
	
	public class Shortcut{
		public String imgurl;
		public String linkurl;
		public String quickid;
		public String title;
	}
}
