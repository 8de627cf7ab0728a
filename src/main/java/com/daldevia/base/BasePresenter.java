package com.daldevia.base;

/**
 * Presenter side of every screen's contract: start() when the view is ready, onDestroy() when it
 * goes away.
 */
public interface BasePresenter {
    void start();

    void onDestroy();
}
