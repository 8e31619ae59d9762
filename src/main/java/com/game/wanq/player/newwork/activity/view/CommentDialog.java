/*
 * Bottom-anchored dialog that lists the comments for one video and lets the user post a new one.
 * initContentView binds the views, sizes the window, builds the list and starts the first load.
 * loadComments refills the comments list shared with the adapter, updates the count title and
 * reports the count to the CommentCountListener. sendComment posts the text with the stored user
 * id and, on code 0, clears the input and reloads. The listener must be set before a load with
 * non-null data returns, because handleComments calls it without a null check.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.wanq.player.newwork.adapter.CommentAdapter;
import com.game.wanq.player.newwork.base.dialog.BaseDialog;
import com.game.wanq.player.newwork.bean.CommentBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.request.CommentRepository;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.view.APPAplication;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;

public class CommentDialog extends BaseDialog implements View.OnClickListener {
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
    @BindView(R.id.commentTitleNumTv)
    TextView commentTitleNumTv;
    /**
     * Shared with CommentAdapter: each load clears and refills this same list instance and then
     * notifies the adapter, so the field must not be reassigned to a new list.
     */
    private List<CommentBean> comments = new ArrayList<>();
    private Context context;
    private CommentAdapter commentAdapter;
    private VideoBean video;
    /**
     * Handles both fetching and posting; results come back through ICallback subclasses defined
     * inline below.
     */
    private CommentRepository commentService;
    private CommentCountListener commentCountListener;

    public CommentDialog(@NonNull Context context, VideoBean video, CommentRepository commentService) {
        super(context);
        this.context = context;
        this.commentService = commentService;
        this.video = video;

    }

    public void setCommentCountListener(CommentCountListener commentCountListener) {
        this.commentCountListener = commentCountListener;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_comment_layout;
    }

    @Override
    protected void initContentView(View contentView) {
        // Binding comes first because every later step in this method uses the bound views.
        ButterKnife.bind(this, contentView);
        int screenWidth = DensityUtils.getScreenWidth(APPAplication.getAppContext());
        // Width is the full screen width, and height is two-thirds of the screen height using
        // integer division; for example, a 1920-pixel-high screen gives 1280.
        setWindowLayout(contentView, true, Gravity.BOTTOM, true, screenWidth, true,
                DensityUtils.getScreenHeight(APPAplication.getAppContext()) * 2 / 3);
        setTitleHidden(true);
        setButtonsHidden(true);
        initRecyclerView();
        // The first load uses the sort value "new"; the reload after a successful post passes
        // "sort" instead.
        loadComments(video.getPid(), 3, "new");
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecyclerView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so it
        // can skip relayout of itself when items change.
        commentRecyclerView.setHasFixedSize(true);
        commentAdapter = new CommentAdapter(context, this.comments);
        commentRecyclerView.setAdapter(commentAdapter);
        sendBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:
                CommentDialog.this.dismiss();
                break;
            case R.id.send_btn:
                // The text is trimmed, so input that is only spaces counts as empty and is
                // rejected with a toast without sending any request.
                String commentContent = commentEdt.getText().toString().trim();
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
                // The second argument, named message in onSuccess, is used as the comment count in
                // handleComments.
                handleComments(code, message, data);
            }

            @Override
            protected void onFail(Call call, Throwable t) {

            }

            protected void handleComments(int code, String count, List<CommentBean> commentList) {
                // With code 0 and non-null data, count is parsed with Integer.parseInt, so it must
                // be a decimal integer string; for example, "12" puts 12 in the title and sends 12
                // to the listener.
                if (code == 0) {
                    // Clearing comes before the null check, so code 0 with null data also empties
                    // the backing list.
                    comments.clear();
                    if (commentList != null) {
                        comments.addAll(commentList);
                        commentAdapter.notifyDataSetChanged();
                        commentTitleNumTv.setText(String.format("%s条评论",Integer.parseInt(count)));
                        commentRecyclerView.setVisibility(View.VISIBLE);
                        emptyLL.setVisibility(View.GONE);
                        commentCountListener.onCountChanged(Integer.parseInt(count));
                    } else {
                        commentTitleNumTv.setText("还没有评论");
                        commentRecyclerView.setVisibility(View.GONE);
                        emptyLL.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any nonzero code hides the list and shows the empty view, and it leaves the
                    // title and the backing list unchanged.
                    commentRecyclerView.setVisibility(View.GONE);
                    emptyLL.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void sendComment(String commentContent) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        HashMap<String, Object> map = new HashMap<>();
        // The user id is read from PreferenceHelper on every send, with the empty string as the
        // default.
        map.put("uid", preferenceHelper.getEncodedString(preferenceHelper.userId, ""));
        map.put("ruid", "");
        map.put("type", 3);
        map.put("typeObjid", video.getPid());
        map.put("rpid", "");
        // score is a new random value from 0 to 9 for each post.
        map.put("score", new Random().nextInt(10));
        map.put("content", commentContent);
        // Build.MODEL sends the device model name.
        map.put("phoneType", Build.MODEL);
        commentService.postComment(map, new ICallback<CommentBean>() {
            @Override
            protected void onSuccess(int code, String message, CommentBean data) {
                handleSent(code, message, data);
            }

            @Override
            protected void onFail(Call call, Throwable t) {
                Toast.makeText(context, "评论发送失败", Toast.LENGTH_SHORT).show();
            }

            protected void handleSent(int code, String message, CommentBean commentBean) {
                // Only code 0 shows the server message, clears the input and refetches; other
                // codes and the returned CommentBean are ignored.
                if (code == 0) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    commentEdt.setText("");
                    // The refetch goes through handleComments, which rebuilds the list and the
                    // count title.
                    loadComments(video.getPid(), 3, "sort");
                }
            }
        });
    }

    /**
     * Called with the parsed count after each load that returns code 0 and non-null data.
     */
    public interface CommentCountListener {
        void onCountChanged(int commentCount);
    }


}
