/*
 * Posts a UTF-8 URL-encoded form on a background thread and sorts the reply on the main thread.
 * The worker borrows a pooled client from HttpClient, sends and refreshes the session cookie, and
 * returns the body, the status code as text, or null. onPostExecute then calls the failure
 * callback for errors or an expired login, and the success callback otherwise.
 */
package com.valravo.popclient.data;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;

final class PostFormTask extends AsyncTask {
    private final HttpClient.SuccessCallback successCallback;
    private final HttpClient.FailureCallback failureCallback;
    private final String url;
    private final List params;
    final HttpClient httpClient;
    /**
     * Set on the worker thread for any non-200 reply and read in onPostExecute, which AsyncTask
     * runs after the background work ends.
     */
    private boolean statusFailed;

    PostFormTask(HttpClient httpClient, String url, List params, HttpClient.SuccessCallback successCallback, HttpClient.FailureCallback failureCallback) {
        super();
        this.httpClient = httpClient;
        this.url = url;
        this.params = params;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    private String request() {
        BasicHttpParams httpParameters = new BasicHttpParams();

        org.apache.http.params.HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
        org.apache.http.params.HttpConnectionParams.setSoTimeout(httpParameters, 20000);
        // Pool of up to five clients, reused round-robin
        DefaultHttpClient client;
        // Same five-client round-robin pool as the other tasks, sharing HttpClient's list and
        // index.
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
            // The params list is encoded as the form body; an encoding or network exception lands
            // in the catch and yields null.
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse httpResponse = client.execute(httpPost);
            for (Header h : httpResponse.getHeaders("Set-Cookie")) {
                if (h.getValue() != null && h.getValue().contains("JSESSIONID")) {
                    String value = h.getValue();
                    // Takes the text between the first '=' and the first ';' of the cookie, e.g.
                    // "JSESSIONID=ab12; Path=/" gives "ab12".
                    httpClient.sessionId = value.substring(value.indexOf("=") + 1, value.indexOf(";"));
                }
            }
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String json = EntityUtils.toString(httpResponse.getEntity());
                System.out.println("ok!!!!!!!!!!!json=" + json);
                return json;
            } else {
                System.out.println("failed!!!!!!!!code=" + httpResponse.getStatusLine().getStatusCode());
                EntityUtils.consume(httpResponse.getEntity());
                // The code text alone, e.g. "302", would not match the string checks below, so
                // this flag is what marks it as an error.
                statusFailed = true;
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
        HttpClient httpClient = this.httpClient;
        String json = (String) result;
        String url = this.url;
        HttpClient.SuccessCallback successCallback = this.successCallback;
        HttpClient.FailureCallback failureCallback = this.failureCallback;
        java.util.List params = this.params;
        boolean hasError = false;
        // Errors are the flag, null, empty text, "{}" or the literal "500" or "404"; everything
        // else goes on to the short-reply check or straight to success.
        if (statusFailed || (json == null) || ("".equals(json)) || ("{}".equals(json)) || ("500".equals(json)) || ("404".equals(json))) {
            hasError = true;
        } else if (json.length() < 200 && json.contains("id") && json.contains("msg")) {
            // Short id/msg replies may report an expired login (444)
            ApiResponse2 res = ResponseParser.getInstance().parseResultWithMsg(json);
            // A code of 444 restarts the app and fails the request; any other code, or a reply the
            // parser cannot read, counts as success.
            if (null != res && res.getCode() == 444) {
                Log.e("allUrls", "用户没有登录 url： " + url);
                MyApp.restartApp();
                hasError = true;
            } else {
                hasError = false;
            }
        }
        // The failure callback gets the raw reply, the status text or null; without one, nothing
        // is reported.
        if (hasError) {
            Log.e("popError", "error!!!!!!!!!   error Url = " + url + "    json=" + json);
            if (failureCallback != null) {
                failureCallback.onFailure(json);
            } else {
                return;
            }
        } else {
            if (successCallback != null) {
                successCallback.onSuccess(json);
            }
        }
    }
}
