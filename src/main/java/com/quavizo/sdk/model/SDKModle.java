/*
 * Keeps process-wide SDK state in one lazily created instance: the init configuration, the current
 * user data, key strings, version and platform tags, and a pid. setSDKInfo and setUserInfo take
 * raw reply text and replace their bean only when the reply's state is 1. clearSDKInfo drops both
 * beans and the init flag but keeps the other values.
 */
package com.quavizo.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKModle {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile SDKModle instance;

    private volatile SDKInfoBean sdkInfoBean;
    private volatile ZqUserInfoBean userInfoBean;
    private int pid;
    /**
     * Static, so it belongs to the class rather than the instance; setSDKInfo and clearSDKInfo are
     * its only writers.
     */
    private static boolean isInit = false;
    private String sdkVersion;
    private String sdkPlatformTag;

    public String desKey;//DES秘钥
    public String signKey;//签名秘钥

    private SDKModle() {
    }

    public static SDKModle getInstance() {
        if (instance == null) {
            synchronized (SDKModle.class) {
                if (instance == null) {
                    instance = new SDKModle();
                }
            }
        }
        return instance;
    }

    public synchronized SDKInfoBean getSDKInfo() {
        return sdkInfoBean;
    }

    public void setSDKInfo(String backString) {
        try {
            JSONObject jsonObject = new JSONObject(backString);
            // getInt throws when state is missing or not numeric, and the catch then leaves every
            // value unchanged.
            int state = jsonObject.getInt("state");
            if (state == 1) {
                // The flag is set before data is read, so a state-1 reply with no data object
                // leaves isInit true and the previous bean in place.
                setIsInit(true);
                JSONObject returnData = jsonObject.getJSONObject("data");
                sdkInfoBean = SDKInfoBean.parse(returnData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setIsInit(boolean b) {
        isInit = b;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setUserInfo(String backString) {
        try {
            JSONObject jsonObject = new JSONObject(backString);
            // optInt treats a missing state as 0, so such replies are ignored; a missing data
            // object is passed to parse as null.
            if (jsonObject.optInt("state") == 1) {
                JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                userInfoBean = ZqUserInfoBean.parse(dataJsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ZqUserInfoBean getUserInfo() {
        return userInfoBean;
    }

    public String getSdkPlatformTag() {
        return sdkPlatformTag;
    }

    public void setSdkPlatformTag(String sdkPlatform) {
        sdkPlatformTag = sdkPlatform;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getDesKey() {
        return desKey;
    }

    public void setDesKey(String desKey) {
        this.desKey = desKey;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void clearSDKInfo(){
        isInit = false;
        sdkInfoBean = null;
        userInfoBean = null;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getPid() {
        return pid;
    }
}
