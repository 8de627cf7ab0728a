package com.daldevia.api;

import java.util.ArrayList;

/**
 * Like OnLoadListener for a model that gathers several requests: one body text each, in order.
 */
public interface OnLoadMultiListener {
    void onLoadCompleted();

    void onLoadSucessed(ArrayList<String> results);

    void onLoadFailed(String errMsg);
}
