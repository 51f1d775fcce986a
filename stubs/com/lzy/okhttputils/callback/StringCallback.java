/*
 * Stand-in for the okhttputils library, which no registry serves: receives, on the main thread,
 * the answer's body or the failure of a request.
 */
package com.lzy.okhttputils.callback;

public abstract class StringCallback {

    public abstract void onSuccess(String body);

    public abstract void onError(Exception e);
}
