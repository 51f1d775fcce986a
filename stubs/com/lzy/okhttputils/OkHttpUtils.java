/*
 * Stand-in for the okhttputils library, which no registry serves: only the members the SDK calls,
 * posting forms over OkHttp.
 */
package com.lzy.okhttputils;

import com.lzy.okhttputils.request.PostRequest;

public class OkHttpUtils {

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
