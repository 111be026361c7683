/*
 * Sends a translation request as a form-encoded HTTP POST on a small background thread pool and
 * reports the outcome through TranslationRequestCallBack. translate only queues the work. request
 * asks createConnection for a connection that already has its headers from createHeader and its
 * body written, then connects and parses the JSON reply. An HTTP 200 is judged by the JSON "code"
 * field, while other statuses are reported from the error body when it parses.
 */
package io.rong.imlib.translation;

import android.content.Context;
import android.net.Uri;

import io.rong.common.rlog.RLog;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.common.ExecutorFactory;
import io.rong.imlib.common.NetUtils;
import io.rong.imlib.translation.model.TranslationRequestBean;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * HTTP request for translation
 *
 */
public class TranslationHttpRequest {
    private static final String TAG = "TranslationHttpRequest";
    private final ThreadPoolExecutor threadPoolExecutor;

    private Random random;


    public TranslationHttpRequest() {
        // Three core threads, up to five threads in all, and a queue bounded at three: once five
        // requests are running and three are waiting, submit rejects further tasks.
        threadPoolExecutor = new ThreadPoolExecutor(3, 5, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(3), ExecutorFactory.threadFactory("translationRequest"));
        // Lets even the core threads exit after 60 idle seconds, so an unused instance keeps no
        // threads alive.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        random = new Random();
    }


    /**
     * Returns null only when building or opening the connection fails before assignment. A failure
     * while writing the body is logged and the connection object is still returned.
     */
    private HttpURLConnection createConnection(Context context, TranslationRequestBean requestBean) {
        HttpURLConnection connection = null;
        try {
            String addr = NetUtils.formatServerAddress(requestBean.getServerAddress(), requestBean.getTranslatePath());
            connection = NetUtils.createURLConnection(addr);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            Map<String, String> header = createHeader(requestBean);
            for (Map.Entry<String, String> entry : header.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            // The Uri builder is used only to percent-encode the parameters. Its encoded query
            // string becomes the form body, for example content=a%20b&target=en.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("content", requestBean.getSrcText());
            builder.appendQueryParameter("target", requestBean.getTargetLanguage());
            // The source language is optional, and when it is absent the parameter is omitted.
            if (requestBean.getSrcLanguage() != null) {
                builder.appendQueryParameter("source", requestBean.getSrcLanguage());
            }
            String query = builder.build().getEncodedQuery();
            OutputStream os = connection.getOutputStream();
            DataOutputStream writer = new DataOutputStream(os);
            writer.write(query.getBytes());
            writer.flush();
            writer.close();
            os.close();
        } catch (Exception e) {
            RLog.e(TAG, "Exception when createConnection.");
            e.printStackTrace();
        }
        return connection;
    }

    private Map<String, String> createHeader(TranslationRequestBean requestBean) {
        Map<String, String> map = new HashMap<>(4);
        // The nonce is a random number from 0 to 9999, sent alongside the millisecond timestamp
        // with each request.
        String nonceStr = Integer.toString(random.nextInt(10000));
        String timestamp = Long.toString(System.currentTimeMillis());
        map.put("App-Key", requestBean.getAppKey());
        map.put("Nonce", nonceStr);
        map.put("Timestamp", timestamp);
        map.put("Authorization", requestBean.getJwtToken());
        map.put("Content-Type", "application/x-www-form-urlencoded");
        return map;
    }

    private void request(Context context, TranslationRequestBean requestBean, TranslationRequestCallBack callBack) {
        HttpURLConnection connection = createConnection(context, requestBean);
        if (connection == null) {
            RLog.i(TAG, "HttpURLConnection is null");
            callBack.onFiled(IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE.code, "HttpURLConnection is null");
            return;
        }
        // Stays 0 if connect or getResponseCode throws before a status is read.
        int responseCode = 0;
        String errorMessage = "request failed";
        try {
            connection.connect();
            responseCode = connection.getResponseCode();
            RLog.d(TAG, "translate responseCode: " + responseCode);
            if (responseCode == 200) {
                InputStream inputStream = connection.getInputStream();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                }
                String respond = new String(output.toByteArray());
                JSONObject object = new JSONObject(respond);
                // A reply with no "code" field is treated as code 0, so it counts as success only
                // if the success code happens to be 0.
                if (object.optInt("code", 0) == IRongCoreEnum.CoreErrorCode.RC_TRANSLATION_CODE_SUCCESS.code) {
                    if (object.has("data")) {
                        callBack.onSuccess(object.optString("data"));
                    } else {
                        callBack.onFiled(IRongCoreEnum.CoreErrorCode.RC_TRANSLATION_CODE_INVALID_DATA.code, "respond parameters error ,respond:" + output);
                    }
                } else {
                    // The server's own code is passed through, with the raw body included in the
                    // message.
                    callBack.onFiled(object.optInt("code", 0), "respond parameters error ,respond:" + output);
                }
                output.close();
            } else {
                // failures while reading the error body are reported with the HTTP status code
                try {
                    InputStream inputStream = connection.getErrorStream();
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        output.write(buffer, 0, len);
                    }
                    String respond = new String(output.toByteArray());
                    RLog.d(TAG, "respond: " + respond);
                    JSONObject object = new JSONObject(respond);
                    if (object.has("code")) {
                        callBack.onFiled(object.optInt("code"), object.optString("errorMessage", ""));
                    } else {
                        callBack.onFiled(responseCode, errorMessage);
                    }
                    // Returning here still runs the outer finally, so the connection is
                    // disconnected.
                    return;
                } catch (Exception e) {
                    RLog.e(TAG, "translate exception:" + e.getMessage());
                    callBack.onFiled(responseCode, errorMessage);
                }
            }
        } catch (Exception e) {
            RLog.e(TAG, "translate exception:" + e.getMessage());
            callBack.onFiled(IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE.code, e.getMessage());
        } finally {
            // Runs on every path after the null check, including the early return inside the error
            // branch.
            connection.disconnect();
        }
    }

    /**
     * The callback is invoked on a pool thread, not on the caller's thread.
     */
    public void translate(final Context context, final TranslationRequestBean translationRequestBean, final TranslationRequestCallBack callBack) {
        try {
            threadPoolExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    request(context, translationRequestBean, callBack);
                }
            });
        } catch (Exception e) {
            RLog.e(TAG, "translate exception:" + e.getMessage());
            callBack.onFiled(IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE.code, e.getMessage());
        }
    }

    public interface TranslationRequestCallBack {
        void onSuccess(String message);

        void onFiled(int code, String errorMessage);
    }

}
