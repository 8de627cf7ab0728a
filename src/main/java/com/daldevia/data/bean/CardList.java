/*
 * Holds one list of cards through plain accessors, with no logic. Each Card carries its code,
 * prices, state and a Merchant. Card and Merchant are non-static inner classes, so building one by
 * hand needs an enclosing bean, as in list.new Card().
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The user's cards of one kind (cash, discount or gift, chosen by the request): data.cardlist.
 */
public class CardList extends BaseBean<CardList> {

	/**
	 * Null until set. Check it before iterating, because an answer without cards may leave it null
	 * rather than empty.
	 */
	private ArrayList<Card> cardlist;

	public ArrayList<Card> getCardlist() {
		return cardlist;
	}

	public void setCardlist(ArrayList<Card> cardlist) {
		this.cardlist = cardlist;
	}

	public class Card {
		private BigDecimal usercardid;// 用户卡券id
		private String code;// 卡券码
		private String type;// 卡券类型
		private String title;
		/**
		 * num, price and oprice are BigDecimal, so counts and money stay exact. Compare them with
		 * compareTo, since equals also weighs scale: 10 and 10.00 differ under equals.
		 */
		private BigDecimal num;// 张数
		private BigDecimal price;// 现价
		private BigDecimal oprice;// 原价
		/**
		 * As a price multiplier this value is discount divided by 10. For example, oprice 50 with
		 * discount 8 gives 50 × 8 / 10 = 40.
		 */
		private BigDecimal discount;// 折扣, e.g. 8 for 8折
		/**
		 * A boxed Boolean, so it is null when unset. Unboxing it in an if statement then throws
		 * NullPointerException; Boolean.TRUE.equals(available) avoids that.
		 */
		private Boolean available;// 是否可用
		private String statusName;// 状态文字, e.g. 已使用/已过期
		private String expireDate;// 截止日期
		private Merchant merchant;

		public BigDecimal getUsercardid() {
			return usercardid;
		}

		public void setUsercardid(BigDecimal usercardid) {
			this.usercardid = usercardid;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public BigDecimal getNum() {
			return num;
		}

		public void setNum(BigDecimal num) {
			this.num = num;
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

		public BigDecimal getDiscount() {
			return discount;
		}

		public void setDiscount(BigDecimal discount) {
			this.discount = discount;
		}

		public Boolean getAvailable() {
			return available;
		}

		public void setAvailable(Boolean available) {
			this.available = available;
		}

		public String getStatusName() {
			return statusName;
		}

		public void setStatusName(String statusName) {
			this.statusName = statusName;
		}

		public String getExpireDate() {
			return expireDate;
		}

		public void setExpireDate(String expireDate) {
			this.expireDate = expireDate;
		}

		public Merchant getMerchant() {
			return merchant;
		}

		public void setMerchant(Merchant merchant) {
			this.merchant = merchant;
		}
	}

	public class Merchant {
		private BigDecimal mchid;
		private String name;
		private String localname;

		public BigDecimal getMchid() {
			return mchid;
		}

		public void setMchid(BigDecimal mchid) {
			this.mchid = mchid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getLocalname() {
			return localname;
		}

		public void setLocalname(String localname) {
			this.localname = localname;
		}
	}
}
