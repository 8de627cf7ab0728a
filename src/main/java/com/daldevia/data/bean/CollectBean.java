/*
 * Holds a list of collected merchants and the city and category filters that go with them; each
 * Collection wraps one Merchant and a selection flag. Because the class extends BaseBean with
 * itself as T, the inherited data field is another CollectBean.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.List;

public class CollectBean extends BaseBean<CollectBean> {

	public List<Collection> collectionlist;
	public CollectionFilter filter;

	/**
	 * Non-static inner class, so code outside CollectBean can only create one through an existing
	 * bean, as in bean.new Collection().
	 */
	public class Collection {
		public String collectionid;// 收藏项id
		public Merchant merchant;
		public boolean isCheck = false;

		public void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}
	}

	public class Merchant {
		public String mchid;// 商家id
		public String name;// 商家名称
		public String consume;// 人均消费
		public String indeximgurl;// 缩略图地址
		public BigDecimal score;// 评分
		public String distance;// 距离
		public String localname;// 本地名称
		public String catimgurl;// 缩略图地址
		public String catname;// 品类名称
	}

	public class CollectionFilter {
		public List<CollectionFilterCity> citylist;
		public List<FilterCat> catlist;
	}

}
