/*
 * Counts seconds of active use and uploads them from time to time. A process-wide singleton runs a
 * one-second task on a single scheduler thread. While the preference flag keyPageActive is true
 * the task increments usedSeconds; otherwise it saves the count once. When the count reaches
 * nextReportSeconds, it saves the count and calls reportUsage. reportUsage posts the saved count
 * and, on result code 0, subtracts what was sent and resets the threshold. The tick and the
 * success callback both lock the instance because both change the counters.
 */
package com.game.wanq.player.view.whget;

import android.content.Context;

import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.PrefsHelper;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class UseTimeReporter {

    private static UseTimeReporter instance;

    /**
     * The context passed on the first call is kept for the life of the instance; later arguments
     * are ignored.
     */
    public static UseTimeReporter getInstance(Context context) {
        synchronized (UseTimeReporter.class) {
            if (instance == null) {
                instance = new UseTimeReporter(context);
            }
            return instance;
        }
    }

    private AtomicBoolean started;
    private ScheduledExecutorService scheduler;

    private PrefsHelper prefs;
    private HttpClient httpHelper;
    private RequestParams paramsBuilder;

    /**
     * Report interval of 600 seconds, which is also the first threshold.
     */
    private long maxSeconds = 10 * 60;
    private long usedSeconds;
    private long nextReportSeconds = maxSeconds;
    private boolean reported;

    private Context context;

    private UseTimeReporter(Context context){
        this.context = context;
        this.scheduler = Executors.newScheduledThreadPool(1);
        this.started = new AtomicBoolean(false);
        this.prefs = PrefsHelper.getInstance(context);
        this.httpHelper = HttpClient.getInstance(context);
        this.paramsBuilder = RequestParams.getInstance(context);
        // The counter resumes from the value last saved to preferences.
        this.usedSeconds = this.prefs.getLong(this.prefs.KEY_USED_SECONDS,0L);
    }

    public void startTimer(){

        // The started flag is set after the task is scheduled, so a later call returns here
        // instead of scheduling a second ticker.
        if (this.started.get()) {
            return;
        }

        synchronized (this.scheduler) {
            this.scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    synchronized (UseTimeReporter.this) {
                    if (prefs.getBoolean(prefs.keyPageActive, false)){
                        usedSeconds ++;
                        // Clearing reported makes the next inactive tick save the count again.
                        reported = false;
                    }else {
                        if (!reported){
                            // 存储本地时间
                            prefs.put(prefs.KEY_USED_SECONDS, usedSeconds);
                            reported = true;
                        }
                    }

                    if (usedSeconds >= nextReportSeconds){
                        // 上传服务器
                        prefs.put(prefs.KEY_USED_SECONDS, usedSeconds);
                        // The next upload comes after another 600 counted seconds: a report at 600
                        // moves the threshold to 1200, and if that upload fails, the next one
                        // sends the larger total.
                        nextReportSeconds = usedSeconds + maxSeconds;
                        reportUsage();
                    }
                    }
                }
            }, 1, 1, TimeUnit.SECONDS);

            started.getAndSet(true);
        }
    }


    public void reportUsage(){
        try {
            // Sends the saved count, not the live field; the ticker saves just before calling, so
            // the two match on that path.
            final long seconds = this.prefs.getLong(this.prefs.KEY_USED_SECONDS,0L);
            if (seconds<=0){
                return;
            }
            String targetUrl = "http://api.example/api/userLogs/saveUserUseTime";
            this.httpHelper.post(
                    targetUrl,
                    this.paramsBuilder.buildUseTimeParams(seconds),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject result = new JSONObject(response);
                                int code = result.optInt("result");
                                if (code == 0){
                                    synchronized (UseTimeReporter.this) {
                                    // Subtracting only the amount sent keeps seconds counted while
                                    // the request was in flight: 600 sent with 603 counted leaves
                                    // 3, and the threshold returns to 600.
                                    usedSeconds -= seconds;
                                    nextReportSeconds = maxSeconds;
                                    prefs.put(prefs.KEY_USED_SECONDS, usedSeconds);
                                    }
                                }
                            }catch (Exception e){}
                        }

                        @Override
                        public void onFailure(String reason) {

                        }
                    }
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
