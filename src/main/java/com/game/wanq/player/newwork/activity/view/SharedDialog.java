/*
 * Bottom dialog offering three share targets for a video. initContentView sizes the window and
 * reads the saved user id. A tap on a target closes the dialog, builds a share link from the
 * video's id and type and that user id, and opens the OnekeyShare flow for the chosen platform.
 * The flow gets the video's title, intro and its user's icon. When a share completes, it is
 * reported to the server; errors and cancels do nothing.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.game.wanq.player.newwork.base.dialog.BaseDialog;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.view.APPAplication;
import com.wanq.create.player.R;

import java.util.HashMap;

import retrofit2.Call;

public class SharedDialog extends BaseDialog {

    @BindView(R.id.qq)
    LinearLayout qq;
    @BindView(R.id.weixinHy)
    LinearLayout weixinHy;
    @BindView(R.id.weixinPyq)
    LinearLayout weixinPyq;

    private VideoBean video;
    private Context context;
    /**
     * Read in initContentView, so it is set before any target can be tapped. It is the empty
     * string when nothing is saved.
     */
    private String userId;

    public SharedDialog(@NonNull Context context, VideoBean video) {
        super(context);
        this.context = context;
        this.video = video;
    }

    @Override
    protected void initContentView(View inflate) {
        setTitleHidden(true);
        setButtonsHidden(true);
        setBackgroundRes(R.drawable.shared_background);
        setCanceledOnTouchOutside(true);
        setWindowLayout(
                inflate,
                true,
                Gravity.BOTTOM,
                true,
                DensityUtils.getScreenWidth(APPAplication.getAppContext()),
                false,
                0
        );

        ButterKnife.bind(this, inflate);

        PreferenceHelper pre = PreferenceHelper.getInstance(context);
        // This stored id is used both in the share link and in the report sent after a completed
        // share.
        userId = pre.getEncodedString(pre.userId, "");
    }

    @OnClick({R.id.qq, R.id.weixinHy, R.id.weixinPyq})
    public void onClicked(View v) {
        // Each of the three bound ids sets a platform name, so this empty default is replaced on
        // every click that reaches the handler.
        String sharePlatform = "";
        switch (v.getId()) {
            case R.id.qq:
                sharePlatform = QQ.NAME;
                break;

            case R.id.weixinHy:
                sharePlatform = Wechat.NAME;
                break;

            case R.id.weixinPyq:
                sharePlatform = WechatMoments.NAME;
                break;

        }
        // The dialog closes before the share screen opens.
        dismiss();
        // The query parameters carry the video pid, the sharing user's id and the video type.
        String shareUrl = "http://share.example/static/app/share.html" +
                "?dataId=" + video.getPid() + "&userId=" +
                userId + "&type=" + video.getType() + "&form=app";
        shareToPlatform(
                sharePlatform,
                video.getTitle(),
                video.getIntro(),
                shareUrl,
                video.getUser().getIcon()
        );
    }

    private void shareToPlatform(final String sharePlatform,
                                 final String title,
                                 final String desc,
                                 final String url,
                                 final String imagePath) {
        OnekeyShare oks = new OnekeyShare();
        // setPlatform is called only with a non-null name. Every click path here supplies one.
        if (sharePlatform != null) {
            oks.setPlatform(sharePlatform);
        }
        oks.disableSSOWhenAuthorize();
        // 标题的处理
        oks.setTitle(title);
        // 文本的处理
        oks.setText(desc);
        // url图路径处理，网络图片URL
        oks.setImageUrl(imagePath);
        // 分享链接处理
        oks.setUrl(url);
        // Only a completed share is reported. onError and onCancel are left empty.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform,
                                   int action,
                                   HashMap<String, Object> data) {
                recordShare();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });
        // 启动分享
        oks.show(context);
    }

    /**
     * Reports the share through clickYue with the user id as both id arguments, the video pid, the
     * constant 3 and true. The request runs inside a task passed to HttpUtils.excuteTask, and its
     * result is not used.
     */
    private void recordShare() {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().clickYue(
                        userId,
                        3,
                        userId,
                        video.getPid(),
                        true
                ).enqueue(
                        new ICallback() {
                            @Override
                            protected void onSuccess(int code,
                                                     String stateInfo,
                                                     Object data) {
                                onRecordResult(code, stateInfo, (String) data);
                            }

                            @Override
                            protected void onFail(Call call,
                                                  Throwable t) {

                            }

                            protected void onRecordResult(int code,
                                                          String stateInfo,
                                                          String data) {

                            }
                        }
                );
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_shared_layout;
    }
}
