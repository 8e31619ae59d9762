/*
 * Runs file downloads with OkHttp on RxJava's io scheduler and hands the results to a
 * DownloadObserver on the main thread. download registers each subscription in the running map
 * under its address, which lets cancelDownload find and dispose it. Disposing a subscription
 * cancels its HTTP call through the emitter's cancellable. fetch streams the body into a temporary
 * .part file next to the target and reports progress as DownloadInfo values. The part is renamed
 * to the target name only after every byte is written, and a failure or cancel deletes it.
 */
package com.game.wanq.player.utils.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files into the "download" folder of the app's files dir, one running download per
 * address. The observer hears, on the main thread, a DownloadInfo each time the percent written
 * changes, then onComplete once the file is whole, or onError.
 */
public class DownloadManager {

    /**
     * Created by the first getInstance call; the Context passed to any later call is ignored.
     */
    private static DownloadManager instance;

    private final Context context;
    private final OkHttpClient client;
    /**
     * Maps an address to the disposable of its running download. Entries are added when a download
     * subscribes and removed either by cancelDownload or when that download ends. These steps may
     * run on different threads, so the map is concurrent.
     */
    private final Map<String, Disposable> running = new ConcurrentHashMap<>();

    private DownloadManager(Context context) {
        // Only the application context is kept, so this process-long singleton holds no Activity.
        this.context = context.getApplicationContext();
        this.client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static DownloadManager getInstance(Context context) {
        synchronized (DownloadManager.class) {
            if (instance == null) {
                instance = new DownloadManager(context);
            }
            return instance;
        }
    }

    /**
     * Starts fetching url; a download of the same address that is still running is cancelled
     * first, so only one writes its file.
     */
    public void download(final String url, DownloadObserver observer) {
        cancelDownload(url);
        // A one-slot array lets the anonymous classes below share the subscription's disposable,
        // which exists only once doOnSubscribe runs.
        final Disposable[] holder = new Disposable[1];
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                fetch(url, emitter);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        holder[0] = disposable;
                        // A null address is never registered, so it cannot be cancelled; fetch
                        // then fails it with IllegalArgumentException.
                        if (url != null) running.put(url, disposable);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Only this download's own entry is dropped; a newer one of the same
                        // address may already stand in its place.
                        if (holder[0] != null && url != null) running.remove(url, holder[0]);
                    }
                })
                .subscribe(observer);
    }

    /**
     * Stops the running download of url, if any; its unfinished file is deleted.
     */
    public void cancelDownload(String url) {
        if (url == null) return;
        // The entry is removed before disposing, so the disposed download's doFinally finds no
        // entry of its own left to drop.
        Disposable disposable = running.remove(url);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private File targetFile(String url) {
        File dir = new File(context.getFilesDir(), "download");
        if (!dir.exists()) dir.mkdirs();
        String name = Uri.parse(url).getLastPathSegment();
        // When the address has no path segment, the name comes from the address's hash, so the
        // same address always maps to the same file.
        if (TextUtils.isEmpty(name)) name = Integer.toHexString(url.hashCode()) + ".apk";
        return new File(dir, name);
    }

    private void fetch(String url, ObservableEmitter<Object> emitter) throws Exception {
        // This is thrown before any file is made, and Observable.create turns it into onError.
        if (TextUtils.isEmpty(url)) throw new IllegalArgumentException("no download address");
        final File file = targetFile(url);
        // The part file sits in the target's folder, so the final rename stays within one
        // directory. Its random name keeps two writers from sharing one file.
        final File part = File.createTempFile("download", ".part", file.getParentFile());
        final Call call = client.newCall(new Request.Builder().url(url).build());
        // Disposing the subscription cancels the call, which makes a blocked execute or read
        // throw. The catch below then stays silent because the emitter is disposed.
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                call.cancel();
            }
        });
        boolean whole = false;
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("download failed: HTTP " + response.code());
            }
            // This is -1 when the server sends no length; getProgress then reports 0 until the
            // final report.
            long total = body.contentLength();
            long written = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Returns without renaming; whole is still false, so finally deletes the part.
                    if (emitter.isDisposed()) return;
                    out.write(buffer, 0, read);
                    written += read;
                    DownloadInfo info = new DownloadInfo(url, file.getAbsolutePath(), written, total);
                    // Only a change of whole percent is reported. For a 200000-byte file, a first
                    // 8192-byte read gives 819200 / 200000 = 4, and later reads report again only
                    // once the value reaches 5.
                    if (info.getProgress() != lastPercent) {
                        lastPercent = info.getProgress();
                        emitter.onNext(info);
                    }
                }
            }
            // The target path appears only after the body has been fully written, so a reader of
            // that path never sees a partial file.
            if (!part.renameTo(file)) {
                throw new java.io.IOException("could not save " + file.getName());
            }
            whole = true;
            // The last report says 100 even when the server gave no length.
            if (lastPercent != 100) {
                // An empty body still reports 0 here, because written and the length are both 0.
                emitter.onNext(new DownloadInfo(url, file.getAbsolutePath(), written, written));
            }
            emitter.onComplete();
        } catch (Exception e) {
            // After a cancel the observer hears nothing more, neither onError nor onComplete.
            if (!emitter.isDisposed()) emitter.onError(e);
        } finally {
            if (!whole) part.delete();
        }
    }
}
