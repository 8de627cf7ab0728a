/*
 * Holds price, rate and currency-symbol values together with nested records: CalculateVoucher
 * entries, two Benefit texts, and an OrderCoupon. The OrderCoupon splits Coupon entries into
 * available and unavailable lists beside a single UseCoupon. Every nested type is a non-static
 * inner class, so instances are created through an enclosing YfBanlance. No method computes
 * anything. Each value, including the prices and rates, is read and written only through its
 * getter and setter, so consistency between related fields is left to whoever fills the object.
 */
package com.daldevia.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Extends BaseBean typed with itself, like the other BaseBean subclasses in this package.
 */
public class YfBanlance extends BaseBean<YfBanlance> {
	private ArrayList<CalculateVoucher> calculatevoucherlist;
	private String localsymbol;
	/**
	 * Merchant and daldevia benefits share the Benefit type, and each may be null independently.
	 */
	private Benefit merchantbenefit;
	private Benefit nuanyoubenefit;
	/**
	 * Spare amounts, rates and prices are separate BigDecimal fields; nyrate and yhrate are not
	 * applied to price anywhere in this class.
	 */
	private BigDecimal nuanyouspareprice;
	private BigDecimal nyrate;
	private BigDecimal olocalprice;
	/**
	 * oprice, olocalprice and price are independent; BigDecimal subtract keeps the larger scale,
	 * so 12.50 minus 10 yields 2.50.
	 */
	private BigDecimal oprice;
	/**
	 * Null until set; callers reaching into its lists should check it and each list before
	 * iterating.
	 */
	private OrderCoupon ordercoupon;
	private BigDecimal price;
	private BigDecimal ratespareprice;
	private String symbol;
	private BigDecimal yhrate;

	public Benefit getNuanyoubenefit() {
		return nuanyoubenefit;
	}

	public void setNuanyoubenefit(Benefit nuanyoubenefit) {
		this.nuanyoubenefit = nuanyoubenefit;
	}

	/**
	 * Returns the stored list itself, so edits to it change this object's state.
	 */
	public ArrayList<CalculateVoucher> getCalculatevoucherlist() {
		return calculatevoucherlist;
	}

	public void setCalculatevoucherlist(
			ArrayList<CalculateVoucher> calculatevoucherlist) {
		this.calculatevoucherlist = calculatevoucherlist;
	}

	public String getLocalsymbol() {
		return localsymbol;
	}

	public void setLocalsymbol(String localsymbol) {
		this.localsymbol = localsymbol;
	}

	public Benefit getMerchantbenefit() {
		return merchantbenefit;
	}

	public void setMerchantbenefit(Benefit merchantbenefit) {
		this.merchantbenefit = merchantbenefit;
	}

	public BigDecimal getNuanyouspareprice() {
		return nuanyouspareprice;
	}

	public void setNuanyouspareprice(BigDecimal nuanyouspareprice) {
		this.nuanyouspareprice = nuanyouspareprice;
	}

	public BigDecimal getNyrate() {
		return nyrate;
	}

	public void setNyrate(BigDecimal nyrate) {
		this.nyrate = nyrate;
	}

	public BigDecimal getOlocalprice() {
		return olocalprice;
	}

	public void setOlocalprice(BigDecimal olocalprice) {
		this.olocalprice = olocalprice;
	}

	public BigDecimal getOprice() {
		return oprice;
	}

	public void setOprice(BigDecimal oprice) {
		this.oprice = oprice;
	}

	public OrderCoupon getOrdercoupon() {
		return ordercoupon;
	}

