/*
 * Holds a title, remark, total and id, plus a list of RecommendDetail entries, all reached through
 * public fields with no accessors.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.List;

public class RecommendBean extends BaseBean<RecommendBean>{
	public List<RecommendDetail> detaillist;
	public String linkrl;
	public Integer id;
	public String remark;
	public String title;
	public BigDecimal total;
	
	public class RecommendDetail{
		public String imgurl;
		public String linkurl;
		public String title;
		public BigDecimal id;
		public String type;
	}

}
