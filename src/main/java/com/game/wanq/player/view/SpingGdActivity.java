/*
 * Runs a vertically paged video feed with a timed reward panel. onCreate reads the item list and
 * start index from the intent and installs a PagerLayoutManager. Its callbacks bind playback
 * controls to the page coming into view and release the page being left. When that listener
 * reports isNext, loadRecommend appends server items to the shared list, and message 1 refreshes
 * the adapter. requestConfig loads the reward window and goods, then message 2 starts
 * refreshGoodsState. That sets up countdownTask, which ticks every 101 ms and sends message 3 at
 * zero; message 3 opens the reward state and schedules message 4 one minute later to close it and
 * arm the next countdown. UI changes from network callbacks go through UiHandler on the main
 * looper.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.FLIRecycleAdapter;
import com.game.wanq.player.model.VideoAdapter;
import com.game.wanq.player.model.bean.CActiveGoods;
import com.game.wanq.player.model.bean.ItemData;
import com.game.wanq.player.model.bean.RewardTime;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.TUsersYueNumber;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.DateRangeUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.ReminderScheduler;
import com.game.wanq.player.view.whget.OnegoGridLayoutManager;
import com.game.wanq.player.view.whget.PagerLayoutManager;
import com.game.wanq.player.view.whget.ViewActionListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only one page's player is live at a time: videoPlayer and videoView always point at the page
 * most recently bound, and the lifecycle methods act on that pair alone.
 */
public class SpingGdActivity extends Activity {

