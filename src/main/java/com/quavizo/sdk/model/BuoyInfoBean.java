/*
 * Holds the floating-ball account data parsed from a JSON reply: three plain values and eight page
 * paths. parse builds the bean from raw text. Each page getter prepends Constant.HTTPURL to the
 * stored relative path, so HTTPURL must be set before those getters are called; the plain getters
 * return values as received.
 */
package com.quavizo.sdk.model;

import android.text.TextUtils;

import com.quavizo.sdk.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class BuoyInfoBean {

    private String username;
    private String ptb;
    private String mobile;
    /**
     * Stored relative, as received; only the getter turns it into a full address.
     */
    private String payment_url;
    private String gift_url;
    private String service_url;
    private String msg_url;
    private String mobile_url;
    private String mpwd_url;
    private String paylist_url;
    private String aboutus_url;

    /**
     * Never returns null: empty or null text gives a bean with every field null, and text that is
     * not a JSON object is caught with the same result. A missing key is stored as an empty string
     * by optString.
     */
    public static BuoyInfoBean parse(String json){
        BuoyInfoBean buoyInfoBean = new BuoyInfoBean();
        try {
            if (!TextUtils.isEmpty(json)){
                JSONObject jsonObject = new JSONObject(json);
                buoyInfoBean.setUsername(jsonObject.optString("username"));
                buoyInfoBean.setPtb(jsonObject.optString("ptb"));
                buoyInfoBean.setMobile(jsonObject.optString("mobile"));
                buoyInfoBean.setPayment_url(jsonObject.optString("payment_url"));
                buoyInfoBean.setGift_url(jsonObject.optString("gift_url"));
                buoyInfoBean.setService_url(jsonObject.optString("service_url"));
                buoyInfoBean.setMsg_url(jsonObject.optString("msg_url"));
                buoyInfoBean.setMobile_url(jsonObject.optString("mobile_url"));
                buoyInfoBean.setMpwd_url(jsonObject.optString("mpwd_url"));
                buoyInfoBean.setPaylist_url(jsonObject.optString("paylist_url"));
                buoyInfoBean.setAboutus_url(jsonObject.optString("aboutus_url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buoyInfoBean;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPtb() {
        return ptb;
    }

    public void setPtb(String ptb) {
        this.ptb = ptb;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPayment_url() {
        // For example, HTTPURL "base/" and a stored "pay" return "base/pay"; a missing key, stored
        // as empty, returns HTTPURL alone.
        return Constant.HTTPURL + payment_url;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }

    public String getGift_url() {
        return Constant.HTTPURL + gift_url;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    public String getService_url() {
        return Constant.HTTPURL + service_url;
    }

    public void setService_url(String service_url) {
        this.service_url = service_url;
    }

    public String getMsg_url() {
        return Constant.HTTPURL + msg_url;
    }

    public void setMsg_url(String msg_url) {
        this.msg_url = msg_url;
    }

    public String getMobile_url() {
        return Constant.HTTPURL + mobile_url;
    }

    public void setMobile_url(String mobile_url) {
        this.mobile_url = mobile_url;
    }

    public String getMpwd_url() {
        return Constant.HTTPURL + mpwd_url;
    }

    public void setMpwd_url(String mpwd_url) {
        this.mpwd_url = mpwd_url;
    }

    public String getPaylist_url() {
        return Constant.HTTPURL + paylist_url;
    }

    public void setPaylist_url(String paylist_url) {
        this.paylist_url = paylist_url;
    }

    public String getAboutus_url() {
        // This is plain string concatenation, so the slashes must already be right in HTTPURL and
        // the stored path.
        return Constant.HTTPURL + aboutus_url;
    }

    public void setAboutus_url(String aboutus_url) {
        this.aboutus_url = aboutus_url;
    }
}
