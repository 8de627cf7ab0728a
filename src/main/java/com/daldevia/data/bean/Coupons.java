package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.List;

public class Coupons extends BaseBean<Coupons> {
	
	public CouponsGroup availablegroup;
	public CouponsGroup unavailablegroup;
	
	/**
	 * Plain holder for two coupon lists; either list stays null until assigned.
	 */
	public class CouponsGroup {
		public List<Coupon> commonlist;
		public List<Coupon> merchantlist;
	}
	
	/**
	 * Separate from the top-level Coupon bean despite sharing the name and most fields.
	 */
	public class Coupon {
		public BigDecimal couponid;// 优惠券id
		public BigDecimal price;// 价格
		public String title;// string	名称
		public String expiredate;// string	过期时间
		public String symbol;// string	币种左侧
		public String symbolEnd;// string	币种右侧
		public String status;// string	状态
		public String statusname;// string	状态名称
		public String linkurl;// string	超文本地址
		public List<String> intros;// 条件列表
		public List<Label> labelList;// array[label{"imgurl":"string","linkurl":"string","name":"string"}]	好处列表
		public List<MerchantBasis> merchantlist;// 商家列表
		/**
		 * Starts false; the field is public and has no setter.
		 */
		public boolean isSwitch;//是否选中
	}

	public class Label {
		public String name;//  string LABEL文字
		public String imgurl;// string	LABEL图片地址
		public String linkurl;// string	超文本地址
	}
	
	public class MerchantBasis {

		public BigDecimal mchid;// 商家id
		public String name;// 商家名称
		public String localname;// 本地名称

	}
}
