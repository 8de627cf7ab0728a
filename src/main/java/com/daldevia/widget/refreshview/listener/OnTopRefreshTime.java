/*
 * Single-method callback; implementers answer through isTop whether the content sits at its top.
 */
package com.daldevia.widget.refreshview.listener;

public interface OnTopRefreshTime {
    boolean isTop();
}
