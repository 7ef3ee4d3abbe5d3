/*
 * Assembles request URLs for the REST server as plain strings: each builder joins a path and a
 * query, may add a signature, then passes the result through buildUrl and appends the v and
 * platform parameters. Signing is fixed per instance, off for the no-argument constructor and on
 * for the two-argument one, which stores the user id and key that signUrl mixes with the current
 * time. Device fields are read when the instance is created, and platformParams captures them
 * through field-initializer order. The alias methods near the end delegate to buildQueryUrl,
 * buildPayloadUrl or toQueryString.
 */
package com.garradex.api;

import android.os.Build;
import android.util.Log;

import com.garradex.BaseApp;
import com.garradex.common.DeviceIdUtil;
import com.garradex.crypto.PasswordEncoder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RestUrlBuilder {

    // The server address; tests and the start command point it elsewhere with -Dgarradex.baseUrl.
    private String baseUrl = System.getProperty("garradex.baseUrl", "https://rest.shop.example/");

    private String accessToken = null;
    /**
     * Set only by the constructors; when true, buildQueryUrl, buildPayloadUrl and buildEncodedUrl
     * route the query through signUrl.
     */
    private Boolean signEnabled = false;
    /**
     * Sent as the uid parameter by signUrl.
     */
    private String userId = null;
    /**
     * Opens the text that signUrl signs, so the same key must be used for a whole session of
     * requests from this instance.
     */
    private String secretKey = null;
    private String platform = "android";
    /**
     * Read once per instance from DeviceIdUtil with the context from BaseApp, then sent as uuid in
     * the login query and in platformParams.
     */
    private String deviceUuid = DeviceIdUtil.getDeviceId(BaseApp.getContext());
    /**
     * Only buildLoginUrl sends this, as the device parameter; brand B, model M and release 10 give
     * Android:B-M(OS:10).
     */
    private String deviceInfo = "Android" + ":" + Build.BRAND + "-" + Build.MODEL + "(OS:" + android.os.Build.VERSION.RELEASE + ")";
    /**
     * Must stay below platform and deviceUuid: field initializers run top to bottom, so moving it
     * up would capture null for both.
     */
    private String platformParams = "&platform=" + this.platform + "&uuid=" + this.deviceUuid;

    /**
     * Unsigned builder: URLs carry only the query, v and platform parameters.
     */
    public RestUrlBuilder() {
        signEnabled = false;
    }

    /**
     * Signed builder: the query, payload and encoded builders add t, k and uid through signUrl.
     */
    public RestUrlBuilder(String userId, String secretKey) {
        signEnabled = true;
        this.userId = userId;
        this.secretKey = secretKey;
    }

    /**
     * Prefixes the baseUrl field and replaces each space with %20 and nothing else, so "a b?x=1"
     * becomes baseUrl + "a%20b?x=1"; the v and platformParams parts are appended after this call
     * and never pass through it.
     */
    private String buildUrl(String url) {

        return this.baseUrl + url.replaceAll(" ", "%20");
    }


    // 用secretKey对请求签名，追加t、k、uid参数；userId或secretKey为空时返回null
    @SuppressWarnings("deprecation")
    private String signUrl(String restUrlString, String userAccount,
                           String payload) {

        String url = null;
        String sign = null;

        // Both fields are checked with isEmpty, so they must be non-null here; only the
        // two-argument constructor sets them.
        if (!userId.isEmpty() && !secretKey.isEmpty()) {
            Long time = System.currentTimeMillis();
            // Null payload and account count as empty, so the signed text never contains the word
            // null for them.
            payload = payload == null ? "" : payload;
            userAccount = userAccount == null ? "" : userAccount;
            // Signed text is key, account, millisecond time and payload in that order; key K,
            // account a/b, time 1000 and no payload give "Ka/b1000", and the same time value is
            // sent as t.
            sign = PasswordEncoder.encode(this.secretKey + userAccount + time
                    + payload);

            // The parameters start with &, so restUrlString is expected to already hold the ?
            // separator.
            url = restUrlString + "&t=" + time + "&k=" + sign + "&uid="
                    + this.userId;
        }

        return url;
    }

    /**
     * Returns null if account or password is null; otherwise builds
     * fragment?account=..&device=..&uuid=..&userType=2&t=..&k=.. and then adds the base URL, v and
     * platform parameters, regardless of signEnabled.
     */
    public String buildLoginUrl(String urlFragment, String userAccount,
                                String password) {
        String loginUrlString = null;
        if (userAccount != null && password != null) {

            loginUrlString = urlFragment + "?account=" + userAccount + "&device="
                    + this.deviceInfo + "&" + "uuid=" + this.deviceUuid
                    + "&userType=2";
            String urlEnd = "";

            Long time = System.currentTimeMillis();

            // The raw password never enters the URL; only this encoded form feeds the signature.
            password = PasswordEncoder.encode(password);

            String sign;

            // Signature order is encoded password, account, time; t below repeats the same time
            // value.
            sign = PasswordEncoder.encode(password + userAccount + time.toString());

            urlEnd = "&" + "t=" + time.toString() + "&k=" + sign;

            loginUrlString = loginUrlString + urlEnd;

            loginUrlString = buildUrl(loginUrlString) + "&v=" + 11 + platformParams;
        }

        return loginUrlString;
    }

    /**
     * The baseUrl parameter is a path prefix that shadows the field; the field is added later by
     * buildUrl. Null or empty prefix returns "" with no base, v or platform parts. Unsigned,
     * "order", "list" and [page=1] give field + "order/list?page=1&v=11" + platformParams.
     */
    public String buildQueryUrl(String baseUrl, String urlFragment,
                                List<? extends NameValuePair> params) {

        String queryUrlString = "";
        if (baseUrl != null) {

            if (!baseUrl.isEmpty()) {
                if (urlFragment != null) {
                    queryUrlString = baseUrl + "/" + urlFragment + "?";
                } else {
                    queryUrlString = baseUrl + "?";
                }

                if (params != null) {
                    queryUrlString = queryUrlString + toQueryString(params);
                }

                if (this.signEnabled) {
                    // The fragment stands in as the account part of the signature and the payload
                    // is empty.
                    String signedUrlString = signUrl(queryUrlString, urlFragment, null);
                    // When signUrl declines because id or key is empty, the unsigned query is
                    // kept.
                    if (signedUrlString != null) {
                        queryUrlString = signedUrlString;
                    }
                }

                queryUrlString = buildUrl(queryUrlString) + "&v=" + 11 + platformParams;
            }
        }

        return queryUrlString;
    }

    /**
     * Same shape as buildQueryUrl, but with signing on the payload pairs are joined by
     * toQueryString, UTF-8 and Base64 encoded, and that text is mixed into the signature; the
     * payload is not added to the URL, and without signing it is ignored.
     */
    public String buildPayloadUrl(String baseUrl, String urlFragment,
                                  List<? extends NameValuePair> params, List<? extends NameValuePair> payload) {

        String urlString = "";
        if (baseUrl != null) {

            if (!baseUrl.isEmpty()) {
                if (urlFragment != null) {
                    urlString = baseUrl + "/" + urlFragment + "?";
                } else {
                    urlString = baseUrl + "?";
                }

                if (params != null) {
                    urlString = urlString + toQueryString(params);
                }

                String payloadString;

                if (this.signEnabled) {

                    try {

                        // Base64.DEFAULT wraps long output into lines and ends with a newline, and
                        // the signature covers those characters too.
                        payloadString = android.util.Base64.encodeToString(
                                toQueryString(payload).getBytes("UTF-8"),
                                android.util.Base64.DEFAULT);

                        urlString = signUrl(urlString, urlFragment, payloadString);
                        ArrayList<NameValuePair> mImpParams = new ArrayList<NameValuePair>();
                        mImpParams.add(new BasicNameValuePair("payload", payloadString));
                        // Logs the finished URL and payload under tag Rest; buildEncodedUrl is
                        // this path without the two log lines.
                        Log.w("Rest", "url>>>>>>>>>>" + buildUrl(urlString) + "&v=" + 11 + platformParams);
                        Log.w("Rest", "payload>>>>>>>>>>" + payloadString);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                urlString = buildUrl(urlString) + "&v=" + 11 + platformParams;

            }
        }

        return urlString;
    }


    /**
     * Joins pairs as name=value separated by &, in list order, without escaping; [a=1, b=2] gives
     * "a=1&b=2", and a null or empty list gives "".
     */
    public String toQueryString(List<? extends NameValuePair> params) {

        String queryString = "";

        if (params == null) {
            return queryString;
        } else {

            for (NameValuePair param : params) {

                // Each appended pair contains =, so the string is empty only before the first
                // pair; a null name or value is written as the text null.
                if ("".equals(queryString)) {
                    queryString = queryString + param.getName() + "="
                            + param.getValue();
                } else {
                    queryString = queryString + "&" + param.getName() + "="
                            + param.getValue();
                }

            }
        }

        return queryString;
    }

    /**
     * 构建带签名payload的链接，不输出日志
     */

    public String buildEncodedUrl(String baseUrl, String urlFragment,
                                  List<? extends NameValuePair> params, List<? extends NameValuePair> payload) {

        String urlString = "";
        if (baseUrl != null) {
            if (!baseUrl.isEmpty()) {
                if (urlFragment != null) {
                    urlString = baseUrl + "/" + urlFragment + "?";
                } else {
                    urlString = baseUrl + "?";
                }

                if (params != null) {
                    urlString = urlString + toQueryString(params);
                }

                String payloadString;

                if (this.signEnabled) {

                    try {

                        payloadString = android.util.Base64.encodeToString(
                                toQueryString(payload).getBytes("UTF-8"),
                                android.util.Base64.DEFAULT);

                        // Same signing as buildPayloadUrl, with the fragment as account and the
                        // Base64 payload as the last part.
                        urlString = signUrl(urlString, urlFragment, payloadString);
                        ArrayList<NameValuePair> mImpParams = new ArrayList<NameValuePair>();
                        mImpParams.add(new BasicNameValuePair("payload", payloadString));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }

                urlString = buildUrl(urlString) + "&v=" + 11 + platformParams;

            }
        }

        return urlString;
    }

    /**
     * Overloads the private one-argument buildUrl; this three-argument form is the public query
     * builder.
     */
    public String buildUrl(String baseUrl, String urlFragment, List<? extends NameValuePair> params) {
        return buildQueryUrl(baseUrl, urlFragment, params);
    }

    public String buildGetUrl(String baseUrl, String urlFragment, List<? extends NameValuePair> params) {
        return buildQueryUrl(baseUrl, urlFragment, params);
    }

    /**
     * The post and body variants both go through buildPayloadUrl and therefore log the URL and
     * payload.
     */
    public String buildPostUrl(String baseUrl, String urlFragment,
                               List<? extends NameValuePair> params, List<? extends NameValuePair> payload) {
        return buildPayloadUrl(baseUrl, urlFragment, params, payload);
    }

    public String buildUrlWithBody(String baseUrl, String urlFragment,
                                   List<? extends NameValuePair> params, List<? extends NameValuePair> payload) {
        return buildPayloadUrl(baseUrl, urlFragment, params, payload);
    }

    /**
     * Returns the plain joined pairs, not the Base64 text that the payload builders sign.
     */
    public String buildPayload(List<? extends NameValuePair> params) {
        return toQueryString(params);
    }

    /**
     * An overload taking a list, not an override of Object.toString.
     */
    public String toString(List<? extends NameValuePair> params) {
        return toQueryString(params);
    }
}
