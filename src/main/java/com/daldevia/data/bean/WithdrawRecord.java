/*
 * Holds a total and Withdraw entries grouped in a map under String keys; iteration order follows
 * the map implementation supplied.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class WithdrawRecord extends BaseBean<WithdrawRecord>{
	public Integer total;
	public Map<String, List<Withdraw>> withdrawlist;

	public class Withdraw {
		public List<String> contentlist;
		public String icon;
		public String statusname;
		public String time;
		public BigDecimal withdrawid;
	}

}
