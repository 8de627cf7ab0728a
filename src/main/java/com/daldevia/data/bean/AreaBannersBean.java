/*
 * Holds two lists of banners, uplist and downlist, where each entry gives an id, image, title and
 * link; it inherits code, msg and data from BaseBean.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AreaBannersBean extends BaseBean<AreaBannersBean> {

	public ArrayList<AreaBannersDesc> uplist;
	public ArrayList<AreaBannersDesc> downlist;
	
	public class AreaBannersDesc {
		public BigDecimal bannerid;// 首页Banner id
		public String imgurl;// 图片地址	string		
		public String title;// 名字	string		
		public String linkurl;// 链接地址	string		
	}
}
