/*
 * Adapts the WeltaNia channel flow to the PKGameSDK singleton. Init, login, role, payment and
 * logout calls are forwarded to it, and results come back through sdkCallback, which maps numeric
 * codes onto the parent's success and failure callbacks. A successful SDK login is not final:
 * verifyUserToken posts the token with a signature to a check URL, and onLoginSuccess fires only
 * after updateUserIdentify has passed identity fields to onIdentify. The constructor registers the
 * instance as a lifecycle listener, so activity events reach the SDK.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.Response;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRHttpListener;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.event.BRValueListener;
import com.weltania.android.utils.BRHashMap;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.hnxd.pksuper.protocol.request.PKPayInfo;
import com.hnxd.pksuper.protocol.request.PKReportRoleInfo;
import com.hnxd.pksuper.protocol.response.PkUserInfo;
import com.hnxd.pksuper.protocol.sdk.IPKGameCallBack;
import com.hnxd.pksuper.protocol.sdk.PKGameSDK;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class PengKeChannel extends WeltaNiaChannel implements BRLifecycleListener {

    static final String TAG = "朋克";
    static final String FLAG = "brpk";

    public PengKeChannel() {
        addOnLifecycleListener(this);
        BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
    }

    @Override
    protected void setSdkCode(String code, String name) {
        // Ignores the arguments and always registers "brpk" and "brpk_sdk".
        super.setSdkCode(FLAG, FLAG + "_sdk");
    }

    @Override
    public void onProtocol() {
        super.onProtocolEnd(true);
    }

    @Override
    public void onInit(WeltaNiaState state) {
        BRLogger.d("onInit...start...");
        // The outcome arrives later in sdkCallback.onInitState, not from this call.
        PKGameSDK.getInstance().init(activity, sdkCallback);
        BRLogger.d("onInit....end....");
    }

    @Override
    public void onLogin(boolean autoLogin) {
        BRLogger.d("onLogin...start...%s", String.valueOf(autoLogin));
        // autoLogin is only logged; the result comes back in LoginState.
        PKGameSDK.getInstance().login();
        BRLogger.d("onLogin....end....");
    }

    @Override
    public void onUpRole(WeltaNiaState state, WeltaNiaRole roleInfo) {
        BRLogger.d("onUpRole...start...%s", BRJson.toJson(roleInfo));
        PKReportRoleInfo actionInfo = new PKReportRoleInfo();
        actionInfo.setRole_id(fmtNull(roleInfo.getRoleId(), "0"));
        actionInfo.setRole_name(fmtNull(roleInfo.getRoleName()));
        actionInfo.setRole_level(fmtNull(roleInfo.getRoleLevel(), "0"));
        actionInfo.setZone_id(fmtNull(roleInfo.getServerId(), "0"));
        actionInfo.setZone_name(fmtNull(roleInfo.getServerName()));
        actionInfo.setBalance(fmtNull(roleInfo.getBalance(), "0"));
        actionInfo.setVip(fmtNull(roleInfo.getVipLevel(), "0"));
        actionInfo.setParty_name(fmtNull(roleInfo.getPartyName()));
        actionInfo.setAttach(fmtNull(null));
        PKGameSDK.getInstance().submitRoleInfo(activity, actionInfo);
        // Success is reported straight after the submit call, without waiting for any result from
        // the SDK.
        super.onUpRoleSuccess();
        BRLogger.d("onUpRole....end....");
    }

    @Override
    public void onPayment(WeltaNiaPay payInfo) {
        BRLogger.d("onPayment...start...%s", BRJson.toJson(payInfo));
        PKPayInfo actionInfo = new PKPayInfo();
        // The price is divided by 100 as a float, so 600 becomes 6.0. The order number is sent
        // both as attach and as cp_order_sn.
        actionInfo.setAmount(BRUtils.fmtInt(payInfo.getProductPrice()) / 100f);//元
        actionInfo.setRole_id(fmtNull(payInfo.getRoleId(), "0"));
        actionInfo.setAttach(fmtNull(payInfo.getOrderNum()));
        actionInfo.setRole_name(fmtNull(payInfo.getRoleName()));
        actionInfo.setProduct_id(fmtNull(payInfo.getProductId(), "0"));
        actionInfo.setProduct_name(fmtNull(payInfo.getProductName()));
        actionInfo.setCp_order_sn(fmtNull(payInfo.getOrderNum()));
        actionInfo.setZone_id(fmtNull(payInfo.getServerId(), "0"));
        actionInfo.setZone_name(fmtNull(payInfo.getServerName()));
        actionInfo.setRole_level(BRUtils.fmtInt(payInfo.getRoleLevel()));
        PKGameSDK.getInstance().pay(activity, actionInfo);
        BRLogger.d("onPayment....end....");
    }

    @Override
    public void onLogout(WeltaNiaState state) {
        BRLogger.d("onLogout...start...");
        PKGameSDK.getInstance().onGameLogout();
        BRLogger.d("onLogout....end....");
    }

    @Override
    public void onExit() {
        BRLogger.d("onExit...start...");
        // No SDK call is made on exit; only the parent's handling runs.
        super.onExit();
        BRLogger.d("onExit....end....");
    }

    @Override
    public void onFloating(boolean isShow) {
        // Only logged; nothing is forwarded to the SDK.
        BRLogger.d("onFloating...start...%s", String.valueOf(isShow));
    }

    private final IPKGameCallBack sdkCallback = new IPKGameCallBack() {

        @Override
        public void onInitState(int code, String msg) {
            BRLogger.d("%d %s", code, msg);
            // Only code 1 counts as init success; every other code goes to onInitFailure with the
            // SDK's message.
            switch (code) {
                case 1:
                    PengKeChannel.super.onInitSuccess();
                    break;
                default:
                    PengKeChannel.super.onInitFailure(msg);
                    break;
            }
        }

        @Override
        public void LoginState(int code, PkUserInfo info) {
            BRLogger.d("%d %s", code, BRJson.toJson(info));
            switch (code) {
                // Code 1000 starts the server-side token check rather than reporting login success
                // directly.
                case 1000://登录成功
                    verifyUserToken(info);
                    break;
                default:
                    PengKeChannel.super.onLoginFailure(code);
                    break;
            }
        }

        @Override
        public void onPayState(int code) {
            BRLogger.d("%d", code);
            switch (code) {
                // Only 2000 counts as a payment success; every other code is passed as-is to
                // onPaymentFailure.
                case 2000: // 支付成功
                    PengKeChannel.super.onPaymentSuccess();
                    break;
                default:
                    PengKeChannel.super.onPaymentFailure(code);
                    break;
            }
        }

        @Override
        public void onLogout(int code) {
            BRLogger.d("%d", code);
            // Codes other than 3000 are ignored, so the parent is told nothing about them.
            switch (code) {
                case 3000://注销成功
                    // When the "LogoutExit" param is true, the app exits instead of reporting
                    // logout success.
                    if (getParams("LogoutExit", false)) {
                        BRUtils.exitApp();
                    } else {
                        PengKeChannel.super.onLogoutSuccess();
                    }
                    break;
            }
        }
    };

    private void verifyUserToken(final PkUserInfo info) {
        BRLogger.d("%s", "");
        BRHashMap data = new BRHashMap()
                .put("app_id", getMetaData("PK_APPID", ""))
                .put("mem_id", info.getPublish_user_id())
                .put("user_token", info.getCp_user_token());
        // The sign is computed over the three entries above before it is added, so it never covers
        // itself.
        data.put("sign", generationSign(data));
        // The check URL comes from PK_CHECK_URL metadata, with a built-in default.
        httpPost(getMetaData("PK_CHECK_URL", "https://sdk.channel.example/cp/user/check"), data, new BRHttpListener() {
            @Override
            protected void onSuccess(Response response) throws Throwable {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // the response carries identity data, so only the status is logged
                    Log.e(TAG, json.optString("status"));
                    // Status must be the string "1". Any other value throws with the server's msg,
                    // and the catch turns that into onLoginFailure, as it does for parse errors
                    // and missing fields.
                    if (TextUtils.equals("1", json.getString("status"))) {
                        updateUserIdentify(info, json);
                    } else {
                        throw new IllegalArgumentException(json.getString("msg"));
                    }
                } catch (Throwable e) {
                    BRLogger.w(e);
                    PengKeChannel.super.onLoginFailure(e.getMessage());
                }
            }

            @Override
            protected void onFailure(Throwable error, String msg) {
                BRLogger.w(error, msg);
                // Network failures also end the login with onLoginFailure.
                PengKeChannel.super.onLoginFailure(msg);
            }
        });
    }

    private void updateUserIdentify(final PkUserInfo info, JSONObject json) throws JSONException {
        BRLogger.d("%s", "");
        // getJSONObject and getString throw when data, real_name, id_card or pi is missing, which
        // makes onSuccess fail the login.
        JSONObject data = json.getJSONObject("data");
        onIdentify(info.getPublish_user_id(), data.getString("real_name"),
                data.getString("id_card"), data.getString("pi"), PiStatus.unknown, new BRValueListener<Boolean>() {
                    @Override
                    public void onValue(Boolean status) {
                        // The Boolean from onIdentify is ignored: login succeeds with the publish
                        // user id whatever value arrives.
                        PengKeChannel.super.onLoginSuccess(info.getPublish_user_id());
                    }
                });
    }

    private String generationSign(BRHashMap data) {
        // Appends key=value& for each entry in data's keySet order, then app_key= followed by the
        // PK_SERVERKEY value, and hashes the result with BRUtils.getLongMd5. For example,
        // app_id=A, mem_id=M and user_token=T in that order give
        // "app_id=A&mem_id=M&user_token=T&app_key=K".
        StringBuilder builder = new StringBuilder();
        for (String key : data.keySet()) {
            builder.append(key)
                    .append("=")
                    .append(data.get(key))
                    .append("&");
        }
        builder.append("app_key").append("=").append(getMetaData("PK_SERVERKEY", ""));
        return BRUtils.getLongMd5(builder.toString());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        BRLogger.d("onActivityCreated...start...%s...%s", activity, bundle);
        // onCreate is forwarded for every activity, while the other callbacks check for
        // this.activity first.
        PKGameSDK.getInstance().onCreate(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BRLogger.d("onActivityStarted...start...%s", activity);
        if (activity == this.activity) {
            // Each start of the game activity sends both onRestart and onStart.
            PKGameSDK.getInstance().onRestart(activity);
            PKGameSDK.getInstance().onStart(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BRLogger.d("onActivityResumed...start...%s", activity);
        if (activity == this.activity) {
            PKGameSDK.getInstance().onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        BRLogger.d("onActivityPaused...start...%s", activity);
        if (activity == this.activity) {
            PKGameSDK.getInstance().onPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        BRLogger.d("onActivityStopped...start...%s", activity);
        if (activity == this.activity) {
            PKGameSDK.getInstance().onStop(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BRLogger.d("onActivityDestroyed...start...%s", activity);
        if (activity == this.activity) {
            PKGameSDK.getInstance().onDestroy(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
        // Forwarded with the channel's activity, for every request code.
        PKGameSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);
        PKGameSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onConfiguration(Configuration newConfig) {
        BRLogger.d("onConfiguration...start...%s", newConfig);
    }
}
