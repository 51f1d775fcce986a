/*
 * Fills a read-only holder with a user's name and token from a JSON object; SDKModle keeps one
 * only from an answer whose state is 1, as the tests check.
 */
package com.quavizo.sdk.model;

import org.json.JSONObject;

public class ZqUserInfoBean {

    private String username;
    private String token;

    public static ZqUserInfoBean parse(JSONObject jsonObject) {
        ZqUserInfoBean userInfoBean = new ZqUserInfoBean();
        // A null object leaves both fields null, while a missing key gives an empty string because
        // optString returns "" then.
        if (jsonObject != null) {
            userInfoBean.username = jsonObject.optString("username");
            userInfoBean.token = jsonObject.optString("token");
        }
        return userInfoBean;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
