/*
 * One-to-one chat screen built on the Hyphenate EMClient SDK. Text, camera or gallery images, and
 * held-button voice clips are all sent to the user named by the to_user_name extra. After each
 * send, receive, or profile load, ChatAdapter gets the whole conversation again together with the
 * peer's UserInfoBean. Images pass through a camera or gallery result and then a crop result
 * before being sent. Voice items play through MusicPlayer while a Timer drives the speaker icon
 * animation through VodIconHandler messages.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.activity.view.MicrophoneDialog;
import com.game.wanq.player.newwork.adapter.ChatAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.EMImageBean;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.AudioRecorder;
import com.game.wanq.player.newwork.utils.MusicPlayer;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.newwork.utils.VodIconHandler;
import com.game.wanq.player.utils.FileUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.PathUtil;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class ChatActivity extends BaseActivity implements View.OnTouchListener, AudioRecorder.AudioStatusListener {
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.userImgIv)
    CircleImageView userImgIv;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.gongnengImg)
    ImageView gongnengImg;
    @BindView(R.id.xiaoxiImg)
    ImageView xiaoxiImg;
    @BindView(R.id.messageRecyclerView)
    RecyclerView messageRecyclerView;
    @BindView(R.id.cameraImg)
    ImageView cameraImg;
    @BindView(R.id.chatAddImg)
    ImageView chatAddImg;
    @BindView(R.id.chatPictrueImg)
    ImageView chatPictrueImg;
    @BindView(R.id.chatVodImg)
    ImageView chatVodImg;
    @BindView(R.id.messageEt)
    EditText messageEt;
    @BindView(R.id.chatPictrueLL)
    LinearLayout chatPictrueLL;
    @BindView(R.id.recordBtn)
    Button recordBtn;
    @BindView(R.id.statusBarV)
    View statusBarV;
    @BindView(R.id.root_ll)
    LinearLayout root_ll;
    /**
     * Conversation id and message recipient. Its last four characters are cut off to get the id
     * sent to the profile and ChatMore requests.
     */
    private String toUserName;
    private String currentUserId;
    /**
     * Starts as an empty bean, so the adapter has an object to use until loadUserInfo succeeds; a
     * failed load leaves it empty.
     */
    private UserInfoBean userInfo = new UserInfoBean();
    private LinearLayoutManager layoutManager;
    private ChatAdapter chatAdapter;
    private Uri cameraUri;
    private MicrophoneDialog recordPopup;
    private long recordStartTime;
    private AudioRecorder audioRecorder;

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        toUserName = getIntent().getStringExtra("to_user_name");
        PreferenceHelper helper = PreferenceHelper.getInstance(ChatActivity.this);
        currentUserId = helper.getEncodedString(helper.userId, "");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);
        clearViewPadding(root_ll);
        layoutManager = new LinearLayoutManager(this);
        messageRecyclerView.setLayoutManager(layoutManager);
        messageRecyclerView.setHasFixedSize(true);
        chatAdapter = new ChatAdapter(this,messageRecyclerView);
        messageRecyclerView.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener(new ChatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, EMImageBean message) {

                // Only voice rows are expected to fire this listener, since the holder is cast to
                // VodViewHolder without a check.
                ChatAdapter.VodViewHolder holder = (ChatAdapter.VodViewHolder) messageRecyclerView.getChildViewHolder(v);
                startVoicePlay(holder.voiceImgIv, message);
            }
        });
        // For example, toUserName "12345abcd" becomes "12345" here.
        if (!StringUtil.isEmpty(toUserName)) loadUserInfo(toUserName.substring(0, (toUserName.length() - 4)));
        recordPopup = new MicrophoneDialog(this);
        recordPopup.setAlpha(0.98f);
        recordBtn.setOnTouchListener(this);
        audioRecorder = new AudioRecorder();
        audioRecorder.setOnAudioStatusUpdateListener(this);
        registerMessageListener();
    }

    /**
     * Last millisecond count reported by the recorder. It is turned into whole seconds when sent:
     * 3700 ms becomes 3.
     */
    private long voiceDuration = 0L;
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Shared animation step kept in 0..3. From 1 the ticks send 2, 3, 0, 1 and so on, and it
     * carries over from one clip to the next.
     */
    private int animFrame = 1;

    private void startVoicePlay(final ImageView voiceImgIv, final EMImageBean baseFriendship) {
        try {
            // The old task is cancelled first so it stops sending to the handler that is about to
            // be replaced.
            stopTimer();
            // The previous icon's handler gets what = 3 before the new one takes over. This is the
            // same value the timer sends once playback has stopped.
            if (animHandler != null) {
                Message message = new Message();
                message.what = 3;
                animHandler.sendMessage(message);
            }
            MusicPlayer.getInstance().play(baseFriendship.getFilePath());
            animHandler = new VodIconHandler(voiceImgIv, baseFriendship);
            timer = new Timer();
            timerTask = new TimerTask() {
                // Ticks before the player reports playing only send 3 and do not stop anything.
                // Once playback has been seen and then ends, the player and the timer are stopped.
                boolean playbackStarted = false;

                // Runs on the Timer's own thread and only posts Message objects to animHandler.
                public void run() {
                    if (MusicPlayer.getInstance().isPlaying()) {
                        playbackStarted = true;
                        animFrame = (animFrame + 1) % 4;
                        Message message = new Message();
                        message.what = animFrame;
                        animHandler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 3;
                        animHandler.sendMessage(message);
                        if (playbackStarted) {
                            MusicPlayer.getInstance().stop();
                            stopTimer();
                        }

                    }
                }
            };
            // First tick runs at once, then one every 500 ms.
            timer.schedule(timerTask, 0, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private VodIconHandler animHandler = null;

    /**
     * Both the Timer and its task are cancelled and nulled, so calling this twice, or before any
     * playback, is harmless.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private List<EMMessage> getMessages() {
        // The conversation is the one the screen was opened with, whether or not loadUserInfo
        // has succeeded. Until a message is sent or received there is none, and no messages.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toUserName);
        return conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
    }

    @Override
    public void onMessageReceived2(List<EMMessage> list) {
        super.onMessageReceived2(list);
        Log.i("ChatActivity", "monMessageReceived:  = " + list);
        // Fetches the full conversation again rather than adding only the received list.
        if (chatAdapter != null) chatAdapter.setData(userInfo, getMessages());
    }

    @OnClick({R.id.backImg, R.id.cameraImg, R.id.chatAddImg, R.id.chatPictrueImg, R.id.chatVodImg,R.id.gongnengImg, R.id.cameraLL, R.id.pictureLL})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.cameraImg:
                // The photo file name is generated from the current user's id and placed under the
                // SDK's image path. mkdirs makes sure the folder exists before the camera writes
                // to the Uri.
                String fileName = StringUtil.generateId(currentUserId);
                File cameraFile = new File(PathUtil.getInstance().getImagePath(), fileName + ".jpg");
                cameraFile.getParentFile().mkdirs();
                cameraUri = Uri.fromFile(cameraFile);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(cameraIntent, 1010);
                break;
            case R.id.chatAddImg:
                // Trimmed text is checked after the recipient, so whitespace-only input counts as
                // empty.
                String content = messageEt.getText().toString().trim();
                if (StringUtil.isEmpty(toUserName)) {
                    Toast.makeText(this, "好友不存在!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(content)) {
                    Toast.makeText(this, "消息内容为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The list refresh follows the send straight away; the send outcome is not waited
                // for.
                sendTextMessage(content);
                messageEt.setText("");
                chatAdapter.setData(userInfo, getMessages());
                break;
            case R.id.chatPictrueImg:
                Intent pictureIntent = new Intent(Intent.ACTION_PICK);
                pictureIntent.setType("image/*");
                // resolveActivity is checked before starting, so a device with no picker shows a
                // toast instead of hitting ActivityNotFoundException.
                if (pictureIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(pictureIntent, 1011);
                } else {
                    Toast.makeText(this, "未找到图片查看器", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.chatVodImg:
                // Swaps the text box and the hold-to-record button, so only one of them is shown
                // at a time.
                if (recordBtn.getVisibility() == View.VISIBLE) {
                    recordBtn.setVisibility(View.GONE);
                    messageEt.setVisibility(View.VISIBLE);
                } else {
                    recordBtn.setVisibility(View.VISIBLE);
                    messageEt.setVisibility(View.GONE);
                }
                break;
            case R.id.gongnengImg:

                Intent intent =new Intent(this,ChatMoreActivity.class);
                    String toUid = "";
                    // Same four-character cut as in initData, but guarded. A length of 4 gives "",
                    // and a shorter or empty name sends "".
                    if (!StringUtil.isEmpty(toUserName) && toUserName.length() > 3) {
                        toUid = toUserName.substring(0, (toUserName.length() - 4));
                    }
                  intent.putExtra("to_uid",toUid);
                  startActivity(intent);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored at every step of the image chain.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request codes chain together: 1010 (camera) and 1011 (gallery) both go to crop
                // with code 1012, and only 1012 sends.
                case 1010:
                    // The camera wrote to cameraUri through EXTRA_OUTPUT, so the crop reads that
                    // Uri rather than the result intent.
                    FileUtils.startCrop(this, cameraUri, 1012);
                    break;
                case 1011:
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        FileUtils.startCrop(this, uri, 1012);
                    }
                    break;
                case 1012:
                    if (data != null) {
                        try {
                            // The cropped image's Uri comes back as the result intent's action
                            // string, not in getData().
                            final String uri = data.getAction();
                            if (uri != null) {
                                File tempFile = FileUtils.uriToFile(Uri.parse(uri), this);
                                if (tempFile != null) {
                                    sendImageMessage(tempFile.getAbsolutePath());
                                    chatAdapter.setData(userInfo, getMessages());
                                } else {
                                    //文件保存失败
                                    Toast.makeText(this, "图片保存失败", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the animation timer and the shared MusicPlayer, then detaches the message listener
        // so no refresh reaches a destroyed screen.
        stopTimer();
        MusicPlayer.getInstance().stop();
        unregisterMessageListener();

    }

    @Override
    public void onRecordProgress(double db, long mill) {
        // The recorder's own millisecond count is saved for the message length. The popup instead
        // shows wall-clock time since the button went down.
        voiceDuration = mill;
        if (recordPopup != null) {
            recordPopup.setVolumeLevel((int) db);
            recordPopup.setDuration(System.currentTimeMillis() - recordStartTime);
        }
    }

    @Override
    public void onRecordFinished(String filePath) {
        // An empty path sends nothing; the duration is reset either way.
        if (!StringUtil.isEmpty(filePath)) {
            sendVoiceMessage(filePath, (int) (voiceDuration / 1000));
            chatAdapter.setData(userInfo, getMessages());
        }
        voiceDuration = 0L;
    }

    private void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toUserName);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void sendImageMessage(String imagePath) {
        // false asks the SDK to send a compressed image rather than the original file.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toUserName);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void sendVoiceMessage(String filePath, int len) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, len, toUserName);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void loadUserInfo(final String pid) {
        HttpUtils.getInstance().getHttp().findUserData(pid, false).enqueue(new ICallback() {
            @Override
            protected void onSuccess(int code, String message, Object data) {
                onUserLoaded(code, message, (UserInfoBean) data);
            }

            @Override
            protected void onFail(Call call, Throwable t) {
            }

            protected void onUserLoaded(int code, String message, UserInfoBean data) {
                // Only code 0 with a non-null bean replaces userInfo, updates the header avatar
                // and name, and refreshes the list.
                if (code == 0 && data != null) {
                    userInfo = data;
                    Glide.with(ChatActivity.this).load(userInfo.getIcon()).into(userImgIv);
                    userNameTv.setText(userInfo.getNickName());
                    chatAdapter.setData(userInfo, getMessages());
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Returning true for DOWN keeps the button receiving the rest of the gesture, so its
            // UP arrives here to stop the recording.
            case MotionEvent.ACTION_DOWN:
                audioRecorder.start();
                recordStartTime = System.currentTimeMillis();
                recordPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                return true;
            case MotionEvent.ACTION_UP:
                audioRecorder.stop();
                recordPopup.dismiss();
                return true;
        }
        return false;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity;
    }
}
