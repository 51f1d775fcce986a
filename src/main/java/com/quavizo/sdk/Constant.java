/*
 * Holds the server base address and the relative endpoint paths; HTTPURL has no initial value and
 * must be assigned before the model getters that prepend it are called.
 */
package com.quavizo.sdk;

public class Constant {
    //Server
    public static String HTTPURL;

    /**
     * 备用域名
     */
    public static String[] BTGAMEV8_HTTPURLS = {
            "https://sdk-backup1.example/",
            "https://sdk-backup2.example/",
            "https://sdk-backup3.example/",
            "https://sdk-backup4.example/",
            "https://sdk-backup5.example/"
    };

    //请求地址
    public static String INIT = "index.php/Sdkv8/init";//初始化接口
    public static String REFRESHGAMEDATA = "index.php/Sdkv8/game_data";//获取用户初始化数据接口
    public static String BUOYINFO = "index.php/Sdkv8/get_buoy_info";//悬浮球数据


}
