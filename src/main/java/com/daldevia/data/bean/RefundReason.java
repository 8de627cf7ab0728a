/*
 * Holds a public list of reason strings in a BaseBean subclass.
 */
package com.daldevia.data.bean;

import java.util.List;

public class RefundReason extends BaseBean<RefundReason>{
	public List<String> reasonlist;
}
