/*
 * Contract for a pager indicator: initView sets up the page count and gravity, and setCurrent
 * marks the page being shown.
 */
package com.daldevia.widget.rollviewpager;

public interface HintView {

    public void initView(int length, int gravity);

    public void setCurrent(int current);

}
