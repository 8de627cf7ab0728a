/*
 * Carries two BigDecimal rates, nyRate and yhRate, through plain accessors on a BaseBean subclass
 * typed with itself; nothing here computes them.
 */
package com.daldevia.data.bean;

public class Rate extends BaseBean<Rate> {
	private java.math.BigDecimal nyRate;
	private java.math.BigDecimal yhRate;
	public java.math.BigDecimal getNyRate() {
		return nyRate;
	}
	public void setNyRate(java.math.BigDecimal nyRate) {
		this.nyRate = nyRate;
	}
	public java.math.BigDecimal getYhRate() {
		return yhRate;
	}
	public void setYhRate(java.math.BigDecimal yhRate) {
		this.yhRate = yhRate;
	}
}
