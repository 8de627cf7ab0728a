/*
 * Carries a context string and two subsidy descriptions: merchant, of type MerchantSubsidysDesc,
 * and daldevia, of type NYSubsidysDesc. The two nested types have the same six BigDecimal fields,
 * num plus the usersubsidy type, discount, amount, limit and floor. They are still separate
 * classes, so a value of one cannot be assigned to a field of the other. Accessors only read or
 * replace fields, and nothing computes a subsidy from these values.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;

/**
 * 该商户可以得到的补贴信息
 */
public class MerchantSubsidys extends BaseBean<MerchantSubsidys>{

	/**
	 * Holds two subsidy descriptions side by side, one under merchant and one under daldevia;
	 * either may be null if absent.
	 */
	private String context;
	private MerchantSubsidysDesc merchant;
	private NYSubsidysDesc daldevia;

	public String getContext() {
		return context;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public MerchantSubsidysDesc getMerchant() {
		return merchant;
	}
	public void setMerchant(MerchantSubsidysDesc merchant) {
		this.merchant = merchant;
	}
	public NYSubsidysDesc getDaldevia() {
		return daldevia;
	}
	public void setDaldevia(NYSubsidysDesc daldevia) {
		this.daldevia = daldevia;
	}

	public class MerchantSubsidysDesc{

		/**
		 * All six values are BigDecimal, so each reads back null when not set, and any arithmetic
		 * on them must go through BigDecimal methods such as add and multiply.
		 */
		private BigDecimal num;
		private BigDecimal usersubsidytype;
		private BigDecimal usersubsidydiscount;
		private BigDecimal usersubsidyamount;
		private BigDecimal usersubsidylimit;
		private BigDecimal usersubsidyfloor;
		public BigDecimal getNum() {
			return num;
		}
		public void setNum(BigDecimal num) {
			this.num = num;
		}
		public BigDecimal getUsersubsidytype() {
			return usersubsidytype;
		}
		public void setUsersubsidytype(BigDecimal usersubsidytype) {
			this.usersubsidytype = usersubsidytype;
		}
		/**
		 * In this class the accessors for usersubsidydiscount are named getSersubsidydiscount and
		 * setSersubsidydiscount, unlike the matching pair in NYSubsidysDesc, so code handling both
		 * types calls different method names for the same field.
		 */
		public BigDecimal getSersubsidydiscount() {
			return usersubsidydiscount;
		}
		public void setSersubsidydiscount(BigDecimal sersubsidydiscount) {
			this.usersubsidydiscount = sersubsidydiscount;
		}
		public BigDecimal getUsersubsidyamount() {
			return usersubsidyamount;
		}
		public void setUsersubsidyamount(BigDecimal usersubsidyamount) {
			this.usersubsidyamount = usersubsidyamount;
		}
		public BigDecimal getUsersubsidylimit() {
			return usersubsidylimit;
		}
		public void setUsersubsidylimit(BigDecimal usersubsidylimit) {
			this.usersubsidylimit = usersubsidylimit;
		}
		public BigDecimal getUsersubsidyfloor() {
			return usersubsidyfloor;
		}
		public void setUsersubsidyfloor(BigDecimal usersubsidyfloor) {
			this.usersubsidyfloor = usersubsidyfloor;
		}
	}

	/**
	 * Inner and non-static like MerchantSubsidysDesc, so each instance is bound to an enclosing
	 * MerchantSubsidys.
	 */
	public class NYSubsidysDesc{

		private BigDecimal num;
		private BigDecimal usersubsidytype;
		private BigDecimal usersubsidydiscount;
		private BigDecimal usersubsidyamount;
		private BigDecimal usersubsidylimit;
		private BigDecimal usersubsidyfloor;

		public BigDecimal getNum() {
			return num;
		}
		public void setNum(BigDecimal num) {
			this.num = num;
		}
		public BigDecimal getUsersubsidytype() {
			return usersubsidytype;
		}
		public void setUsersubsidytype(BigDecimal usersubsidytype) {
			this.usersubsidytype = usersubsidytype;
		}
		public BigDecimal getUsersubsidydiscount() {
			return usersubsidydiscount;
		}
		public void setUsersubsidydiscount(BigDecimal usersubsidydiscount) {
			this.usersubsidydiscount = usersubsidydiscount;
		}
		public BigDecimal getUsersubsidyamount() {
			return usersubsidyamount;
		}
		public void setUsersubsidyamount(BigDecimal usersubsidyamount) {
			this.usersubsidyamount = usersubsidyamount;
		}
		public BigDecimal getUsersubsidylimit() {
			return usersubsidylimit;
		}
		public void setUsersubsidylimit(BigDecimal usersubsidylimit) {
			this.usersubsidylimit = usersubsidylimit;
		}
		public BigDecimal getUsersubsidyfloor() {
			return usersubsidyfloor;
		}
		public void setUsersubsidyfloor(BigDecimal usersubsidyfloor) {
			this.usersubsidyfloor = usersubsidyfloor;
		}

	}

}
