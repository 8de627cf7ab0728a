/*
 * Holds counts and amounts as boxed Integer, Double and BigDecimal fields; any may be null, and
 * unboxing a null throws NullPointerException.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;

public class UserStats extends BaseBean<UserStats>{
	public BigDecimal iousnum;
	public Double balance;
	public Integer refundordernum;
	public Integer unpayordernum;
	public Integer unreadmessagenum;
	public BigDecimal unusecardnum;
	public BigDecimal unusecouponnum;
	public Integer uncommentordernum;
	public Integer unuseordernum;
	public BigDecimal unusecouponprice;
}
