/*
 * A PopupWindow version of the comment panel. It reuses the dialog layout, wires the send and
 * close buttons, and fetches comments for the video as soon as it is constructed. A load only
 * switches visibility between the list and the empty view; fetched items are logged but not given
 * to the RecyclerView. sendComment posts the trimmed text with the stored user id. Any successful
 * response dismisses the popup, and after that a code of 0 clears the input and refetches.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.CommentBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.request.CommentRepository;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;

public class CommentPopupWindow extends PopupWindow implements View.OnClickListener {
    @BindView(R.id.commentRecyclerView)
    RecyclerView commentRecyclerView;
    @BindView(R.id.comment_edt)
    EditText commentEdt;
    @BindView(R.id.send_btn)
    Button sendBtn;
    @BindView(R.id.emptyLL)
    TextView emptyLL;
    @BindView(R.id.closeImg)
    ImageView closeImg;
    private Context context;
    private VideoBean video;
    private CommentRepository commentService;

    public CommentPopupWindow(Context context, VideoBean video, CommentRepository commentService) {
        super(context);
        this.context = context;
        this.video = video;
        this.commentService = commentService;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_layout, null, false);
        setContentView(view);
        // Binding has to happen before the listener setup on the next lines, because sendBtn and
        // closeImg are null until then.
        ButterKnife.bind(this, view);
        sendBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);
        // The fetch starts inside the constructor, so its callback can arrive before the caller
        // shows the popup.
        loadComments(video.getPid(), 3, "new");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImg:
                this.dismiss();
                break;
            case R.id.send_btn:
                String commentContent = commentEdt.getText().toString().trim();
                // Trimming means input that is only spaces is rejected with a toast, and no
                // request is sent.
                if (StringUtil.isEmpty(commentContent)) {
                    Toast.makeText(context, "内容不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendComment(commentContent);
                break;
        }
    }

    private void loadComments(String videoId, int type, String sort) {
        commentService.loadComments(videoId, type, sort, new ICallback<List<CommentBean>>() {
            @Override
            protected void onSuccess(int code, String message, List<CommentBean> data) {
                handleComments(code, message, data);
            }

            @Override
            protected void onFail(Call call, Throwable t) {
                Toast.makeText(context, "评论加载失败", Toast.LENGTH_SHORT).show();
            }

            protected void handleComments(int code, String message, List<CommentBean> data) {
                Log.i("comment", "onSuccess:  = " + data);
                // Code 1 or null data shows the empty view. Every other code, including values
                // that are neither 0 nor 1, shows the list, even when the returned list is empty.
                if ( code == 1 || data == null) {
                    commentRecyclerView.setVisibility(View.GONE);
                    emptyLL.setVisibility(View.VISIBLE);
                } else {
                    commentRecyclerView.setVisibility(View.VISIBLE);
                    emptyLL.setVisibility(View.GONE);
                }
            }
        });
    }

    private void sendComment(String commentContent) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", preferenceHelper.getEncodedString(preferenceHelper.userId, ""));
        map.put("ruid", "");
        map.put("type", 3);
        map.put("typeObjid", video.getPid());
        map.put("rpid", "");
        // score is a new random value from 0 to 9 for each post.
        map.put("score", new Random().nextInt(10));
        map.put("content", commentContent);
        map.put("phoneType", Build.MODEL);
        commentService.postComment(map, new ICallback<CommentBean>() {
            @Override
            protected void onSuccess(int code, String message, CommentBean data) {
                handlePostResult(code, message, data);
            }

            @Override
            protected void onFail(Call call, Throwable t) {
                Toast.makeText(context, "评论发送失败", Toast.LENGTH_SHORT).show();
            }

            protected void handlePostResult(int code, String message, CommentBean data) {
                // Dismissal happens for every successful response before the code is checked, so a
                // nonzero code closes the popup without showing any message.
                CommentPopupWindow.this.dismiss();
                if (code == 0) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    commentEdt.setText("");
                    // This reload starts after dismiss, so its visibility changes apply to the
                    // views of the dismissed popup.
                    loadComments(video.getPid(), 3, "sort");
                }
            }
        });
    }
}
