/*
 * Callback receiving the position of a clicked pager item.
 */
package com.daldevia.widget.rollviewpager;

public interface OnItemClickListener {

    void onItemClick(int position);

}
