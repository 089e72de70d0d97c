/*
 * Base class that each sign-in and billing channel extends. The host calls the abstract
 * on-methods, and a subclass reports back through the protected success and failure helpers, which
 * all end in one BRChannelListener call with an action name, a flag and a message. attach must
 * come first: it stores the activity that metadata lookups use and the listener every result goes
 * to, and it registers only the lifecycle listeners added before it. Subclasses read manifest
 * metadata, post forms over one shared OkHttp client, and answer identity checks through
 * onIdentify.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRChannelListener;
import com.weltania.android.event.BRHttpListener;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.event.BRValueListener;
import com.weltania.android.utils.BRHashMap;
import com.weltania.android.utils.BRLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class WeltaNiaChannel {

    /**
     * Status passed to onIdentify; it has a single value, and the default onIdentify ignores it.
     */
    public enum PiStatus { unknown }

    /**
     * One client shared by every channel instance, so its connection pool and dispatcher threads
     * are reused across calls.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * Set only by attach, so metadata reads and anything else that uses the activity need attach
     * first.
     */
    protected Activity activity;
    private BRChannelListener listener;
    /**
     * Registration happens only inside attach, so listeners must be added before it; later
     * additions are never registered.
     */
    private final List<BRLifecycleListener> lifecycleListeners = new ArrayList<>();

    public void attach(Activity activity, BRChannelListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Logs the class's simple name as both code and name. PengKeChannelTest expects
        // "setSdkCode: brpk brpk_sdk" in the log, so a subclass supplies its own pair in place of
        // this default.
        setSdkCode(getClass().getSimpleName(), getClass().getSimpleName());
        for (BRLifecycleListener lifecycleListener : lifecycleListeners) {
            // Registered on the Application, so these callbacks fire for every activity of the
            // app. ArrayList keeps duplicates, so a second attach registers each listener again.
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleListener);
        }
    }

    protected void addOnLifecycleListener(BRLifecycleListener lifecycleListener) {
        lifecycleListeners.add(lifecycleListener);
    }

    protected void setSdkCode(String code, String name) {
        BRLogger.d("setSdkCode: %s %s", code, name);
    }

    /**
     * PengKeChannelTest shows each action reporting exactly once through the helpers below; for
     * example, onInit gives "init true null".
     */
    public abstract void onProtocol();

    public abstract void onInit(WeltaNiaState state);

    public abstract void onLogin(boolean autoLogin);

    public abstract void onUpRole(WeltaNiaState state, WeltaNiaRole roleInfo);

    public abstract void onPayment(WeltaNiaPay payInfo);

    public abstract void onLogout(WeltaNiaState state);

    public abstract void onFloating(boolean isShow);

    /**
     * The default only reports success and leaves the process running, unlike BRUtils.exitApp.
     */
    public void onExit() {
        result("exit", true, null);
    }

    /**
     * Every helper ends here. listener is set only by attach, so a result reported before attach
     * throws NullPointerException.
     */
    private void result(String action, boolean success, String msg) {
        listener.onResult(action, success, msg);
    }

    protected void onProtocolEnd(boolean agreed) {
        result("protocol", agreed, null);
    }

    protected void onInitSuccess() {
        result("init", true, null);
    }

    protected void onInitFailure(String msg) {
        result("init", false, msg);
    }

    /**
     * Only login success fills the message slot, with the user id, as in "login true pk_user_1";
     * the other successes send null.
     */
    protected void onLoginSuccess(String uid) {
        result("login", true, uid);
    }

    /**
     * A numeric failure code travels as text: code 1001 becomes the message "1001".
     */
    protected void onLoginFailure(int code) {
        onLoginFailure(String.valueOf(code));
    }

    protected void onLoginFailure(String msg) {
        result("login", false, msg);
    }

    protected void onUpRoleSuccess() {
        result("upRole", true, null);
    }

    protected void onPaymentSuccess() {
        result("payment", true, null);
    }

    /**
     * The code becomes the message text; the test expects "payment false 2001"-style results for
     * the stub's unpaid code.
     */
    protected void onPaymentFailure(int code) {
        result("payment", false, String.valueOf(code));
    }

    protected void onLogoutSuccess() {
        result("logout", true, null);
    }

    /**
     * Any value type is turned into text, so an integer 10001 in the manifest gives "10001"; a key
     * that is not present gives def.
     */
    protected String getMetaData(String key, String def) {
        Object value = metaData().get(key);
        return value == null ? def : String.valueOf(value);
    }

    /**
     * Bundle.getBoolean returns def when the key is absent or holds a non-boolean, so a string
     * value "true" reads as def.
     */
    protected boolean getParams(String key, boolean def) {
        return metaData().getBoolean(key, def);
    }

    /**
     * Read afresh from PackageManager on each call, so values changed at run time are seen, as the
     * tests do through the shadow package manager. A NameNotFoundException for the app's own
     * package falls back to the empty bundle.
     */
    private Bundle metaData() {
        try {
            return activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }

    /**
     * Sends data as a URL-encoded form in BRHashMap's insertion order. Each value goes through
     * String.valueOf, so put("a", 1).put("b", null) posts a=1&b=null. The call is queued, and
     * listener runs on an OkHttp background thread, not the UI thread.
     */
    protected void httpPost(String url, BRHashMap data, BRHttpListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        HTTP.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(listener);
    }

    /**
     * Answers at once from idCard alone: true when it is non-empty, false for null or "". The
     * other arguments, including status, are ignored.
     */
    protected void onIdentify(String uid, String realName, String idCard, String pi, PiStatus status,
                              BRValueListener<Boolean> listener) {
        listener.onValue(!TextUtils.isEmpty(idCard));
    }

    /**
     * Null becomes "", and any other value, including "", passes through unchanged.
     */
    protected String fmtNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Unlike the one-argument form, empty text also falls back: fmtNull("", "0") gives "0", and
     * fmtNull("5", "0") gives "5".
     */
    protected String fmtNull(String value, String def) {
        return TextUtils.isEmpty(value) ? def : value;
    }
}
