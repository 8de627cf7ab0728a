/*
 * Holds one public String field, sfgradio, in a BaseBean subclass.
 */
package com.daldevia.data.bean;

public class WithdrawConfig extends BaseBean<WithdrawConfig>{
	public String sfgradio;
}
