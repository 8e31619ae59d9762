/*
 * Reply screen for a comment. onCreate reads the commented object's id, name, icon and score, and
 * the comment being answered, from the Intent. It shows them and wires the back and send controls.
 * Sending trims the typed text and refuses empty input with a toast. Otherwise postReply builds
 * the request map and posts it through CommentRepository, and the screen closes only when the
 * server answers with code 0.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.game.wanq.player.model.bean.TComment;
import com.game.wanq.player.newwork.bean.CommentBean;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.request.CommentRepository;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 回复评论: shows the commented object ("pid", "name", "icon", "score") and the comment being
 * answered ("hfobject"), and posts the reply.
 */
public class HFActivity extends Activity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleText, nameText, scoreText, commentText, sendText;
    private ImageView iconImage;
    private EditText contentEdit;
    private PrefsHelper prefs;
    /**
     * Id of the commented object, sent as typeObjid.
     */
    private String pid;
    /**
     * May be null. In that case no comment text is shown and the reply is sent with an empty rpid.
     */
    private TComment replyComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_hf_layout);
        prefs = PrefsHelper.getInstance(this);
        pid = getIntent().getStringExtra("pid");
        replyComment = (TComment) getIntent().getSerializableExtra("hfobject");
        backLayout = (LinearLayout) findViewById(R.id.fanhui);
        titleText = (TextView) findViewById(R.id.CText);
        iconImage = (ImageView) findViewById(R.id.hfIcon);
        nameText = (TextView) findViewById(R.id.hfName);
        scoreText = (TextView) findViewById(R.id.hfScore);
        commentText = (TextView) findViewById(R.id.hfComment);
        contentEdit = (EditText) findViewById(R.id.hfContent);
        sendText = (TextView) findViewById(R.id.hfSend);
        backLayout.setOnClickListener(this);
        sendText.setOnClickListener(this);
        titleText.setText("回复");
        nameText.setText(getIntent().getStringExtra("name"));
        // score may arrive as any Serializable, such as a number. String.valueOf turns it into
        // text, so 4.5 shows as "4.5".
        scoreText.setText(String.valueOf(getIntent().getSerializableExtra("score")));
        // Glide uses the application context, so this load is not tied to the activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(getIntent().getStringExtra("icon")).into(iconImage);
        if (replyComment != null) {
            commentText.setText(replyComment.content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.hfSend:
                // trim makes whitespace-only input count as empty, so "   " shows the toast and
                // sends nothing.
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "请输入回复内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                postReply(content);
                break;
        }
    }

    private void postReply(String content) {
        final HashMap<String, Object> params = new HashMap<>();
        // uid is "" when no user id is stored, and the request is still sent.
        params.put("uid", prefs.getString(prefs.userIdKey, ""));
        params.put("ruid", "");
        params.put("type", 1);
        params.put("typeObjid", pid);
        // rpid links the reply to the pid of the answered comment.
        params.put("rpid", replyComment != null ? replyComment.pid : "");
        params.put("score", 0);
        params.put("content", content);
        params.put("phoneType", Build.MODEL);
        new CommentRepository(this).postComment(params, new ICallback<CommentBean>() {
            @Override
            protected void onSuccess(int code, String message, CommentBean comment) {
                // The server's message is shown on every answer. Only code 0 closes the screen, so
                // with any other code the typed reply stays in the field.
                Toast.makeText(HFActivity.this, message, Toast.LENGTH_SHORT).show();
                if (code == 0) {
                    finish();
                }
            }

            @Override
            protected void onFail(Call<ResponseModel<CommentBean>> call, Throwable t) {
            }
        });
    }
}
