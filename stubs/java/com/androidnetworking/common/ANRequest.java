// Replacement for Fast Android Networking: one request. The form is POSTed on a background thread;
// the answer, or the error, is handed to the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ANRequest {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final String url;
    private final String body;

    ANRequest(String url, String body) {
        this.url = url;
        this.body = body;
    }

    public void getAsString(StringRequestListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            int code = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                String response = in == null ? "" : read(in);
                connection.disconnect();
                if (code < 400) {
                    mainThread.post(() -> listener.onResponse(response));
                } else {
                    ANError error = new ANError(code, response, "responseFromServerError", null);
                    mainThread.post(() -> listener.onError(error));
                }
            } catch (IOException | RuntimeException e) {
                ANError error = new ANError(code, null, "connectionError", e);
                mainThread.post(() -> listener.onError(error));
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            stream.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }

    public static class PostRequestBuilder {
        private final String url;
        private final StringBuilder body = new StringBuilder();

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            if (key != null) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
            }
            return this;
        }

        /**
         * The tag is ignored in this stub, while Fast Android Networking keeps it on the request
         * so requests can be cancelled by tag.
         */
        public PostRequestBuilder setTag(Object tag) {
            return this;
        }

        /**
         * The priority is ignored here: every request goes straight to a cached thread pool. The
         * library instead uses the priority to order queued requests.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, body.toString());
        }
    }
}
