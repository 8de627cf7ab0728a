/*
 * Abstract receiver for API results: subclasses must handle success and error, while the start,
 * completion and progress hooks default to doing nothing.
 */
package com.daldevia.api;

/**
 * @description：apiService相应回调
 */

public abstract class CallBack {

    public abstract void onSucess(final String data, String where, long requsetTime);

    public abstract void onError(Throwable error);

    public void onStart() {

    };

    public void onCompleted() {

    };

    public void onProgress(long progress) {


    };


}
