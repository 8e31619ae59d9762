/*
 * Wraps one shared OkHttpClient in a lazily built singleton and turns the JSON object text from
 * RequestParams into query parameters, form fields or multipart text parts before each call. All
 * four public request methods end in execute, which enqueues the call and posts the outcome
 * through a main-looper Handler. deliverFailure is the one error path for three cases: a bad URL
 * in get, a transport failure and a non-2xx status. Each reaches onFailure as a plain message
 * instead of an exception.
 */
package com.game.wanq.player.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.game.wanq.player.net.upload.UploadProgress;
import com.game.wanq.player.newwork.http.OKHttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends requests to absolute URLs. The parameters are the JSON object text that RequestParams
 * builds; each of its keys goes out as a query parameter (get) or a form field (post, and the
 * text parts of the multipart uploads). Answers reach the ResponseCallback on the main thread.
 */
public class HttpClient {
    /**
     * Every file part goes out with this generic binary type whatever the file holds. The server
     * learns only the part name and the file name.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    /**
     * Created on the first getInstance call and then kept; later calls ignore their Context
     * argument.
     */
    private static HttpClient instance;

    private final OkHttpClient client;
    /**
     * Bound to the main looper, so every Runnable posted here (success, failure or progress) runs
     * on the UI thread, whichever OkHttp worker produced it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClient(Context context) {
        // The client comes from OKHttpHelper, so timeouts, interceptors and the connection pool
        // are whatever that helper sets up.
        this.client = OKHttpHelper.getHttpClient();
    }

    /**
     * synchronized so two threads racing on the first call cannot build two instances.
     */
    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient(context);
        }
        return instance;
    }

    /**
     * GET with the parameters in the query string.
     */
    public void get(String url, String params, ResponseCallback callback) throws IOException {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text that is not an http or https URL, so this path
        // reports through onFailure instead of throwing.
        if (httpUrl == null) {
            deliverFailure(callback, "Bad url: " + url);
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        JSONObject json = parse(params);
        // Each key becomes one query parameter, and optString turns numbers and booleans into
        // text. For example, {"pageNum":1,"isCart":false} gives ?pageNum=1&isCart=false, with
        // values percent-encoded by HttpUrl.Builder.
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            urlBuilder.addQueryParameter(key, json.optString(key));
        }
        execute(new Request.Builder().url(urlBuilder.build()).get().build(), callback);
    }

    /**
     * POST with the parameters as form fields.
     */
    public void post(String url, String params, ResponseCallback callback) throws IOException {
        // An empty JSON object yields an empty form body, so the request is still a POST, just
        // with no fields.
        FormBody.Builder form = new FormBody.Builder();
        JSONObject json = parse(params);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            form.add(key, json.optString(key));
        }
        // Request.Builder.url(String) throws IllegalArgumentException on an unparseable URL. So
        // unlike get, this path fails at the call site rather than through the callback; the same
        // holds for postWithFiles and upload.
        execute(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    /**
     * Multipart POST: the parameters as text parts, each file as an "uploadFile" part.
     */
    public void postWithFiles(String url, String params, List<File> files, ResponseCallback callback) throws IOException {
        // The text parts are added first, so they come before the file parts in the body.
        MultipartBody.Builder body = multipart(params);
        // A null list sends only the text parts. A null element inside the list throws on
        // file.getName() before any request is made.
        if (files != null) {
            for (File file : files) {
                // Reusing one part name puts the files under that single name in list order.
                // RequestBody.create with a File reads the file only when the body is written, so
                // a file missing at send time fails the call through onFailure.
                body.addFormDataPart("uploadFile", file.getName(), RequestBody.create(FILE_TYPE, file));
            }
        }
        execute(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    /**
     * Multipart POST: the parameters as text parts, each file under its map key as part name.
     * The progress of the whole body is reported on the main thread.
     */
    public void upload(String url, String params, Map<String, File> files,
                       final UploadProgress.ProgressCallback progressCallback, ResponseCallback callback) {
        MultipartBody.Builder body = multipart(params);
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                // Each map key becomes a part name, so two files need two keys. Part order follows
                // the map's own iteration order.
                body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(FILE_TYPE, file));
            }
        }
        // Wrapping the finished multipart body lets UploadProgress report as the body is written.
        // The inner callback runs on the thread OkHttp writes with, so it only forwards each
        // report.
        RequestBody progressBody = new UploadProgress(body.build(), new UploadProgress.ProgressCallback() {
            @Override
            public void onProgress(final long writeBytes, final long totalBytes, final boolean done) {
                // Checked on each report: a null progressCallback just drops the reports while the
                // upload itself goes on.
                if (progressCallback != null) {
                    // The values are captured as finals and posted, so the UI receives them in
                    // write order on the main thread, possibly after the writer has moved further.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressCallback.onProgress(writeBytes, totalBytes, done);
                        }
                    });
                }
            }
        });
        execute(new Request.Builder().url(url).post(progressBody).build(), callback);
    }

    /**
     * Shared by postWithFiles and upload. It builds a form-type multipart body with one text part
     * per JSON key, and the callers then append their file parts.
     */
    private MultipartBody.Builder multipart(String params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        JSONObject json = parse(params);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            body.addFormDataPart(key, json.optString(key));
        }
        return body;
    }

    /**
     * Null or empty parameters send no fields; text that is not a JSON object is a caller error.
     */
    private static JSONObject parse(String params) {
        // Null and empty text both give an empty object, so every key loop that uses the result
        // runs zero times.
        if (params == null || params.isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(params);
        } catch (JSONException e) {
            // Thrown rather than reported through the callback, so malformed parameters surface at
            // the call site as IllegalArgumentException, with the JSON error as its cause.
            throw new IllegalArgumentException("Parameters are not a JSON object: " + params, e);
        }
    }

    private void execute(Request request, final ResponseCallback callback) {
        // enqueue returns at once. The methods below run on an OkHttp dispatcher thread, which is
        // why each result is posted again to mainHandler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage can be null; String.valueOf turns that into the text "null", so
                // onFailure never receives a null string.
                deliverFailure(callback, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read fully here, before posting, because the finally block
                    // closes the response and it could not be read later on the main thread. A
                    // missing body counts as empty text.
                    final String body = response.body() != null ? response.body().string() : "";
                    // isSuccessful means a 2xx code. A 404, for example, skips onSuccess and sends
                    // "HTTP 404 " plus the status message to onFailure, and the body just read is
                    // dropped.
                    if (response.isSuccessful()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A null callback is allowed: the request still runs and the
                                // result is discarded.
                                if (callback != null) {
                                    callback.onSuccess(body);
                                }
                            }
                        });
                    } else {
                        deliverFailure(callback, "HTTP " + response.code() + " " + response.message());
                    }
                } finally {
                    // Runs whether or not reading the body succeeded, releasing the response's
                    // connection.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts even when callback is null so the null check happens on the main thread, the same as
     * on the success path. Every error message passes through here.
     */
    private void deliverFailure(final ResponseCallback callback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }
}
