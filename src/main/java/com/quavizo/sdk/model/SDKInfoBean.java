/*
 * Holds the game configuration from the data object of the init reply, filled by parse from an
 * already built JSONObject. Most values are kept as received. The close, login, pay and
 * user-center getters prepend Constant.HTTPURL to their relative paths. The buoy flag becomes a
 * boolean during parsing, and the package list stays JSON text until getAppPackages expands it.
 */
package com.quavizo.sdk.model;

import com.quavizo.sdk.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKInfoBean {
    /**
     * Returned as received; only close_url, login_url, pay_url and usercenter_url have getters
     * that add the base address.
     */
    private String app_url;
    private String close_url;
    private String gameid;
    private String gamename;
    private String login_url;
    private String pay_url;
    private String pay_twd_url;
    private String request_url;
    /**
     * parse sets this only from an exact "1"; any other value, or a missing key, leaves it false.
     */
    private boolean is_show_buoy;
    private String buoy_url;
    private String buoy_icon_left;
    /**
     * Read with optInt, so a missing or non-numeric value becomes 0.
     */
    private int buoy_icon_remote;
    private String buoy_icon_right;
    private String buoy_icon_top;
    private String buoy_icon_bottom;
    private String buoy_iocn;
    /**
     * Stored as text exactly as sent; nothing here parses it as a number.
     */
    private String time;
    private String andsversion;
    /**
     * Also becomes 0 when the key is missing or not numeric.
     */
    private int andsvscode;
    private String down_url;

    /**
     * Kept as raw strings with no conversion, unlike is_show_buoy.
     */
    private String is_show_banner;
    private String is_show_help;

    /**
     * Holds JSON array text such as ["a.b","c.d"], which getAppPackages expands on each call.
     */
    private String andspackagename;
    private String usercenter_url;

    public String getPay_twd_url() {
        // Returned as received, with no base address added, unlike getPay_url.
        return pay_twd_url;
    }

    public void setPay_twd_url(String pay_twd_url) {
        this.pay_twd_url = pay_twd_url;
    }

    public String getAndspackagename() {
        return andspackagename;
    }

    public void setAndspackagename(String andspackagename) {
        this.andspackagename = andspackagename;
    }

    /**
     * Parses the stored text on every call and returns a new list; for example, ["a.b","c.d"]
     * gives a.b then c.d. Text that is empty or not a JSON array throws inside, and the catch
     * returns an empty list.
     */
    public ArrayList<String> getAppPackages() {
        String json = getAndspackagename();
        ArrayList<String> result = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                result.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null argument gives a bean with null strings, 0 ints and false. Otherwise each key is
     * copied with opt methods, so missing keys become "" for strings and 0 for ints, and nothing
     * throws.
     */
    public static SDKInfoBean parse(JSONObject jsonObject){
        SDKInfoBean sdkInfoBean = new SDKInfoBean();
        if (jsonObject != null){
            sdkInfoBean.setClose_url(jsonObject.optString("close_url"));

            sdkInfoBean.setPay_twd_url(jsonObject.optString("pay_twd_url"));
            sdkInfoBean.setGameid(jsonObject.optString("gameid"));
            sdkInfoBean.setGamename(jsonObject.optString("gamename"));
            sdkInfoBean.setLogin_url(jsonObject.optString("login_url"));
            sdkInfoBean.setPay_url(jsonObject.optString("pay_url"));
            sdkInfoBean.setRequest_url(jsonObject.optString("request_url"));

            sdkInfoBean.setBuoy_url(jsonObject.optString("buoy_url"));

            sdkInfoBean.setUsercenter_url(jsonObject.optString("usercenter_url"));

            // Example: "1" or the number 1 gives true, since optString turns 1 into "1"; "0", ""
            // or "true" give false.
            sdkInfoBean.setIs_show_buoy("1".equals(jsonObject.optString("is_show_buoy")));
            sdkInfoBean.setBuoy_icon_left(jsonObject.optString("buoy_icon_left"));
            sdkInfoBean.setBuoy_icon_remote(jsonObject.optInt("buoy_icon_remote"));
            sdkInfoBean.setBuoy_icon_right(jsonObject.optString("buoy_icon_right"));
            sdkInfoBean.setBuoy_icon_top(jsonObject.optString("buoy_icon_top"));
            sdkInfoBean.setBuoy_icon_bottom(jsonObject.optString("buoy_icon_bottom"));
            sdkInfoBean.setBuoy_iocn(jsonObject.optString("buoy_iocn"));

            sdkInfoBean.setTime(jsonObject.optString("time"));
            sdkInfoBean.setAndsversion(jsonObject.optString("andsversion"));
            sdkInfoBean.setAndsvscode(jsonObject.optInt("andsvscode"));
            sdkInfoBean.setDown_url(jsonObject.optString("down_url"));

            sdkInfoBean.setIs_show_banner(jsonObject.optString("is_show_banner"));
            sdkInfoBean.setIs_show_help(jsonObject.optString("is_show_help"));

            sdkInfoBean.setApp_url(jsonObject.optString("app_url"));

            sdkInfoBean.setAndspackagename(jsonObject.optString("andspackagename"));
        }
        return sdkInfoBean;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getClose_url() {
        // Prepends the base address: HTTPURL "base/" and close_url "close" return "base/close".
        return Constant.HTTPURL+close_url;
    }

    public void setClose_url(String close_url) {
        this.close_url = close_url;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getLogin_url() {
        // Same prefixing as getClose_url.
        return Constant.HTTPURL+login_url;
    }

    public void setLogin_url(String login_url) {
        this.login_url = login_url;
    }

    public String getPay_url() {
        // Same prefixing as getClose_url.
        return Constant.HTTPURL+pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public String getRequest_url() {
        // Unlike the prefixed addresses, returned without the base address.
        return request_url;
    }

    public void setRequest_url(String request_url) {
        this.request_url = request_url;
    }

    public boolean is_show_buoy() {
        return is_show_buoy;
    }

    public void setIs_show_buoy(boolean is_show_buoy) {
        this.is_show_buoy = is_show_buoy;
    }

    public String getBuoy_url() {
        return buoy_url;
    }

    public void setBuoy_url(String buoy_url) {
        this.buoy_url = buoy_url;
    }

    public String getBuoy_icon_left() {
        return buoy_icon_left;
    }

    public void setBuoy_icon_left(String buoy_icon_left) {
        this.buoy_icon_left = buoy_icon_left;
    }

    public int getBuoy_icon_remote() {
        return buoy_icon_remote;
    }

    public void setBuoy_icon_remote(int buoy_icon_remote) {
        this.buoy_icon_remote = buoy_icon_remote;
    }

    public String getBuoy_icon_right() {
        return buoy_icon_right;
    }

    public void setBuoy_icon_right(String buoy_icon_right) {
        this.buoy_icon_right = buoy_icon_right;
    }

    public String getBuoy_iocn() {
        return buoy_iocn;
    }

    public void setBuoy_iocn(String buoy_iocn) {
        this.buoy_iocn = buoy_iocn;
    }

    public String getBuoy_icon_top() {
        return buoy_icon_top;
    }

    public void setBuoy_icon_top(String buoy_icon_top) {
        this.buoy_icon_top = buoy_icon_top;
    }

    public String getBuoy_icon_bottom() {
        return buoy_icon_bottom;
    }

    public void setBuoy_icon_bottom(String buoy_icon_bottom) {
        this.buoy_icon_bottom = buoy_icon_bottom;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAndsversion() {
        return andsversion;
    }

    public void setAndsversion(String andsversion) {
        this.andsversion = andsversion;
    }

    public int getAndsvscode() {
        return andsvscode;
    }

    public void setAndsvscode(int andsvscode) {
        this.andsvscode = andsvscode;
    }

    public String getDown_url() {
        // Returned as received, without the base address.
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getIs_show_banner() {
        return is_show_banner;
    }

    public void setIs_show_banner(String is_show_banner) {
        this.is_show_banner = is_show_banner;
    }

    public String getIs_show_help() {
        return is_show_help;
    }

    public void setIs_show_help(String is_show_help) {
        this.is_show_help = is_show_help;
    }

    public String getUsercenter_url() {
        // Prefixed like getClose_url; after a missing key the result is HTTPURL alone.
        return Constant.HTTPURL+usercenter_url;
    }

    public void setUsercenter_url(String usercenter_url) {
        this.usercenter_url = usercenter_url;
    }
}
