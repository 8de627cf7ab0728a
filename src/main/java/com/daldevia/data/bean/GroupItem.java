package com.daldevia.data.bean;

import java.math.BigDecimal;

/**
 * One line of an order's product detail, sent to the server as JSON: the id of the item (group
 * buy, dish or cash card) and how many of it.
 */
public class GroupItem {
	private String id;
	private BigDecimal num;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public BigDecimal getNum() {
		return num;
	}

	public void setNum(BigDecimal num) {
		this.num = num;
	}
}
