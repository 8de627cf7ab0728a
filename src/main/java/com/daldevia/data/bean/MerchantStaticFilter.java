/*
 * Describes filter options as two lists. In conditioncatlist, each Conditioncat groups named
 * Condition entries under an id and a multicheck value; sortlist holds named Sort entries
 * identified by sortid. The accessors only store and return references, so nothing here enforces
 * how multicheck limits selection.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 商家静态过滤器
 */
public class MerchantStaticFilter extends BaseBean<MerchantStaticFilter>{
	private ArrayList<Conditioncat> conditioncatlist;
	private ArrayList<Sort> sortlist;

	public ArrayList<Conditioncat> getConditioncatlist() {
		return conditioncatlist;
	}

	public void setConditioncatlist(ArrayList<Conditioncat> conditioncatlist) {
		this.conditioncatlist = conditioncatlist;
	}

	public ArrayList<Sort> getSortlist() {
		return sortlist;
	}

	public void setSortlist(ArrayList<Sort> sortlist) {
		this.sortlist = sortlist;
	}

	public class Conditioncat{
		private BigDecimal id;
		private ArrayList<Condition> conditionlist;
		/**
		 * multicheck is a BigDecimal, not a boolean, and this class gives its values no meaning.
		 * Compare it with compareTo rather than equals, because BigDecimal.equals also compares
		 * scale, so 1 and 1.0 differ.
		 */
		private BigDecimal multicheck;
		private String name;
		public BigDecimal getId() {
			return id;
		}
		public void setId(BigDecimal id) {
			this.id = id;
		}
		public ArrayList<Condition> getConditionlist() {
			return conditionlist;
		}
		public void setConditionlist(ArrayList<Condition> conditionlist) {
			this.conditionlist = conditionlist;
		}
		public BigDecimal getMulticheck() {
			return multicheck;
		}
		public void setMulticheck(BigDecimal multicheck) {
			this.multicheck = multicheck;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
	}


	/**
	 * Condition and Sort are inner, non-static classes, so each instance needs an enclosing
	 * MerchantStaticFilter to be created.
	 */
	public class Condition{
		private BigDecimal conditionid;
		private String name;
		public BigDecimal getConditionid() {
			return conditionid;
		}
		public void setConditionid(BigDecimal conditionid) {
			this.conditionid = conditionid;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
	};

	public class Sort{
		private BigDecimal sortid;
		private String name;
		public BigDecimal getSortid() {
			return sortid;
		}
		public void setSortid(BigDecimal sortid) {
			this.sortid = sortid;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
	}
}