	public void setOrdercoupon(OrderCoupon ordercoupon) {
		this.ordercoupon = ordercoupon;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getRatespareprice() {
		return ratespareprice;
	}

	public void setRatespareprice(BigDecimal ratespareprice) {
		this.ratespareprice = ratespareprice;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public BigDecimal getYhrate() {
		return yhrate;
	}

	public void setYhrate(BigDecimal yhrate) {
		this.yhrate = yhrate;
	}

	/**
	 * One voucher line with an id, name, num and total; total is stored as given, not computed
	 * from num.
	 */
	public class CalculateVoucher {
		private BigDecimal cardId;
		private String name;
		private BigDecimal num;
		private BigDecimal total;

		public BigDecimal getCardId() {
			return cardId;
		}

		public void setCardId(BigDecimal cardId) {
			this.cardId = cardId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public BigDecimal getNum() {
			return num;
		}

		public void setNum(BigDecimal num) {
			this.num = num;
		}

		public BigDecimal getTotal() {
			return total;
		}

		public void setTotal(BigDecimal total) {
			this.total = total;
		}

	}

	/**
	 * Both content and limit are plain strings with no parsing or validation here.
	 */
	public class Benefit {
		private String content;
		private String limit;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getLimit() {
			return limit;
		}

		public void setLimit(String limit) {
			this.limit = limit;
		}

	}

	/**
	 * Implements Serializable. As a non-static inner class, each instance also holds a hidden
	 * reference to its enclosing YfBanlance, which Java serialization writes as well, so that
	 * object must be serializable too.
	 */
	public class OrderCoupon implements Serializable {
		/**
		 * A Coupon lands in availablelist or unavailablelist only as the filling code places it;
		 * nothing here moves coupons between the lists or checks their available flags.
		 */
		private ArrayList<Coupon> availablelist;
		private ArrayList<Coupon> unavailablelist;
		/**
		 * Held separately from both lists; nothing here checks that its couponid matches a Coupon
		 * in availablelist.
		 */
		private UseCoupon usecoupon;

		public ArrayList<Coupon> getAvailablelist() {
			return availablelist;
		}

		public void setAvailablelist(ArrayList<Coupon> availablelist) {
			this.availablelist = availablelist;
		}

		public ArrayList<Coupon> getUnavailablelist() {
			return unavailablelist;
		}

		public void setUnavailablelist(ArrayList<Coupon> unavailablelist) {
			this.unavailablelist = unavailablelist;
		}

		public UseCoupon getUsecoupon() {
			return usecoupon;
		}

		public void setUsecoupon(UseCoupon usecoupon) {
			this.usecoupon = usecoupon;
		}

	}

	/**
	 * Amounts come as price plus the localPrice and startLocalPrice pair, with symbol and
	 * symbolEnd strings kept beside them; none is computed here.
	 */
	public class Coupon implements Serializable {
		private BigDecimal couponid;
		private String expiredate;
		// 备注信息
		private String intro;
		/**
		 * intros holds a list of strings alongside the single intro string, and the two are set
		 * independently.
		 */
		private ArrayList<String> intros;
		private ArrayList<Label> labelList;// 优惠券标签
		private String linkurl;
		private ArrayList<MerchantBasis> merchantlist;  //适用商家

		private BigDecimal localPrice; // 本地币种的优惠券
		private BigDecimal startLocalPrice; // 本地币种--起用价格
		
		private BigDecimal price;
		/**
		 * Starts false on each new Coupon and changes only through setAvailable; it is not derived
		 * from status or from which OrderCoupon list holds the coupon.
		 */
		private boolean available = false; // 本地字段,表示当前优惠券是否可用;

		private String symbol;
		private String symbolEnd;
		
		/**
		 * status is a BigDecimal, so compare it with compareTo, since equals also checks scale and
		 * treats 1 and 1.0 as different.
		 */
		private BigDecimal status;
		private String statusname;
		private String title;
		
		public boolean isAvailable() {
			return available;
		}

		public void setAvailable(boolean available) {
			this.available = available;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public BigDecimal getLocalPrice() {
			return localPrice;
		}

		public void setLocalPrice(BigDecimal localPrice) {
			this.localPrice = localPrice;
		}

		public BigDecimal getStartLocalPrice() {
			return startLocalPrice;
		}

		public void setStartLocalPrice(BigDecimal startLocalPrice) {
			this.startLocalPrice = startLocalPrice;
		}

		public String getSymbol() {
			return symbol;
		}

		public void setSymbol(String symbol) {
			this.symbol = symbol;
		}

		public String getSymbolEnd() {
			return symbolEnd;
		}

		public void setSymbolEnd(String symbolEnd) {
			this.symbolEnd = symbolEnd;
		}

		public ArrayList<String> getIntros() {
			return intros;
		}

		public void setIntros(ArrayList<String> intros) {
			this.intros = intros;
		}

		public BigDecimal getCouponid() {
			return couponid;
		}

		public void setCouponid(BigDecimal couponid) {
			this.couponid = couponid;
		}

		public String getExpiredate() {
			return expiredate;
		}

		public void setExpiredate(String expiredate) {
			this.expiredate = expiredate;
		}

		public ArrayList<Label> getLabelList() {
			return labelList;
		}

		public void setLabelList(ArrayList<Label> labelList) {
			this.labelList = labelList;
		}

		public String getLinkurl() {
			return linkurl;
		}

		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}

		public ArrayList<MerchantBasis> getMerchantlist() {
			return merchantlist;
		}

		public void setMerchantlist(ArrayList<MerchantBasis> merchantlist) {
			this.merchantlist = merchantlist;
		}

		public BigDecimal getPrice() {
			return price;
		}

		public void setPrice(BigDecimal price) {
			this.price = price;
		}

		public BigDecimal getStatus() {
			return status;
		}

		public void setStatus(BigDecimal status) {
			this.status = status;
		}

		public String getStatusname() {
			return statusname;
		}

		public void setStatusname(String statusname) {
			this.statusname = statusname;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}

	/**
	 * Holds the couponid, price and title of one coupon, kept apart from the Coupon records in
	 * OrderCoupon's lists.
	 */
	public class UseCoupon implements Serializable {
		private BigDecimal couponid;
		private BigDecimal price;
		private String title;

		public BigDecimal getCouponid() {
			return couponid;
		}

		public void setCouponid(BigDecimal couponid) {
			this.couponid = couponid;
		}

		public BigDecimal getPrice() {
			return price;
		}

		public void setPrice(BigDecimal price) {
			this.price = price;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}

	/**
	 * Declared inside YfBanlance, so within this class the name Label means this nested type;
	 * Coupon.labelList holds these.
	 */
	public class Label implements Serializable {
		private String imgurl;
		private String linkurl;

		private String name;

		public String getImgurl() {
			return imgurl;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public String getLinkurl() {
			return linkurl;
		}

		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * Merchant name, local name and mchid for each entry in a Coupon's merchantlist.
	 */
	public class MerchantBasis implements Serializable {
		private String localname;
		private BigDecimal mchid;
		private String name;

		public String getLocalname() {
			return localname;
		}

		public void setLocalname(String localname) {
			this.localname = localname;
		}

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

	}

}
