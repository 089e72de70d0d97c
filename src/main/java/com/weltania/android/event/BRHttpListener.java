/*
 * Adapts OkHttp's two callbacks to one success method and one failure method. A transport
 * IOException and anything thrown while handling the response both reach onFailure with the
 * error's message, which may be null.
 */
package com.weltania.android.event;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class BRHttpListener implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
        onFailure(e, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            onSuccess(response);
        } catch (Throwable e) {
            onFailure(e, e.getMessage());
        }
    }

    protected abstract void onSuccess(Response response) throws Throwable;

    protected abstract void onFailure(Throwable error, String msg);
}
