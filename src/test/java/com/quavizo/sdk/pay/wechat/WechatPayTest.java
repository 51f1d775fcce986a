/*
 * Robolectric tests of the WeChat pay path. ZqhyWXpay starts the separate pay plug-in with an
 * order and forwards a result to an entry activity in the host app. AppReciverZq turns plug-in
 * results into PayCallBack calls, or, when no callback is set, reloads or closes the H5 page. Its
 * behaviour depends on the static H5WebActivity fields and the BUOY_WXPAY cache entry, so each
 * test sets these before broadcasting.
 */
package com.quavizo.sdk.pay.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.ui.H5WebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WechatPayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Records callback calls so the test checks both which ran and their order.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void startLaunchesThePayPluginWithTheOrder() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The order is built from JSON holding only out_trade_no and wx_url.
        WechatPayBean order = WechatPayBean.prase(new JSONObject("{\"out_trade_no\":\"o1\",\"wx_url\":\"weixin://pay/1\"}"));
        ZqhyWXpay.getWxpay(activity).Start(order.getOut_trade_no(), order.getWx_url());

        // Robolectric records started intents instead of launching them, so each can be inspected.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The plug-in is reached by an explicit component in another package.
        assertEquals("com.quavizo.asia.wxplugin", started.getComponent().getPackageName());
        assertEquals("com.quavizo.asia.wxplugin.wechatpay.PayActivity", started.getComponent().getClassName());
        assertEquals(activity.getPackageName(), started.getStringExtra("package"));
        assertEquals("weixin://pay/1", started.getStringExtra("wx_url"));
        assertEquals("o1", started.getStringExtra("out_trade_no"));
        // A default of -1 makes a missing orientation extra fail the comparison.
        assertEquals(activity.getResources().getConfiguration().orientation, started.getIntExtra("orientation", -1));
    }

    @Test
    public void handlerMsgForwardsTheResultToTheGame() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ZqhyWXpay.getWxpay(activity).handlerMsg(result("o1", "SUCCESS", "ok"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The target class is the host app's package name plus a fixed suffix, so it follows
        // whichever app embeds the SDK.
        assertEquals(activity.getPackageName() + ".wxpay.paytendWXEntryActivity", started.getComponent().getClassName());
        assertEquals("o1", started.getStringExtra("out_trade_no"));
        assertEquals("SUCCESS", started.getStringExtra("return_code"));
        assertEquals("ok", started.getStringExtra("return_msg"));
    }

    @Test
    public void payResultReachesTheCallbackAndSuccessClosesThePage() {
        H5WebActivity page = openPage();
        // sdkCallBack is static and survives between tests, so each test sets it explicitly.
        H5WebActivity.sdkCallBack = new PayCallBack() {
            @Override
            public void onPaySuccess(String out_trade_no) {
                calls.add("success " + out_trade_no);
            }

            @Override
            public void onPayFailure(String msg) {
                calls.add("failure " + msg);
            }

            @Override
            public void onPayCancel() {
                calls.add("cancel");
            }
        };

        broadcast(result("o1", "FAIL", "no money"));
        broadcast(result("o1", "CANCEL", null));
        // Failure and cancel leave the page open; only success finishes it.
        assertFalse(page.isFinishing());
        broadcast(result("o1", "SUCCESS", "ok"));

        assertEquals(3, calls.size());
        assertEquals("failure no money", calls.get(0));
        assertEquals("cancel", calls.get(1));
        assertEquals("success o1", calls.get(2));
        ShadowActivity shadow = shadowOf(page);
        assertTrue(page.isFinishing());
        // 36868 is the result code checked both here and when a buoy page closes.
        assertEquals(36868, shadow.getResultCode());
        // callback_data holds an empty data, the plug-in's return_msg and state "1", all as
        // strings, in this key order.
        assertEquals("{\"data\":\"\",\"msg\":\"ok\",\"state\":\"1\"}", shadow.getResultIntent().getStringExtra("callback_data"));
    }

    @Test
    public void buoyPaySuccessReloadsThePageForItsOrderAndClosesItForAnother() throws Exception {
        // A null callback selects the buoy branch.
        H5WebActivity.sdkCallBack = null;
        H5WebActivity page = openPage();
        File cache = new File(app.getCacheDir(), "ACache");
        cache.mkdirs();
        // Writes the buoy order id where ACache reads it: the file ACache/BUOY_WXPAY holding the
        // id as UTF-8.
        try (FileOutputStream out = new FileOutputStream(new File(cache, "BUOY_WXPAY"))) {
            out.write("b7".getBytes("UTF-8"));
        }

        // The order matches the cached id, so the page reloads once and stays open.
        broadcast(result("b7", "SUCCESS", "ok"));
        assertEquals(1, shadowOf(webView(page)).getReloadInvocations());
        assertFalse(page.isFinishing());

        // Another order id closes the page with result code 36868 instead.
        broadcast(result("other", "SUCCESS", "ok"));
        assertTrue(page.isFinishing());
        assertEquals(36868, shadowOf(page).getResultCode());
    }

    @Test
    public void h5PageLoadsTheUrlItIsStartedWith() {
        H5WebActivity page = openPage();
        // onCreate publishes the page in the static field.
        assertEquals(page, H5WebActivity.activity);
        assertEquals("http://127.0.0.1/pay.html", shadowOf(webView(page)).getLastLoadedUrl());
    }

    private H5WebActivity openPage() {
        Intent intent = new Intent(app, H5WebActivity.class).putExtra(H5WebActivity.EXTRA_URL, "http://127.0.0.1/pay.html");
        return Robolectric.buildActivity(H5WebActivity.class, intent).setup().get();
    }

    private static WebView webView(Activity page) {
        // The WebView is the content frame's only child, because onCreate passes it straight to
        // setContentView.
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Carries the three extras a plug-in result has; a null return_msg is allowed, as in the
     * cancel case.
     */
    private static Intent result(String outTradeNo, String returnCode, String returnMsg) {
        return new Intent().putExtra("out_trade_no", outTradeNo).putExtra("return_code", returnCode).putExtra("return_msg", returnMsg);
    }

    /** Sent as the pay plug-in does, to the receiver that the manifest declares. */
    private void broadcast(Intent result) {
        // Naming the receiver class delivers only to it; idling then runs its onReceive, which
        // Robolectric queues on the main looper.
        app.sendBroadcast(result.setClassName(app, AppReciverZq.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
