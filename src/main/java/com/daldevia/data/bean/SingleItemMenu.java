/*
 * Holds a Merchant record, a list of Cat groups each holding OrderDishesItem entries, and two
 * symbol strings, all through plain getters and setters. Items are reached by walking catlist and
 * then each Cat's itemlist. Nothing here links an item back to its Cat, and each Cat's count is
 * stored separately rather than derived from its itemlist.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SingleItemMenu extends BaseBean<SingleItemMenu> {
	private String localsymbol;
	private ArrayList<Cat> catlist;
	private Merchant merchant;
	private String symbol;
	public String getLocalsymbol() {
		return localsymbol;
	}
	public void setLocalsymbol(String localsymbol) {
		this.localsymbol = localsymbol;
	}
	public ArrayList<Cat> getCatlist() {
		return catlist;
	}
	public void setCatlist(ArrayList<Cat> catlist) {
		this.catlist = catlist;
	}
	public Merchant getMerchant() {
		return merchant;
	}
	public void setMerchant(Merchant merchant) {
		this.merchant = merchant;
	}
	public String getSymbol() {
		return symbol;
	}
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
	/**
	 * Non-static inner class; creating a Cat needs an enclosing SingleItemMenu instance, and the
	 * same holds for Merchant.
	 */
	public class Cat {
		private BigDecimal count;
		private BigDecimal catid;
		/**
		 * The getter returns and the setter stores this exact list reference, so changes made
		 * through a returned list show up in this Cat.
		 */
		private ArrayList<OrderDishesItem> itemlist;
		private String name;
		public BigDecimal getCount() {
			return count;
		}
		public void setCount(BigDecimal count) {
			this.count = count;
		}
		public BigDecimal getCatid() {
			return catid;
		}
		public void setCatid(BigDecimal catid) {
			this.catid = catid;
		}
		public ArrayList<OrderDishesItem> getItemlist() {
			return itemlist;
		}
		public void setItemlist(ArrayList<OrderDishesItem> itemlist) {
			this.itemlist = itemlist;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		
	}
	public class Merchant {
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