    /**
     * Index of the first page to show, taken from the intent extra "position".
     */
    private int position;
    /**
     * The same list object is handed to VideoAdapter, so parseRecommend appends here and the
     * adapter shows the new items after notifyDataSetChanged in message 1.
     */
    private List<ItemData> items;
    private PagerLayoutManager layoutManager;
    private VideoAdapter videoAdapter;
    private RecyclerView recyclerView;
    /**
     * Runs on the main looper and dispatches on message.what: 1 for recommend loaded, 2 for config
     * loaded, 3 for countdown finished, 4 for reward closed, 5 for a toast with a String obj.
     */
    private UiHandler uiHandler;
    private PrefsHelper preferences;
    /**
     * Replaced by bindCurrentItem on every page change; null until the first page is bound, so
     * every user checks for null.
     */
    private TXCloudVideoView videoView;
    private TXVodPlayer videoPlayer;
    /**
     * True from message 3 until message 4. While true, newly bound pages show the reward icon, and
     * goods clicks in the dialog claim instead of showing a wait toast.
     */
    private boolean isRewardOpen;
    /**
     * Play/pause toggle state shared by the overlay listener; bindCurrentItem resets it, so it
     * always describes the latest bound page.
     */
    private boolean isPaused;
    private ImageView rewardIcon;
    private ImageView shareIcon;
    private TextView numberText;
    private List<CActiveGoods> goodsList;
    private List<RewardTime> rewardTimes;
    private FLIRecycleAdapter goodsAdapter;
    /**
     * Count from the config response; shown as 0 on pages bound before the config arrives, then
     * set by message 2.
     */
    private int number;
    /**
     * Server time in milliseconds from the config. It seeds scheduleReminders and is compared by
     * year against the device clock before the dialog opens.
     */
    private long sysTime;
    /**
     * Window bounds in dateFormat's pattern; they stay null unless the config carries them, and
     * message 2 checks for null before parsing.
     */
    private String startTime;
    private String endTime;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Reminder spacing passed to scheduleReminders; keeps 15 unless the config supplies
     * intervalMin.
     */
    private int intervalMin = 15;
    /**
     * Created on the activity's thread; it drives only the countdownTask chain, which onDestroy
     * cancels.
     */
    private Handler handler = new Handler();
    /**
     * These four views exist only after showRewardDialog inflates the dialog, so countdownTask
     * null-checks each one before writing.
     */
    private TextView hoursText;
    private TextView minutesText;
    private TextView secondsText;
    private TextView millisText;
    /**
     * Milliseconds left in the current countdown; each tick subtracts a fixed 101 rather than
     * reading the clock.
     */
    private long remainingMs;
    private long hours;
    private long minutes;
    private long seconds;
    private long millis;
    private ReminderScheduler countdownHelper;
    /**
     * In-flight flag for loadRecommend. It is cleared by message 1, by a non-zero result, and just
     * before each retry.
     */
    private boolean isRequesting;
    /**
     * Remaining retries for loadRecommend; a success resets it to 3.
     */
    private int retryCount;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the status bar style is applied before
        // the layout is inflated.
        AppUtils.setTranslucentStatusBar(this);
        super.onCreate(savedInstanceState);
        retryCount = 3;
        preferences = PrefsHelper.getInstance(this);
        // Requires the launching intent to carry extras with "listObject" and "position";
        // getExtras returns null otherwise, and this line would throw.
        items = (List<ItemData>) getIntent().getExtras().getSerializable("listObject");
        position = getIntent().getExtras().getInt("position");
        uiHandler = new UiHandler(getMainLooper());
        setContentView(R.layout.wanq_gengduosp_layout);
        recyclerView = findViewById(R.id.binder);
        // Nested scrolling is turned off so the pager layout manager alone handles the swipes.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        videoAdapter = new VideoAdapter(this, items);
        recyclerView.setAdapter(videoAdapter);
        layoutManager = new PagerLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOnViewPagerListener(new ViewActionListener() {
            @Override
            public void onViewAction(View view) {
                // Binds the page the pager reports as shown, which includes the first page after
                // the initial scroll.
                bindCurrentItem(view);
            }

            @Override
            public void onToggleAction(boolean isNext, int position, View view) {
                // Releases the page being swiped away, so at most the bound page keeps a running
                // player.
                releasePlayer(view);
            }

            // Swiping onto the last page loads more recommendations unless a request is pending;
            // the page is bound either way.
            @Override
            public void onItemAction(int position, boolean isNext, View view) {
                if (isNext && !isRequesting) {
                    loadRecommend();
                }
                bindCurrentItem(view);
            }
        });
        // Jumps to the requested start page before any data loads; layout hasn't run yet at this
        // point.
        scrollToPosition(layoutManager, recyclerView, position);
        // The config request runs alongside the page setup. Until it succeeds goodsList is null,
        // and tapping the reward area shows a toast instead of the dialog.
        requestConfig();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when the keyCanResume preference is true, which is the default if
        // it was never set; pausing in onPause has no such condition.
        if (videoView != null && preferences.getBoolean(preferences.keyCanResume, true)) {
            videoView.onResume();
        }
        if (videoPlayer != null && preferences.getBoolean(preferences.keyCanResume, true)) {
            videoPlayer.resume();
        }
        // Records whether this screen is in the foreground under keyActivityVisible; onPause sets
        // it back to false.
        preferences.put(preferences.keyActivityVisible, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.onPause();
        }
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
        preferences.put(preferences.keyActivityVisible, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks and queued UiHandler messages, such as a delayed message
        // 4, so none of them run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (videoPlayer != null) {
            videoPlayer.stopPlay(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops playback before finish so the video stops right away instead of waiting for
        // onDestroy; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoView != null) {
                videoView.onDestroy();
            }
            if (videoPlayer != null) {
                videoPlayer.stopPlay(true);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Picks one of three scroll methods by comparing the target with the visible range. Before
     * layout both visible positions are -1, so any target of 0 or more takes the last branch and
     * calls scrollToPosition.
     */
    private void scrollToPosition(LinearLayoutManager layoutManager, RecyclerView mRecycleView, int mCurrentPosition) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (mCurrentPosition <= firstItem) {
            mRecycleView.scrollToPosition(mCurrentPosition);
        } else if (mCurrentPosition <= lastItem) {
            // Child indexes count from the first visible item. For example, with first 3, last 4
            // and target 4, this takes child 1 and scrolls by its top so it lands at the top edge.
            int top = mRecycleView.getChildAt(mCurrentPosition - firstItem).getTop();
            mRecycleView.scrollBy(0, top);
        } else {
            mRecycleView.scrollToPosition(mCurrentPosition);
        }
    }


    /**
     * Puts a page back to its pre-play look: playback stops with its last frame cleared, the cover
     * fades in, and the pause overlay and play text fade out.
     */
    private void releasePlayer(View view) {
        VideoAdapter.ViewHolder holder = (VideoAdapter.ViewHolder) recyclerView.getChildViewHolder(view);
        if (holder == null) {
            return;
        }
        if (holder.player != null) {
            holder.player.stopPlay(true);
        }
        if (holder.videoView != null) {
            holder.videoView.onDestroy();
        }
        holder.cover.animate().alpha(1).start();
        holder.playLayout.animate().alpha(0).start();
        holder.itemView.findViewById(R.id.img_playText).animate().alpha(0).start();
    }

    /**
     * Makes this page's holder the current player pair, resumes its playback, and points the
     * reward icons at this page so messages 3 and 4 update what is visible.
     */
    private void bindCurrentItem(View view) {
        VideoAdapter.ViewHolder holder = (VideoAdapter.ViewHolder) recyclerView.getChildViewHolder(view);
        if (holder == null) {
            return;
        }
        videoPlayer = holder.player;
        videoView = holder.videoView;
        if (holder.player != null) {
            holder.player.resume();
        }
        // The new page plays, so its first tap pauses it.
        isPaused = false;
        // A new listener is set on every bind. It flips the shared isPaused, showing the overlay
        // and pausing on the first tap and hiding it and resuming on the next.
        holder.playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPaused) {
                    holder.playLayout.animate().alpha(1).start();
                    holder.itemView.findViewById(R.id.img_playText).animate().alpha(1).start();
                    if (holder.player != null) {
                        holder.player.pause();
                    }
                    isPaused = true;
                } else {
                    if (holder.player != null) {
                        holder.player.resume();
                    }
                    holder.playLayout.animate().alpha(0).start();
                    holder.itemView.findViewById(R.id.img_playText).animate().alpha(0).start();
                    isPaused = false;
                }
            }
        });
        shareIcon = holder.flIcon;
        rewardIcon = holder.flReplyIcon;
        numberText = holder.flText;
        // Shows the last known count; it stays 0 when the config hasn't loaded yet.
        numberText.setText(number + "");

        // Covers a reward window that opened before this page was bound, so the new page shows the
        // open state too.
        if (isRewardOpen) {
            if (rewardIcon != null) {
                rewardIcon.setVisibility(View.VISIBLE);
            }
            if (shareIcon != null) {
                shareIcon.setSelected(true);
            }
        }
        // A ParseException from bad window strings is only printed, so the tap then does nothing.
        holder.flLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showRewardDialog();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Opens the goods dialog only after three checks pass in order: the config loaded goods, the
     * device year matches the server year, and the current time is inside the window. Each failed
     * check shows a toast instead.
     */
    private void showRewardDialog() throws ParseException {
        if (goodsList == null) {
            Toast.makeText(this, "暂时没有相关福利", Toast.LENGTH_SHORT).show();
            return;
        }
        final Dialog dialog = new Dialog(this, R.style._dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.wanq_fuli_dialog_layout, null);
        dialog.setContentView(view);
        // The countdown fields point at this dialog's views before the checks run, so
        // countdownTask writes into them from here on even when a check returns early.
        hoursText = view.findViewById(R.id.kaishiTimexs);
        minutesText = view.findViewById(R.id.kaishiTimefz);
        secondsText = view.findViewById(R.id.jieshuTimexs);
        millisText = view.findViewById(R.id.jieshuTimefz);

        long currentTimeMillis = System.currentTimeMillis();
        // With dateFormat's pattern, the first four characters are the year.
        String currentYear = dateFormat.format(currentTimeMillis).substring(0, 4);
        String sysYear = dateFormat.format(sysTime).substring(0, 4);
        if (!sysYear.equals(currentYear)) {
            Toast.makeText(SpingGdActivity.this, "请确认当前日期.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Formatting now and parsing it back drops the milliseconds, so the comparison runs at
        // one-second resolution like the window strings.
        if (!DateRangeUtils.isWithinRange(dateFormat.parse(dateFormat.format(System.currentTimeMillis())), dateFormat.parse(startTime), dateFormat.parse(endTime))) {
            Toast.makeText(SpingGdActivity.this, "福利还未开始发放,请关注!", Toast.LENGTH_SHORT).show();
            return;
        }

        RecyclerView reyclerView = view.findViewById(R.id.fulidialogRecyc);
        // The goods are laid out two per row.
        reyclerView.setLayoutManager(new OnegoGridLayoutManager(this, 2, OrientationHelper.VERTICAL, false));
        reyclerView.setHasFixedSize(true);
        goodsAdapter = new FLIRecycleAdapter(this, goodsList);
        reyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new FLIRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) throws ParseException {
                // The window is checked again on each click because the dialog can stay open past
                // endTime.
                if (!DateRangeUtils.isWithinRange(dateFormat.parse(dateFormat.format(System.currentTimeMillis())), dateFormat.parse(startTime), dateFormat.parse(endTime))) {
                    Toast.makeText(SpingGdActivity.this, "福利还未开始发放,请关注!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isRewardOpen) {
                    // Marks only the clicked goods with isClick true and all the others false,
                    // then redraws the grid.
                    for (int i = 0; i < goodsList.size(); i++) {
                        CActiveGoods activeGoods = goodsList.get(i);
                        activeGoods.isClick = false;
                    }
                    goodsList.get(position).isClick = true;
                    goodsAdapter.notifyDataSetChanged();

                    String userId = preferences.getString(preferences.userIdKey, "");
                    // With a stored user id the goods pid is claimed on the server; otherwise
                    // GrenActivity is started and nothing is claimed.
                    if (!TextUtils.isEmpty(userId)) {
                        CActiveGoods activeGoods = (CActiveGoods) data;
                        String goodsId = activeGoods.pid;
                        receiveReward(goodsId);
                    } else {
                        AppUtils.getInstance(SpingGdActivity.this).startActivity2(GrenActivity.class);
                    }
                } else {
                    Toast.makeText(SpingGdActivity.this, "请稍后~", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Stretches the dialog content to the full screen width, and the window gravity puts it at
        // the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(dialogWindow.getAttributes());
        dialog.show();
    }

    /**
     * Rebuilds the reminder schedule from the server time, window and interval, and starts a
     * countdown to the next reminder. It then sets isClick on the goods from the first reminder
     * time: the goods whose pid matches get false and the rest get true.
     */
    private void refreshGoodsState() {
        countdownHelper = ReminderScheduler.getInstance();
        countdownHelper.scheduleReminders(sysTime, startTime, endTime, intervalMin);
        remainingMs = countdownHelper.getNextCountdown();
        // Starts a new tick chain. Callers only reach this after the previous chain has ended or
        // when no chain has started yet.
        handler.postDelayed(countdownTask, 101);
        // The boxed Long is unboxed when compared with the long below. This relies on
        // scheduleReminders leaving at least one entry.
        Long firstTime = countdownHelper.reminderTimes.get(0);
        if (rewardTimes != null && rewardTimes.size() > 0) {
            for (int j = 0; j < rewardTimes.size(); j++) {
                RewardTime rewardTime = rewardTimes.get(j);
                long rewardTimeMs = Long.parseLong(rewardTime.showTimeMs);
                // Example: with reward times A at t1 and B at t2 and firstTime equal to t2, entry
                // 0 doesn't match and isn't last, and entry 1 matches, so B gets false and all the
                // other goods get true.
                if (firstTime == rewardTimeMs) {
                    String goodsId = rewardTimes.get(j).goodsId;
                    for (int i = 0; i < goodsList.size(); i++) {
                        CActiveGoods activeGoods = goodsList.get(i);
                        if (goodsId.equals(activeGoods.pid)) {
                            activeGoods.isClick = false;
                        } else {
                            activeGoods.isClick = true;
                        }
                    }
                    break;
                } else {
                    // When the last entry also doesn't match, the fallback gives false to the
                    // first goods only, the same as when there are no reward times.
                    if (j == rewardTimes.size() - 1) {
                        for (int i = 0; i < goodsList.size(); i++) {
                            CActiveGoods activeGoods = goodsList.get(i);
                            if (i == 0) {
                                activeGoods.isClick = false;
                            } else {
                                activeGoods.isClick = true;
                            }
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < goodsList.size(); i++) {
                CActiveGoods activeGoods = goodsList.get(i);
                if (i == 0) {
                    activeGoods.isClick = false;
                } else {
                    activeGoods.isClick = true;
                }
            }
        }

        // The adapter exists only after the dialog has opened once; otherwise the updated flags
        // are shown when it is next built.
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Message 4 arrives 60000 ms later, so each reward window stays open for one minute.
     */
    private void scheduleReset() {
        Message message = uiHandler.obtainMessage();
        message.what = 4;
        uiHandler.sendMessageDelayed(message, 60000);
    }


    /**
     * Each tick subtracts 101 ms and redraws. Example: 3,723,456 ms gives 1 hour, 2 minutes, 3
     * seconds and 456 ms, shown as "01", "02", "03" and "45".
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            remainingMs -= 101;

            // Hours are reduced modulo 60 like minutes, so only the remainder after multiples of
            // 60 hours is shown.
            hours = remainingMs / 1000 / 60 / 60 % 60;
            minutes = remainingMs / 1000 / 60 % 60;
            seconds = remainingMs / 1000 % 60;
            //毫秒
            millis = remainingMs % 1000;
            if (hoursText != null) {
                // Values from 0 to 9 get a leading zero. On the final tick remainingMs can go
                // negative, for example -50, but integer division still yields 0 for hours,
                // minutes and seconds.
                hoursText.setText(String.valueOf(hours > 9 ? hours : "0" + hours));
            }
            if (minutesText != null) {
                minutesText.setText(String.valueOf(minutes > 9 ? minutes : "0" + minutes));
            }
            if (secondsText != null) {
                secondsText.setText(String.valueOf(seconds > 9 ? seconds : "0" + seconds));
            }
            if (millisText != null) {
                // The same final tick can leave millis negative, so it is clamped to 0 before
                // formatting.
                if (millis < 0) {
                    millis = 0;
                }
                // Turns millis into two digits: the first two digits of a three-digit value, e.g.
                // 456 shows "45". A two-digit value keeps its last digit after a zero, e.g. 56
                // shows "06". One digit shows "00".
                String string = String.valueOf(millis);
                if (string.length() > 2) {
                    string = string.substring(0, 2);
                } else {
                    if (string.length() == 2) {
                        string = "0" + string.substring(1, 2);
                    } else {
                        string = "00";
                    }
                }
                millisText.setText(string);
            }
            // The chain reposts itself until the time runs out, then sends message 3 once to open
            // the reward state.
            if (remainingMs > 0) {
                handler.postDelayed(countdownTask, 101);
            } else {
                uiHandler.sendEmptyMessage(3);
            }
        }
    };

    /**
     * Loads the reward configuration. A missing optional key keeps its previous value: intervalMin
     * stays 15, and startTime and endTime stay null.
     */
    private void requestConfig() {
        try {
            String url = "https://api.example/api/cactivetimeconfigApi/findConfig";

            HttpClient.getInstance(this).post(url, RequestParams.getInstance(this).configParams(), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int result = jsonObject.getInt("result");
                        // A non-zero result returns before goodsList is assigned, so it stays null
                        // and the reward tap shows the no-goods toast.
                        if (result != 0) {

                            return;
                        }
                        // Both lists are made non-null before the goods are checked. An empty or
                        // missing "goods" array therefore leaves an empty list and sends no
                        // message 2.
                        goodsList = new ArrayList();
                        rewardTimes = new ArrayList();
                        JSONObject datasObject = jsonObject.getJSONObject("datas");
                        sysTime = datasObject.getLong("sysTime");
                        number = datasObject.getInt("number");
                        JSONObject configObject = datasObject.getJSONObject("config");
                        String pid = "";
                        try {
                            pid = configObject.getString("pid");
                        } catch (Exception e) {
                        }
                        try {
                            startTime = configObject.getString("startTime");
                        } catch (Exception e) {
                        }
                        try {
                            endTime = configObject.getString("endTime");
                        } catch (Exception e) {
                        }
                        try {
                            intervalMin = configObject.getInt("intervalMin");
                        } catch (Exception e) {
                        }
                        JSONArray jSONArray = null;
                        try {
                            jSONArray = datasObject.getJSONArray("rewardTime");
                        } catch (Exception e) {
                        }
                        // Missing goodsId or showTimeMs keys are stored as empty strings.
                        if (jSONArray != null && jSONArray.length() > 0) {
                            rewardTimes.clear();
                            for (int k = 0; k < jSONArray.length(); k++) {
                                JSONObject jSONObject = jSONArray.getJSONObject(k);
                                String goodsId = "";
                                try {
                                    goodsId = jSONObject.getString("goodsId");
                                } catch (Exception e) {
                                }
                                String showTimeMs = "";
                                try {
                                    showTimeMs = jSONObject.getString("showTimeMs");
                                } catch (Exception e) {
                                }
                                rewardTimes.add(new RewardTime(goodsId, showTimeMs));
                            }
                        }

                        // Unlike the optional keys, a missing "goods" key throws here, and the
                        // outer catch only prints it.
                        JSONArray jArray = datasObject.getJSONArray("goods");
                        JSONObject josnObj = null;
                        if (null == jArray || jArray.length() <= 0) {
                            return;
                        } else {
                            goodsList.clear();
                            for (int i = 0; i < jArray.length(); i++) {
                                josnObj = jArray.getJSONObject(i);
                                String goodPid = "";
                                try {
                                    goodPid = josnObj.getString("pid");
                                } catch (Exception e) {
                                }
                                String name = "";
                                try {
                                    name = josnObj.getString("name");
                                } catch (Exception e) {
                                }
                                String image = "";
                                try {
                                    image = josnObj.getString("image");
                                } catch (Exception e) {
                                }
                                String intro = "";
                                try {
                                    intro = josnObj.getString("intro");
                                } catch (Exception e) {
                                }
                                String goodsValue = "";
                                try {
                                    goodsValue = josnObj.getString("goodsValue");
                                } catch (Exception e) {
                                }
                                String typeId = "";
                                try {
                                    typeId = josnObj.getString("typeId");
                                } catch (Exception e) {
                                }
                                CActiveGoods activeGoods = new CActiveGoods(goodPid, name, image, intro, goodsValue, typeId, true, false);
                                goodsList.add(activeGoods);
                            }
                        }
                        // UI updates go through uiHandler on the main looper, whichever thread
                        // runs this callback.
                        uiHandler.sendEmptyMessage(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Claims one goods by pid and shows the server's "msg" text as a toast.
     */
    private void receiveReward(String goodsId) {
        try {
            String url = "https://api.example/api/cactivetimeconfigApi/receiveReword";

            HttpClient.getInstance(this).post(url, RequestParams.getInstance(this).rewardParams(goodsId), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("msg");
                        Message message = new Message();
                        message.what = 5;
                        message.obj = jsonObject.getString("msg");
                        // handleMessage is called directly, so the toast is made on the thread
                        // running onSuccess instead of being queued on the main looper.
                        uiHandler.handleMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Guarded twice: synchronized against concurrent entry, and isRequesting against a second
     * request while one is pending. retryCount starts at 3 and each failure decrements it and
     * retries at once. After three consecutive failures the toast is shown and isRequesting stays true, so
     * later swipes do not request again.
     */
    private synchronized void loadRecommend() {
        try {
            if (isRequesting) {
                return;
            }
            isRequesting = true;
            if (retryCount < 1) {
                Message message = new Message();
                message.what = 5;
                message.obj = "连续三次请求数据异常,请联系客服!";
                uiHandler.handleMessage(message);
                return;
            }
            String url = "https://api.example/api/userRecommend/recommend";
            // The page index comes from preferences, defaulting to 0. Message 1 increments it, and
            // a failure while parsing the response resets it to 0.
            HttpClient.getInstance(SpingGdActivity.this).post(url, RequestParams.getInstance(SpingGdActivity.this).recommendParams(true, preferences.getInt(preferences.keyPageIndex, 0)), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int result = jsonObject.getInt("result");
                        // On success the items are appended here, and message 1 then refreshes the
                        // adapter, advances the page and clears isRequesting. A non-zero result
                        // clears only the flag, with no retry and no page change.
                        if (result == 0) {
                            retryCount = 3;
                            parseRecommend(jsonObject.getString("datas"));
                            uiHandler.sendEmptyMessage(1);
                        } else {
                            isRequesting = false;
                        }
                    } catch (Exception e) {
                        retryCount--;
                        // After a response that can't be parsed, the next try starts again from
                        // page 0.
                        preferences.put(preferences.keyPageIndex, 0);
                        // release the in-flight flag so the retry is not skipped
                        isRequesting = false;
                        loadRecommend();
                        e.printStackTrace();

                    }

                }

                @Override
                public void onFailure(String error) {
                    retryCount--;
                    // A network failure retries without touching the page index; the retryCount
                    // check stops the chain after three consecutive failures.
                    isRequesting = false;
                    loadRecommend();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one ItemData per array element to the adapter's list. Keys that are missing default
     * to "", 0 or 0.0, and the nested user, game and userNumber objects become null when absent.
     */
    private void parseRecommend(String data) {
        try {
            // An empty string or an empty JSON array or object adds nothing and returns without an
            // error.
            if (TextUtils.isEmpty(data) || data.equals("[]") || data.equals("{}")) {

                return;
            }
            JSONArray jArray = new JSONArray(data);
            JSONObject josnObj = null;
            for (int i = 0; i < jArray.length(); i++) {
                // An element that isn't an object throws here; the outer catch ends the loop, and
                // the items already appended stay in the list.
                josnObj = jArray.getJSONObject(i);
                String pid = "";
                try {
                    pid = josnObj.getString("pid");
                } catch (Exception e) {
                }
                int type = 0;
                try {
                    type = josnObj.getInt("type");
                } catch (Exception e) {
                }
                String title = "";
                try {
                    title = josnObj.getString("title");
                } catch (Exception e) {
                }
                String gid = "";
                try {
                    gid = josnObj.getString("gid");
                } catch (Exception e) {
                }
                String gname = "";
                try {
                    gname = josnObj.getString("gname");
                } catch (Exception e) {
                }
                String gicon = "";
                try {
                    gicon = josnObj.getString("gicon");
                } catch (Exception e) {
                }
                String gvideo = "";
                try {
                    gvideo = josnObj.getString("gvideo");
                } catch (Exception e) {
                }
                String image = "";
                try {
                    image = josnObj.getString("image");
                } catch (Exception e) {
                }
                String imageAll = "";
                try {
                    imageAll = josnObj.getString("imageAll");
                } catch (Exception e) {
                }
                String intro = "";
                try {
                    // intro is trimmed; every other string is kept as the server sent it.
                    intro = josnObj.getString("intro").trim();
                } catch (Exception e) {
                }
                int zanCount = 0;
                try {
                    zanCount = josnObj.getInt("zanCount");
                } catch (Exception e) {
                }
                String userId = "";
                try {
                    userId = josnObj.getString("userId");
                } catch (Exception e) {
                }
                int plNumber = 0;
                try {
                    plNumber = josnObj.getInt("plNumber");
                } catch (Exception e) {
                }
                Double gscore = 0.0;
                try {
                    gscore = josnObj.getDouble("gscore");
                } catch (Exception e) {
                }
                TUsers uUsers = null;
                try {
                    JSONObject userObj = josnObj.getJSONObject("user");
                    String upid = "";
                    try {
                        upid = userObj.getString("pid");
                    } catch (Exception e) {
                    }
                    String uintro = "";
                    try {
                        uintro = userObj.getString("intro");
                    } catch (Exception e) {
                    }
                    String nickName = "";
                    try {
                        nickName = userObj.getString("nickName");
                    } catch (Exception e) {
                    }
                    String icon = "";
                    try {
                        icon = userObj.getString("icon");
                    } catch (Exception e) {
                    }
                    String loginName = "";
                    try {
                        loginName = userObj.getString("loginName");
                    } catch (Exception e) {
                    }
                    String password = "";
                    try {
                        password = userObj.getString("password");
                    } catch (Exception e) {
                    }
                    uUsers = new TUsers(upid, nickName, icon, uintro, loginName, password);
                } catch (Exception e) {
                }
                TGame gGame = null;
                try {
                    JSONObject gameObj = josnObj.getJSONObject("game");
                    String gpid = "";
                    try {
                        gpid = gameObj.getString("pid");
                    } catch (Exception e) {
                    }
                    String name = "";
                    try {
                        name = gameObj.getString("name");
                    } catch (Exception e) {
                    }
                    String icon = "";
                    try {
                        icon = gameObj.getString("icon");
                    } catch (Exception e) {
                    }
                    gGame = new TGame(gpid, name, icon);
                } catch (Exception e) {
                }
                TUsersYueNumber unNumber = null;
                try {
                    JSONObject userNumberObj = josnObj.getJSONObject("userNumber");
                    String userid = "";
                    try {
                        userid = userNumberObj.getString("userid");
                    } catch (Exception e) {
                    }
                    Integer numberYue = 0;
                    try {
                        numberYue = userNumberObj.getInt("numberYue");
                    } catch (Exception e) {
                    }
                    Integer numberShang = 0;
                    try {
                        numberShang = userNumberObj.getInt("numberShang");
                    } catch (Exception e) {
                    }
                    Integer numberShare = 0;
                    try {
                        numberShare = userNumberObj.getInt("numberShare");
                    } catch (Exception e) {
                    }
                    Integer numberZan = 0;
                    try {
                        numberZan = userNumberObj.getInt("numberZan");
                    } catch (Exception e) {
                    }
                    unNumber = new TUsersYueNumber(userid, numberYue, numberShang, numberShare, numberZan);
                } catch (Exception e) {
                }
                // The item is added on the callback's thread, before message 1 tells the adapter.
                items.add(new ItemData(pid, type, title, gid, gname, gicon, gscore, gvideo, image, imageAll, intro, zanCount, unNumber, userId, plNumber, "", gGame, uUsers));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class UiHandler extends Handler {
        public UiHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // Stops the current page's playback before the full adapter refresh, then advances
                // the stored page index by one and clears isRequesting so the next trigger can
                // load again.
                case 1:
                    if (videoPlayer != null) {
                        videoPlayer.stopPlay(true);
                    }
                    if (videoView != null) {
                        videoView.onDestroy();
                    }
                    if (videoAdapter != null) {
                        videoAdapter.notifyDataSetChanged();
                    }
                    preferences.put(preferences.keyPageIndex, preferences.getInt(preferences.keyPageIndex, 0) + 1);

                    isRequesting = false;
                    break;
                // Starts the countdown only when both bounds are known and the current time is
                // inside the window; otherwise no countdown starts. A ParseException from the
                // bounds is ignored.
                case 2:
                    if (numberText != null) {
                        numberText.setText(number + "");
                    }
                    try {
                        if (startTime != null && endTime != null && DateRangeUtils.isWithinRange(dateFormat.parse(dateFormat.format(System.currentTimeMillis())), dateFormat.parse(startTime), dateFormat.parse(endTime))) {
                            refreshGoodsState();
                        }
                    } catch (ParseException e) {
                    }
                    break;
                // Opens the reward state on the bound page and schedules the one-minute close.
                case 3:
                    isRewardOpen = true;
                    if (rewardIcon != null) {
                        rewardIcon.setVisibility(View.VISIBLE);
                    }
                    if (shareIcon != null) {
                        shareIcon.setSelected(true);
                    }
                    scheduleReset();
                    break;
                case 4:
                    isRewardOpen = false;
                    // The reminder just served is removed before refreshGoodsState counts down to
                    // the next one.
                    countdownHelper.removeFirstReminder();
                    if (rewardIcon != null) {
                        rewardIcon.setVisibility(View.GONE);
                    }
                    if (shareIcon != null) {
                        shareIcon.setSelected(false);
                    }
                    refreshGoodsState();
                    break;
                // message.obj must be a String; both senders put the text there.
                case 5:
                    Toast.makeText(SpingGdActivity.this, (String) message.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

}
