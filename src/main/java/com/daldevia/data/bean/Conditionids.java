/*
 * Pairs one catid with a list of sub ids through plain getters and setters; the setter keeps the
 * caller's list itself, so later changes to that list show here.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Conditionids {
	private BigDecimal catid;// 大类id
	private ArrayList<BigDecimal> conditionList;// 子类id
	
	public BigDecimal getCatid() {
		return catid;
	}

	public void setCatid(BigDecimal catid) {
		this.catid = catid;
	}

	public ArrayList<BigDecimal> getConditionList() {
		return conditionList;
	}

	public void setConditionList(ArrayList<BigDecimal> conditionList) {
		this.conditionList = conditionList;
	}
}
