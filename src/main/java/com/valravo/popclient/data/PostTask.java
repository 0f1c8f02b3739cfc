/*
 * Sends a bodyless POST on a background thread, then sorts the reply on the main thread. The
 * worker borrows a pooled client from HttpClient, sends and refreshes the session cookie, records
 * the status code and returns the body, the code as text, or null. onPostExecute fails on a
 * non-200 status, an empty-like reply or an expired login (444), and succeeds otherwise.
 */
package com.valravo.popclient.data;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.util.ResponseParser;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;

final class PostTask extends AsyncTask {
    private final String url;
    private final HttpClient.SuccessCallback successCallback;
    private final HttpClient.FailureCallback failureCallback;
    /**
     * Stays 0 when execute throws, so the check in onPostExecute treats that case as an error, as
     * it does any non-200 status.
     */
    private int statusCode;
    final HttpClient httpClient;

    PostTask(HttpClient httpClient, String url, HttpClient.SuccessCallback successCallback, HttpClient.FailureCallback failureCallback) {
        super();
        this.httpClient = httpClient;
        this.url = url;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    private String request() {
        BasicHttpParams httpParameters = new BasicHttpParams();

        org.apache.http.params.HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
        org.apache.http.params.HttpConnectionParams.setSoTimeout(httpParameters, 20000);
        // Pool of up to five clients, reused round-robin
        DefaultHttpClient client;
        // The first five requests create and store clients; later ones reuse client clientIndex %
        // 5, e.g. index 6 gives client 1.
        if (httpClient.clients.size() < 5) {
            client = new DefaultHttpClient(httpParameters);
            httpClient.clients.add(client);
        } else {
            client = (DefaultHttpClient) httpClient.clients.get(httpClient.clientIndex % 5);
            httpClient.clientIndex++;
        }
        HttpPost httpPost = new HttpPost(url);

        if (!TextUtils.isEmpty(httpClient.sessionId)) {
            httpPost.setHeader("Cookie", "JSESSIONID=" + httpClient.sessionId);
        }
        try {
            HttpResponse httpResponse = client.execute(httpPost);
            System.out.println("request!!!!!!!!!!!url=" + url);
            for (Header h : httpResponse.getHeaders("Set-Cookie")) {
                if (h.getValue() != null && h.getValue().contains("JSESSIONID")) {
                    String value = h.getValue();
                    // Stores the text between the first '=' and the first ';': "JSESSIONID=ab12;
                    // Path=/" stores "ab12".
                    httpClient.sessionId = value.substring(value.indexOf("=") + 1, value.indexOf(";"));
                }
            }
            // Written on the worker thread and read in onPostExecute, which runs after this work
            // ends.
            statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                String json = EntityUtils.toString(httpResponse.getEntity());
                System.out.println("ok!!!!!!!!!!!json=" + json);
                return json;
            } else {
                System.out.println("failed!!!!!!!!code=" + httpResponse.getStatusLine().getStatusCode());
                EntityUtils.consume(httpResponse.getEntity());
                // A 404, for example, returns "404" and is then caught by the status check.
                return String.valueOf(httpResponse.getStatusLine().getStatusCode());
            }
        } catch (Exception e) {
            System.out.println("exception occured:" + e);
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.request();
    }

    @Override
    protected final void onPostExecute(Object result) {
        String json = (String) result;
        boolean hasError = false;
        // Any of these marks an error; "500" and "404" also catch a 200 reply whose body is
        // exactly that text.
        if ((json == null) || (statusCode != 200) || ("".equals(json)) || ("{}".equals(json)) || ("500".equals(json)) || ("404".equals(json))) {
            hasError = true;
        } else if (json.length() < 200 && json.contains("id") && json.contains("msg")) {
            // Short id/msg replies may report an expired login (444)
            ApiResponse2 res = ResponseParser.getInstance().parseResultWithMsg(json);
            // 444 restarts the app and fails the request; another code or an unreadable reply is a
            // success.
            if (null != res && res.getCode() == 444) {
                Log.e("allUrls", "用户没有登录 url： " + url);
                MyApp.restartApp();
                hasError = true;
            } else {
                hasError = false;
            }
        }

        // Failure passes the raw reply, the status text or null to the failure callback; a missing
        // callback means no report.
        if (hasError) {
            Log.e("popError", "error!!!!!!!!!   error Url = " + url + "    json=" + json);
            if (failureCallback != null) {
                this.failureCallback.onFailure(json);
            } else {
                return;
            }
        } else {
            // Success hands the body to the success callback, if any.
            if (successCallback != null) {
                this.successCallback.onSuccess(json);
            }
        }

    }
}
