/*
 * Sends signed and DES-encrypted POST requests to the SDK server and hands back the response
 * through a StringCallback. Each public request method puts its parameters into a TreeMap, then
 * encryptData posts to Constant.HTTPURL plus a path with a single "data" field. That field comes
 * from getEncryptData: it adds a "time" in seconds, builds an MD5 sign from the values in key
 * order plus signKey, appends the sign to a key=value string, then DES-encrypts and Base64-encodes
 * it. One of the initInfo methods must run first, because getBuoyInfo reuses the desKey and
 * signKey they store on the shared instance.
 */
package com.quavizo.sdk.net;

import android.text.TextUtils;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.quavizo.sdk.Constant;
import com.quavizo.sdk.callback.DataCallBack;
import com.quavizo.sdk.model.SDKModle;
import com.quavizo.sdk.utils.Base64;
import com.quavizo.sdk.utils.MD5Utils;
import com.quavizo.sdk.utils.encrypt.Des;
import com.quavizo.sdk.utils.logger.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class OkHttpHelper {
    /**
     * volatile makes a fully built instance visible to other threads for the double-checked lock
     * in getInstance.
     */
    private volatile static OkHttpHelper instance;
    public String desKey;
    public String signKey;

    private OkHttpHelper() {
    }


    public static OkHttpHelper getInstance() {
        if (instance == null) {
            synchronized (OkHttpHelper.class) {
                // The second check stops a thread that was waiting on the lock from replacing an
                // instance another thread has just created.
                if (instance == null) {
                    instance = new OkHttpHelper();
                }
            }
        }
        return instance;
    }


    public void initInfo(String tgid, String pf, int pid, String appkey, String desKey, String signKey,
                         StringCallback stringCallback) {
        // A TreeMap keeps keys in sorted order, and both the sign input and the query string rely
        // on that fixed order.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("client_type", "android");
        map.put("pf", pf);
        map.put("pid", String.valueOf(pid));

        map.put("tgid", tgid);

        // appkey is sent only when it is non-empty.
        if(!TextUtils.isEmpty(appkey)){
            map.put("appkey",appkey);
        }


        // The keys are kept here for later calls such as getBuoyInfo, and are also stored in
        // SDKModle.
        this.desKey = desKey;
        this.signKey = signKey;
        SDKModle.getInstance().setDesKey(desKey);
        SDKModle.getInstance().setSignKey(signKey);

        encryptData(Constant.INIT, map, desKey, signKey, stringCallback,null);
    }



    public void initInfo07073sy(String pf, int pid, String gameid, String tgid, String desKey, String signKey,
                                StringCallback stringCallback) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("pf", pf);
        map.put("pid", String.valueOf(pid));

        if(!TextUtils.isEmpty(gameid)){
            map.put("gameid",gameid);
        }

        if(!TextUtils.isEmpty(tgid)){
            map.put("tgid",tgid);
        }



        this.desKey = desKey;
        this.signKey = signKey;
        SDKModle.getInstance().setDesKey(desKey);
        SDKModle.getInstance().setSignKey(signKey);

        encryptData(Constant.INIT, map, desKey, signKey, stringCallback, null);
    }




    public void getBuoyInfo(String gameId,String token,String username,StringCallback stringCallback, DataCallBack dataCallBack) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("gameid", gameId);
        map.put("token", token);
        map.put("username", username);

        // Uses the keys stored by the last initInfo call; before any init they are still null.
        encryptData(Constant.BUOYINFO, map, desKey, signKey, stringCallback,dataCallBack);

    }



    private String getEncryptData(Map<String, String> map, String desKey, String signKey) {
        String sign, after_encrypt;

        if (map != null) {
            // The time is added before signing, so the signature covers it; for example,
            // 1234567890123 ms becomes "1234567890".
            map.put("time", String.valueOf((System.currentTimeMillis()) / 1000));
        }


        // Only the values are joined, with no keys or separators, in key order; for example,
        // {pf=a, pid=3, time=100} gives "a3100" followed by signKey.
        String before_sign = getAllValueMap(map) + signKey;
        sign = MD5Utils.encode(before_sign);
        Logger.e("after sign:" + sign);
        // The plaintext looks like "pf=a&pid=3&time=100&sign=<md5>", and the sign always comes
        // last.
        String before_encrypt = mapAndString(map) + "&sign=" + sign;
        Logger.e("before encrypt:" + before_encrypt);
        // The String that Des.encode returns is turned into bytes with the platform default
        // charset before Base64 encoding.
        after_encrypt = Base64.encode(Des.encode(desKey, before_encrypt).getBytes());
        return after_encrypt;
    }


    private void encryptData(String url, Map<String, String> map, String desKey, String signKey,
                             StringCallback stringCallback, DataCallBack dataCallBack) {

        PostRequest request = OkHttpUtils.post(Constant.HTTPURL + url);

        JSONObject jsonObject = new JSONObject(map);

        /**
         * 此步骤是将多个参数拼接成一个json串以备打印
         */
        String json = jsonObject.toString();


        // The logged JSON has no "time" entry, because it is built before getEncryptData adds one.
        Logger.e("json-->" + json);

        String data = getEncryptData(map, desKey, signKey);


        // The server receives only the encrypted blob, under the single form field "data".
        Map<String, String> dataMap = new TreeMap<String, String>();
        dataMap.put("data", data);

        // The caller gets the exact encrypted payload before the request is sent; both init
        // methods pass null here.
        if(dataCallBack != null){
            dataCallBack.onData(data);
        }

        Logger.e("after encrypt:" + data);


        request.params(dataMap);
        // Connect and read time out after 20 seconds and writes after 600 seconds; the response
        // goes to stringCallback.
        request.connTimeOut(20000).readTimeOut(20000).writeTimeOut(600000).execute(stringCallback);

    }

    /**
     * Joins entries as key=value with "&" and then drops the trailing "&"; the map always holds at
     * least "time" here.
     */
    private String mapAndString(Map<String, String> paramMap) {
        String paramStr = "";
        Iterator<String> it = paramMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            String value = paramMap.get(key);
            paramStr += key + "=" + value + "&";
        }
        return paramStr.substring(0, paramStr.length() - 1);
    }

    /**
     * Gives the input for the MD5 sign: the values joined in sorted key order.
     */
    private String getAllValueMap(Map<String, String> paramMap) {
        String paramStr = "";
        Iterator<String> it = paramMap.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            String value = paramMap.get(key);
            paramStr += value;
        }
        return paramStr;
    }
}
