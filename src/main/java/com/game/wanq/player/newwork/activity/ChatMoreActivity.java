/*
 * Shows chat settings for one conversation: a back row and two switches. initViews reads myUid
 * from preferences and toUid from the "to_uid" intent extra. initData then asks the server whether
 * toUid is blocked, so the second switch starts in the server's state. Tapping that switch sends
 * an add or a remove request, chosen by its current selected state. On status 0 the switch is
 * updated and the change is copied into the Hyphenate contact blacklist under toUid followed by
 * "user". The first switch only flips its own selected state.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.wanq.create.player.R;

import java.util.Map;

import retrofit2.Call;

/**
 * 聊天更多设置；消息屏蔽等
 */
public class ChatMoreActivity extends BaseActivity {

    @BindView(R.id.titleLimage)
    ImageView titleLimage;
    @BindView(R.id.titleContText)
    TextView titleContText;
    @BindView(R.id.shezhifanhui)
    LinearLayout shezhifanhui;
    @BindView(R.id.kaiguan1)
    ImageView kaiguan1;
    @BindView(R.id.kaiguan2)
    ImageView kaiguan2;
    @BindView(R.id.statusBarV)
    View statusBarV;
    /**
     * Read with an empty-string default, so it is "" rather than null when no user id is stored.
     */
    private String myUid;
    /**
     * Null when the launching intent has no "to_uid" extra; every request here sends it as it is.
     */
    private String toUid;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_more_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        PreferenceHelper prefs = PreferenceHelper.getInstance(this);
        myUid = prefs.getEncodedString(prefs.userId, "");
        toUid = getIntent().getStringExtra("to_uid");
    }

    @Override
    protected void prepare() {
        super.prepare();

        // The layout is drawn under a transparent status bar; initData resizes statusBarV to fill
        // that space.
        setFullTransparentBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);

        // Uses the two ids read in initViews.
        checkBlackState(myUid, toUid);
    }

    @OnClick({R.id.shezhifanhui, R.id.kaiguan1, R.id.kaiguan2})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.shezhifanhui:
                finish();
                break;
            case R.id.kaiguan1:
                // Only the view's selected state changes; nothing sends or stores it.
                kaiguan1.setSelected(!kaiguan1.isSelected());
                break;
            case R.id.kaiguan2:
                // Selected means toUid is blocked, so a tap on a selected switch asks to unblock.
                // The switch itself changes only after a server reply with status 0.
                if (kaiguan2.isSelected()) {
                    removeFromBlackList(myUid, toUid);
                } else {
                    addToBlackList(myUid, toUid);
                }
                break;
        }
    }

    /**
     * Asks the server whether toUid is on myUid's blacklist and sets kaiguan2 from the reply. On
     * failure, or on a non-zero status, the switch keeps its layout state.
     */
    private void checkBlackState(final String myUid, final String toUid) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().isBlackList(myUid, toUid).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int statusCode, String message, Object data) {
                        // The reply body is cast to a map of string keys to booleans.
                        handleBlackState(statusCode, message, (Map<String, Boolean>) data);
                    }

                    protected void handleBlackState(int statusCode, String message, Map<String, Boolean> data) {
                        if (statusCode == 0 && data != null) {
                            // Only the "self" entry of the reply decides the switch.
                            kaiguan2.setSelected(data.get("self"));
                        }
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {

                    }
                });
            }
        });
    }

    /**
     * Asks the server to block toUid for myUid, then updates the switch and the Hyphenate
     * blacklist from the reply.
     */
    private void addToBlackList(final String myUid, final String toUid) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().addBlackList(myUid, toUid).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int statusCode, String message, Object data) {
                        handleAddResult(statusCode, message, (String) data);
                    }

                    protected void handleAddResult(int statusCode, String message, String data) {
                        // On status 0 the switch follows the server reply first. The Hyphenate
                        // blacklist is then updated with toUid plus "user", and a failure there is
                        // only logged while the switch stays selected.
                        if (statusCode == 0) {
                            kaiguan2.setSelected(true);

                            try {
                                EMClient.getInstance().contactManager().addUserToBlackList(toUid + "user", false);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }

                        // The server's message is shown whatever the status, so a refused request
                        // still shows its text.
                        Toast.makeText(ChatMoreActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {

                    }
                });
            }
        });
    }

    /**
     * Asks the server to unblock toUid; on status 0 it clears the switch and removes the same
     * Hyphenate id that addToBlackList added.
     */
    private void removeFromBlackList(final String myUid, final String toUid) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().removeBlackList(myUid, toUid).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int statusCode, String message, Object data) {
                        handleRemoveResult(statusCode, message, (String) data);
                    }

                    protected void handleRemoveResult(int statusCode, String message, String data) {
                        if (statusCode == 0) {
                            kaiguan2.setSelected(false);

                            try {
                                // Uses the same id form as the add path, toUid plus "user", so the
                                // entry added there is the one removed here.
                                EMClient.getInstance().contactManager().removeUserFromBlackList(toUid + "user");
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                        // As in the add path, the toast shows the server message for any status.
                        Toast.makeText(ChatMoreActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {

                    }
                });
            }
        });
    }
}
