/*
 * Holds a merchant's cards as a list of records, each with an id, the numeric type and status
 * codes from the class comment, a title and intro, a current and an original price, and an expiry
 * text.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The cards a merchant offers: data.cardlist. type: 1 gift card, 2 coupon/discount card, 3 cash
 * (stored-value) card. status: 1 not received, 2 received, 3 usable here, 4 already used.
 */
public class MerchantCards extends BaseBean<MerchantCards> {

	private ArrayList<MerchantCardsDesc> cardlist;

	public ArrayList<MerchantCardsDesc> getCardlist() {
		return cardlist;
	}

	public void setCardlist(ArrayList<MerchantCardsDesc> cardlist) {
		this.cardlist = cardlist;
	}

	public class MerchantCardsDesc {
		private BigDecimal cardid;// 卡券id
		/**
		 * type and status are boxed Integer, so either may be null; unboxing it into an int, or
		 * switching on it, throws NullPointerException when unset.
		 */
		private Integer type;// 1礼品卡 2优惠券、打折卡 3储值卡
		private Integer status;// 1未领取 2已领取 3可使用 4已使用
		private String title;
		private String intro;// 简介
		/**
		 * price and oprice are BigDecimal, so compare them with compareTo: equals also weighs
		 * scale and treats 5.0 and 5.00 as different.
		 */
		private BigDecimal price;// 现价
		private BigDecimal oprice;// 原价
		/**
		 * Kept as text; nothing here parses it, so its format is whatever was set.
		 */
		private String expireDate;// 截止日期

		public BigDecimal getCardid() {
			return cardid;
		}

		public void setCardid(BigDecimal cardid) {
			this.cardid = cardid;
		}

		public Integer getType() {
			return type;
		}

		public void setType(Integer type) {
			this.type = type;
		}

		public Integer getStatus() {
			return status;
		}

		public void setStatus(Integer status) {
			this.status = status;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public BigDecimal getPrice() {
			return price;
		}

		public void setPrice(BigDecimal price) {
			this.price = price;
		}

		public BigDecimal getOprice() {
			return oprice;
		}

		public void setOprice(BigDecimal oprice) {
			this.oprice = oprice;
		}

		public String getExpireDate() {
			return expireDate;
		}

		public void setExpireDate(String expireDate) {
			this.expireDate = expireDate;
		}
	}
}
