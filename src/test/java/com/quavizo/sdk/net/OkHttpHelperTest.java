/*
 * Runs OkHttpHelper against a local MockWebServer and checks each request's wire form: one data
 * form field that holds Base64 of Base64 DES text. That text is key=value pairs joined by &,
 * signed with an MD5 sign field. setUp points Constant.HTTPURL at the server and clears SDKModle,
 * so every test starts uninitialised. Answers arrive on the main looper, which await pumps. The
 * tests also check how SDKModle turns init, buoy and user answers into state.
 */
package com.quavizo.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okhttputils.callback.StringCallback;
import com.quavizo.sdk.Constant;
import com.quavizo.sdk.callback.DataCallBack;
import com.quavizo.sdk.model.BuoyInfoBean;
import com.quavizo.sdk.model.SDKModle;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {
    /**
     * The helper gets these keys, and decode reuses them to reverse its encoding; DES needs the
     * first to have at least 8 bytes.
     */
    private static final String DES_KEY = "des12345";
    private static final String SIGN_KEY = "sign-key";

    /**
     * JUnit makes one instance per test method, so each test gets its own server and port.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Endpoints are HTTPURL plus a path constant, so with the trailing slash from url("/")
        // each request path is "/" plus that constant.
        Constant.HTTPURL = server.url("/").toString();
        // SDKModle is one shared instance, so leftover init or user state from an earlier test is
        // wiped first.
        SDKModle.getInstance().clearSDKInfo();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void initInfoPostsSignedDataAndItsAnswerInitialisesTheSdk() throws Exception {
        // Answers are queued before the call, and the server hands them out in order, one per
        // request.
        server.enqueue(new MockResponse().setBody(
                "{\"state\":1,\"data\":{\"pay_url\":\"pay/index\",\"andspackagename\":[\"a.game\",\"b.game\"]}}"));
        AtomicReference<String> answer = new AtomicReference<>();
        OkHttpHelper.getInstance().initInfo("tg1", "pf1", 7, "app1", DES_KEY, SIGN_KEY, callback(answer));

        // Blocks until the helper's asynchronous post reaches the server.
        RecordedRequest request = server.takeRequest();
        assertEquals("/" + Constant.INIT, request.getPath());
        Map<String, String> fields = decode(dataField(request));
        assertEquals("android", fields.get("client_type"));
        assertEquals("pf1", fields.get("pf"));
        assertEquals("7", fields.get("pid"));
        assertEquals("tg1", fields.get("tgid"));
        assertEquals("app1", fields.get("appkey"));
        // time varies, so only its presence is checked; it is still among the signed values.
        assertTrue(fields.containsKey("time"));

        // setSDKInfo parses the raw answer body; state 1 marks success.
        SDKModle.getInstance().setSDKInfo(await(answer));
        assertTrue(SDKModle.getInstance().isInit());
        // A relative pay_url is made absolute by prefixing HTTPURL, so pay/index becomes the
        // server URL plus pay/index.
        assertEquals(Constant.HTTPURL + "pay/index", SDKModle.getInstance().getSDKInfo().getPay_url());
        // The andspackagename array becomes the package list in the same order.
        assertEquals(Arrays.asList("a.game", "b.game"), SDKModle.getInstance().getSDKInfo().getAppPackages());
    }

    @Test
    public void initInfo07073syLeavesOutEmptyGameidAndAFailedAnswerLeavesTheSdkUninitialised() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"state\":0,\"msg\":\"bad pid\"}"));
        AtomicReference<String> answer = new AtomicReference<>();
        // Arguments come in a different order than initInfo: pf, pid, gameid, then tgid.
        OkHttpHelper.getInstance().initInfo07073sy("pf1", 7, "", "tg1", DES_KEY, SIGN_KEY, callback(answer));

        Map<String, String> fields = decode(dataField(server.takeRequest()));
        // An empty gameid is left out of the signed fields entirely rather than sent empty.
        assertFalse(fields.containsKey("gameid"));
        assertEquals("tg1", fields.get("tgid"));

        // A state of 0 makes setSDKInfo keep nothing, so isInit stays false and the info stays
        // null.
        SDKModle.getInstance().setSDKInfo(await(answer));
        assertFalse(SDKModle.getInstance().isInit());
        assertNull(SDKModle.getInstance().getSDKInfo());
    }

    @Test
    public void buoyInfoHandsOnThePostedDataAndParsesItsAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"state\":1,\"data\":{}}"));
        server.enqueue(new MockResponse().setBody("{\"username\":\"u1\",\"gift_url\":\"gift/list\"}"));
        // The buoy call is made on an initialised SDK: init is answered with state 1 first and its
        // request is taken and ignored.
        OkHttpHelper.getInstance().initInfo("tg1", "pf1", 7, null, DES_KEY, SIGN_KEY, callback(new AtomicReference<String>()));
        server.takeRequest();

        AtomicReference<String> answer = new AtomicReference<>();
        final AtomicReference<String> handed = new AtomicReference<>();
        OkHttpHelper.getInstance().getBuoyInfo("g9", "tok", "u1", callback(answer), new DataCallBack() {
            @Override
            public void onData(String data) {
                handed.set(data);
            }
        });

        RecordedRequest request = server.takeRequest();
        assertEquals("/" + Constant.BUOYINFO, request.getPath());
        String data = dataField(request);
        // The callback gets the decoded form value itself, the same string decode reads below.
        assertEquals(data, handed.get());
        Map<String, String> fields = decode(data);
        assertEquals("g9", fields.get("gameid"));
        assertEquals("tok", fields.get("token"));
        assertEquals("u1", fields.get("username"));

        // gift_url, like pay_url, is made absolute with HTTPURL.
        BuoyInfoBean buoyInfo = BuoyInfoBean.parse(await(answer));
        assertEquals("u1", buoyInfo.getUsername());
        assertEquals(Constant.HTTPURL + "gift/list", buoyInfo.getGift_url());
    }

    @Test
    public void userInfoIsKeptOnlyFromASuccessfulAnswer() {
        // A state of 0 keeps nothing even though data holds a username.
        SDKModle.getInstance().setUserInfo("{\"state\":0,\"data\":{\"username\":\"u1\"}}");
        assertNull(SDKModle.getInstance().getUserInfo());

        // Name and token are read from the answer's data object.
        SDKModle.getInstance().setUserInfo("{\"state\":1,\"data\":{\"username\":\"u1\",\"token\":\"tok\"}}");
        assertEquals("u1", SDKModle.getInstance().getUserInfo().getUsername());
        assertEquals("tok", SDKModle.getInstance().getUserInfo().getToken());
    }

    /**
     * Stores the body, or an error text, so await stops at the first outcome instead of waiting
     * out its limit.
     */
    private static StringCallback callback(final AtomicReference<String> answer) {
        return new StringCallback() {
            @Override
            public void onSuccess(String body) {
                answer.set(body);
            }

            @Override
            public void onError(Exception e) {
                answer.set("error: " + e);
            }
        };
    }

    private static String await(AtomicReference<String> answer) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds; each round runs the main looper, where the
        // answer is posted, because nothing else drives it in a Robolectric test.
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // null means no answer came within the limit.
        return answer.get();
    }

    private static String dataField(RecordedRequest request) throws Exception {
        String body = request.getBody().readUtf8();
        // The body must be a single data field, since any & would mean another form field.
        assertTrue(body, body.startsWith("data=") && !body.contains("&"));
        // Form encoding escapes the Base64 characters + / and =, so the value is URL-decoded
        // first.
        return URLDecoder.decode(body.substring("data=".length()), "UTF-8");
    }

    /** Base64, then DES with the des key; checks the sign and returns the other fields. */
    private static Map<String, String> decode(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes())));
        // Two Base64 layers: the posted text decodes to Base64 text, which decodes to the cipher
        // bytes.
        byte[] encrypted = Base64.getDecoder().decode(Base64.getDecoder().decode(data));
        Map<String, String> fields = new TreeMap<>();
        for (String pair : new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8).split("&")) {
            // Each pair splits at its first =, so a value may itself contain =.
            fields.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        // sign is removed so it is not among the values it signs.
        String sign = fields.remove("sign");
        StringBuilder values = new StringBuilder();
        // TreeMap yields values in key order, joined with no separators, e.g. appkey, client_type,
        // pf, pid, tgid, time for init.
        for (String value : fields.values()) {
            values.append(value);
        }
        // The expected sign is MD5 over the joined values followed by the sign key.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((values + SIGN_KEY).getBytes(StandardCharsets.UTF_8));
        // %032x of the unsigned BigInteger keeps leading zeros, giving 32 lowercase hex digits in
        // the same format as MD5Utils.encode.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);
        return fields;
    }
}
