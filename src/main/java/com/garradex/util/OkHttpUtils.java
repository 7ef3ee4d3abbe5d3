/*
 * Singleton wrapper over one shared OkHttpClient. The GET-style static methods build a GET
 * request, and the others build a form-encoded POST or PUT; all of them enqueue the call, so it
 * runs off the calling thread. deliverySuccess and deliveryFailure post results through
 * CallbackSuccessRunnable and CallbackFailureRunnable to a main-thread Handler.
 */
package com.garradex.util;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends requests asynchronously. Replies reach the ResultCallback on the main thread through
 * JsonResponseCallback. A request that cannot be built goes to onFailure as well.
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;

    /**
     * One client serves every request, so connections and threads are shared.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread calls
     * the delivery methods.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
    }

    private static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    void deliveryFailure(ResultCallback callback, Exception e) {
        handler.post(new CallbackFailureRunnable(this, callback, e));
    }

    void deliverySuccess(ResultCallback callback, Object data) {
        handler.post(new CallbackSuccessRunnable(this, callback, data));
    }

    private void getRequest(String url, ResultCallback callback) {
        Request request;
        try {
            // Builder.url throws on a malformed URL. Catching it here sends the error to the
            // callback on the main thread instead of throwing to the caller.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            deliveryFailure(callback, e);
            return;
        }
        client.newCall(request).enqueue(new JsonResponseCallback(this, callback));
    }

    /**
     * Sends the pairs as a form body with the given method ("POST" or "PUT").
     */
    private void formRequest(String method, String url, ResultCallback callback, List<NameValuePair2> params) {
        Request request;
        try {
            FormBody.Builder form = new FormBody.Builder();
            // A null list still yields an empty form body, which OkHttp needs, because it rejects
            // POST and PUT without a body.
            if (params != null) {
                for (NameValuePair2 pair : params) {
                    form.add(pair.name, pair.value);
                }
            }
            // FormBody url-encodes each name and value. A null name or value makes add throw, and
            // the catch routes that error to the failure callback.
            request = new Request.Builder().url(url).method(method, form.build()).build();
        } catch (Exception e) {
            deliveryFailure(callback, e);
            return;
        }
        client.newCall(request).enqueue(new JsonResponseCallback(this, callback));
    }

    /**
     * get, getAsync and request send the same GET; each returns at once and answers later through
     * the callback.
     */
    public static void get(String url, ResultCallback callback) {
        getInstance().getRequest(url, callback);
    }

    public static void getAsync(String url, ResultCallback callback) {
        getInstance().getRequest(url, callback);
    }

    public static void request(String url, ResultCallback callback) {
        getInstance().getRequest(url, callback);
    }

    /**
     * post, postAsync, postForm, postFormAsync and requestWithParams all send the same form POST.
     */
    public static void post(String url, ResultCallback callback, List<NameValuePair2> params) {
        getInstance().formRequest("POST", url, callback, params);
    }

    public static void postAsync(String url, ResultCallback callback, List<NameValuePair2> params) {
        getInstance().formRequest("POST", url, callback, params);
    }

    public static void postForm(String url, ResultCallback callback, List<NameValuePair2> params) {
        getInstance().formRequest("POST", url, callback, params);
    }

    public static void postFormAsync(String url, ResultCallback callback, List<NameValuePair2> params) {
        getInstance().formRequest("POST", url, callback, params);
    }

    public static void requestWithParams(String url, ResultCallback callback, List<NameValuePair2> params) {
        getInstance().formRequest("POST", url, callback, params);
    }

    /**
     * The pairs go in the form body, like every other order action.
     */
    public static void requestWithHeaders(String url, ResultCallback callback, List<NameValuePair2> headers) {
        getInstance().formRequest("POST", url, callback, headers);
    }

    public static void put(String url, ResultCallback callback, List<NameValuePair2> params) {
        getInstance().formRequest("PUT", url, callback, params);
    }
}
