/*
 * Shows one club's image and HTML text. The GameBean passed in the "data_beans" extra supplies the
 * pid, and initData requests the club detail for it. On status 0 with a body, Glide loads the
 * image into imageView and the content is rendered as HTML in contentTv. A failed request, or one
 * with a non-zero status, leaves both views as the layout drew them.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.ClubBean;
import com.game.wanq.player.newwork.bean.GameBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.wanq.create.player.R;

import retrofit2.Call;

public class ClubDetailActivity extends BaseActivity {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.contentTv)
    TextView contentTv;
    private GameBean gameBean;

    @Override
    protected int getLayoutId() {
        return R.layout.club_detail_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // initData calls getPid on this value, so the launching intent must carry a GameBean under
        // "data_beans".
        gameBean = (GameBean) getIntent().getSerializableExtra("data_beans");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadClubDetail(gameBean.getPid());
    }

    private void loadClubDetail(final String pid) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getClubDetail(pid).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int statusCode, String message, Object data) {
                        // The reply body is cast to ClubBean.
                        handleClubDetail(statusCode, message, (ClubBean) data);
                    }

                    protected void handleClubDetail(int statusCode, String message, ClubBean data) {
                        if (statusCode == 0 && data != null) {
                            Glide.with(ClubDetailActivity.this).load(data.getImage())
                                    .into(imageView);
                            // Html.fromHtml turns the markup into styled text, so tags in the
                            // content are rendered, not shown as text.
                            contentTv.setText(Html.fromHtml(data.getContent()));
                        }
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {

                    }
                });
            }
        });
    }
}
