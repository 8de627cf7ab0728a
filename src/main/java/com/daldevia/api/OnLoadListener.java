package com.daldevia.api;

/**
 * What a model tells its presenter about one request: the body text, the error text, the end.
 */
public interface OnLoadListener {
    void onLoadCompleted();

    void onLoadSucessed(String result);

    void onLoadFailed(String errMsg);
}
