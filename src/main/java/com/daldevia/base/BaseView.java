package com.daldevia.base;

/**
 * View side of every screen's contract; each contract adds its own callbacks.
 */
public interface BaseView {
}
