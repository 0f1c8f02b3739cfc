/*
 * Downloads a URL to a file path on a background thread. It takes a client from the pool kept in
 * HttpClient, sends and updates the shared session cookie, and streams the body to the file in
 * 1024-byte chunks while reporting progress. Finally it hands the path, or null on any failure, to
 * the callback on the main thread.
 */
package com.valravo.popclient.data;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;

final class DownloadTask extends AsyncTask {
    final HttpClient httpClient;
    private final String url;
    private final String path;
    private final HttpClient.DownloadCallback callback;

    DownloadTask(HttpClient httpClient, String url, String path, HttpClient.DownloadCallback callback) {
        super();
        this.httpClient = httpClient;
        this.url = url;
        this.path = path;
        this.callback = callback;
    }

    private String download() {
        BasicHttpParams httpParameters = new BasicHttpParams();

        // Both timeouts are 20 seconds, but these parameters only reach clients created here; a
        // reused client keeps the ones it was built with.
        org.apache.http.params.HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
        org.apache.http.params.HttpConnectionParams.setSoTimeout(httpParameters, 20000);
        // Pool of up to five clients, reused round-robin
        DefaultHttpClient client;
        // The first five calls each create and store a client; after that the index picks one,
        // e.g. index 7 gives client 2, and is then advanced.
        if (httpClient.clients.size() < 5) {
            client = new DefaultHttpClient(httpParameters);
            httpClient.clients.add(client);
        } else {
            client = (DefaultHttpClient) httpClient.clients.get(httpClient.clientIndex % 5);
            httpClient.clientIndex++;
        }
        HttpGet httpPost = new HttpGet(url);
        if (!TextUtils.isEmpty(httpClient.sessionId)) {
            httpPost.setHeader("Cookie", "JSESSIONID=" + httpClient.sessionId);
        }
        try {
            HttpResponse httpResponse = client.execute(httpPost);
            // A JSESSIONID cookie replaces the stored id with the text between the first '=' and
            // the first ';', so "JSESSIONID=ab12; Path=/" stores "ab12".
            for (Header h : httpResponse.getHeaders("Set-Cookie")) {
                if (h.getValue() != null && h.getValue().contains("JSESSIONID")) {
                    String value = h.getValue();
                    httpClient.sessionId = value.substring(value.indexOf("=") + 1, value.indexOf(";"));
                }
            }
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                File outputFile = new File(path);
                InputStream input = httpResponse.getEntity().getContent();
                try {
                    FileOutputStream output = new FileOutputStream(outputFile);
                    try {
                        // Negative when the server gives no length, so the total passed to
                        // onProgress can be negative.
                        long size = httpResponse.getEntity().getContentLength();
                        long downloaded = 0L;
                        byte[] bytes = new byte[1024];
                        int count = 0;
                        while ((count = input.read(bytes)) != -1) {
                            downloaded += count;
                            output.write(bytes, 0, count);
                            // Sent after every chunk; the Long array itself becomes the varargs
                            // array, which onProgressUpdate casts back.
                            publishProgress(new Long[]{downloaded, size});
                        }
                        // The finally blocks close the file and then the input stream before the
                        // path is returned.
                        return path;
                    } finally {
                        output.close();
                    }
                } finally {
                    input.close();
                }
            } else {
                // Non-200 replies have their body drained and produce null, with no file written.
                EntityUtils.consume(httpResponse.getEntity());
                return null;
            }
        } catch (Exception e) {
            System.out.println("exception occured:" + e);
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        return this.download();
    }

    @Override
    protected final void onPostExecute(Object result) {
        String outputFile = (String) result;
        this.callback.onComplete(outputFile);
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        Long[] progress = (Long[]) values;
        this.callback.onProgress(progress[0], progress[1]);
    }
}
