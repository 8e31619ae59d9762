/*
 * Lets the user write a comment on one object, with a star score chosen on the previous screen,
 * and posts it through CommentRepository. One parameter map carries the signed-in user id, the
 * type, the object pid, the score, the text and the device model. The screen closes only when the
 * server answers code 0.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.bean.CommentBean;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.request.CommentRepository;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 发表评论: writes a comment with the chosen star score ("ffenshu") on the object "pid" named "name".
 * "pltype" is the comment type (5 for an accompany player); games use type 1.
 */
public class FPLActivity extends Activity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleText, nameText, scoreText, sendText;
    private EditText contentEdit;
    private PrefsHelper prefs;
    private String pid;
    private String name;
    private int score;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_fpl_layout);
        prefs = PrefsHelper.getInstance(this);
        pid = getIntent().getStringExtra("pid");
        name = getIntent().getStringExtra("name");
        // Defaults apply when extras are missing: score 0 without ffenshu and type 1 without
        // pltype. pid and name are null when absent.
        score = getIntent().getIntExtra("ffenshu", 0);
        type = getIntent().getIntExtra("pltype", 1);
        backLayout = (LinearLayout) findViewById(R.id.fanhui);
        titleText = (TextView) findViewById(R.id.CText);
        nameText = (TextView) findViewById(R.id.fplName);
        scoreText = (TextView) findViewById(R.id.fplScore);
        contentEdit = (EditText) findViewById(R.id.fplContent);
        sendText = (TextView) findViewById(R.id.fplSend);
        backLayout.setOnClickListener(this);
        sendText.setOnClickListener(this);
        titleText.setText("发表评论");
        nameText.setText(name);
        // For example, a score of 4 shows "4分".
        scoreText.setText(score + "分");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.fplSend:
                String content = contentEdit.getText().toString().trim();
                // The text is trimmed first, so whitespace-only text counts as empty.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                postComment(content);
                break;
        }
    }

    private void postComment(String content) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("uid", prefs.getString(prefs.userIdKey, ""));
        // This screen always sends ruid and rpid as empty strings.
        params.put("ruid", "");
        params.put("type", type);
        params.put("typeObjid", pid);
        params.put("rpid", "");
        // The score is sent unchanged, as the int read from the intent.
        params.put("score", score);
        params.put("content", content);
        // Build.MODEL is the device's model name.
        params.put("phoneType", Build.MODEL);
        new CommentRepository(this).postComment(params, new ICallback<CommentBean>() {
            @Override
            protected void onSuccess(int code, String message, CommentBean comment) {
                // The server's message is shown for any code, but only code 0 closes the screen.
                Toast.makeText(FPLActivity.this, message, Toast.LENGTH_SHORT).show();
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
