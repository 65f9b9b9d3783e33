/*
 * Runs a version check on a new thread and returns at once. It appends flag and type to the URL,
 * reads the body on HTTP 200 and posts it as UTF-8 text in obj under okWhat. Any other status or
 * an IOException posts failWhat with no obj. Results therefore arrive later, on the handler's
 * looper.
 */
package com.bravarex.mindeyesdk.request;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求，结果通过 Handler 返回
 */
public class RequestManger {

    //检查版本号：成功时 okWhat 带返回的数据，否则 failWhat
    public static void updateVersionQml(final String method, final String url, final String flag, final String type,
                                        final Handler handler, final int okWhat, final int failWhat) {
        new Thread() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url + "flag=" + flag + "&type=" + type).openConnection();
                    conn.setRequestMethod(method);
                    conn.setConnectTimeout(5000);
                    // With both timeouts, an unreachable or silent server ends in failWhat after
                    // about five seconds instead of hanging.
                    conn.setReadTimeout(5000);
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int len;
                        // The whole body is collected before decoding, so multibyte UTF-8
                        // characters split across 1024-byte reads still decode correctly.
                        while ((len = in.read(buffer)) != -1) {
                            body.write(buffer, 0, len);
                        }
                        in.close();
                        handler.obtainMessage(okWhat, body.toString("UTF-8")).sendToTarget();
                        // Returning here skips the failWhat post below, so each call posts one
                        // message: either okWhat or failWhat.
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                handler.obtainMessage(failWhat).sendToTarget();
            }
        }.start();
    }
}
