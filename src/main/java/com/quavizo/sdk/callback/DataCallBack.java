/*
 * Receives one string; getBuoyInfo hands it the data field it posts.
 */
package com.quavizo.sdk.callback;

public interface DataCallBack {
    void onData(String data);
}
