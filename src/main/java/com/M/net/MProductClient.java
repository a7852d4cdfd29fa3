/*
 * Wraps one shared AsyncHttpClient in static helpers. They prefix the API endpoint to relative
 * URLs, apply a 30 second timeout and return the library's handle object. In-app page URLs are
 * built from the same root, which comes from the mproduct.server system property or a built-in
 * default. MBaseRequest posts through post() and cancels through the cancel methods.
 */
package com.M.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

public class MProductClient {
    /**
     * Read once at class load, so changing the property later has no effect. It must end with a
     * slash, because paths are appended directly.
     */
    private static final String BASE_ROOT = System.getProperty("mproduct.server", "http://203.0.113.10/");

    public static final String WEBBROWSER_FAQ_URL = BASE_ROOT + "help";
    public static final String WEBBROWSER_ABOUT_URL = BASE_ROOT + "aboutus";
    public static final String WEBBROWSER_FORGET_PASSWD = BASE_ROOT + "forgetpassword";
    public static final String WEBBROWSER_MEMBER_URL = BASE_ROOT + "member";
    public static final String WEBBROWSER_DOWNLOAD = BASE_ROOT + "download";
    public static final String WEBBROWSER_DONG_QRCODE_URL = BASE_ROOT + "qcode";
    public static final String WEBBROWSER_ACTIVITY_HELP_URL = BASE_ROOT + "shophelp";
    public static final String WEBBROWSER_REGISTER_HELP_URL = BASE_ROOT + "reghelp";

    /**
     * Ends with a question mark, so the relative url passed to get or post is appended as a query
     * string. MBaseRequest passes an empty one.
     */
    private static final String BASE_API_URL = BASE_ROOT + "appinterface?";


    /**
     * In milliseconds: 30 * 1000 = 30000, which is 30 seconds. It is set on the client before
     * every call.
     */
    private static int HTTP_TIMEOUT = 30 * 1000;
    /**
     * Shared by all callers; cancelAll swaps in a new instance.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();


    public static Object get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(HTTP_TIMEOUT);
        return client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    public static Object get(String url, RequestParams params, Context context, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(HTTP_TIMEOUT);
        return client.get(context, getAbsoluteUrl(url), params, responseHandler);
    }

    public static Object post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(HTTP_TIMEOUT);
        return client.post(getAbsoluteUrl(url), params, responseHandler);
    }

    public static Object post(String url, RequestParams params, Context context, AsyncHttpResponseHandler responseHandler) {
        client.setTimeout(HTTP_TIMEOUT);
        return client.post(context, getAbsoluteUrl(url), params, responseHandler);
    }


    /**
     * Unlike get and post, the url is used as given and not prefixed with the API endpoint.
     */
    public static Object downloadFile(String url, RequestParams params, FileAsyncHttpResponseHandler responseHandler) {
        client.setTimeout(HTTP_TIMEOUT);
        return client.get(url, params, responseHandler);
    }

    public static Object downloadFile(String url, RequestParams params, Context context, FileAsyncHttpResponseHandler responseHandler) {
        client.setTimeout(HTTP_TIMEOUT);
        return client.get(context, url, params, responseHandler);
    }

    /**
     * context is unused. requestHandle must be the RequestHandle returned by one of the calls
     * above, and cancel(true) may interrupt a request that is running.
     */
    public static void cancel(Context context, Object requestHandle) {
        ((RequestHandle) requestHandle).cancel(true);
    }

    /**
     * Cancels all requests started with this context and interrupts any that are running.
     */
    public static void cancel(Context context) {
        client.cancelRequests(context, true);
    }

    /**
     * Shuts down the current client's connection manager, which ends its connections, then creates
     * a fresh client for later calls. The new client gets its timeout on its first call.
     */
    public static void cancelAll() {
        client.getHttpClient().getConnectionManager().shutdown();
        client = new AsyncHttpClient();
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        return BASE_API_URL + relativeUrl;
    }
}
