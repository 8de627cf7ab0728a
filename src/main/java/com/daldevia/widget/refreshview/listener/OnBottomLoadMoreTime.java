/*
 * Single-method callback; implementers answer through isBottom whether the content sits at its
 * bottom.
 */
package com.daldevia.widget.refreshview.listener;

public interface OnBottomLoadMoreTime {
    boolean isBottom();
}
