/*
 * Wraps a public list of RecommendBean entries in a BaseBean subclass.
 */
package com.daldevia.data.bean;

import java.util.List;

public class RecommendsBean extends BaseBean<RecommendsBean> {
	public List<RecommendBean> recommendlist;
}
