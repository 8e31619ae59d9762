/*
 * Shows a popup of team actions for one team: the edit row opens TeamInfoActivity with the team
 * data, and the leave row sends a quit request for the signed-in user. The constructor inflates
 * team_popup_window, binds its two clickable rows through ButterKnife so that clicks reach
 * onClicked, and measures the content at its natural size. The signed-in user's id is read from
 * PrefsHelper once, at construction. When the server accepts the quit, the cached team pid is
 * blanked and the listener set through setOnclickListener is told through onTeamOut.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.activity.TeamInfoActivity;
import com.game.wanq.player.newwork.bean.TeamBean;
import com.game.wanq.player.newwork.bean.UsersTeamCount;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import retrofit2.Call;

/**
 * 描述：战队的更多操作PopupWindow
 */
public class TeamPopupWindow extends PopupWindow {

    private Context context;
    private String teamId;
    /**
     * Passed whole as the serializable extra "team_bean" when the edit row is clicked.
     */
    private UsersTeamCount usersTeamCount;

    public TeamPopupWindow(Context context, String teamId, UsersTeamCount usersTeamCount) {
        super(context);
        this.context = context;
        this.teamId = teamId;
        this.usersTeamCount = usersTeamCount;
        setOutsideTouchable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.team_popup_window, null, false);
        setContentView(view);
        // Binding attaches the click listeners before prefs is assigned; that order works because
        // prefs is only read later, when a click sends a quit request.
        ButterKnife.bind(this, view);
        // Both dimensions are WRAP_CONTENT, which toMeasureSpec turns into UNSPECIFIED, so after
        // measure() the content view's getMeasuredWidth and getMeasuredHeight hold its natural
        // size before the popup is shown.
        int width = toMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = toMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT);
        view.measure(width, height);
        prefs = PrefsHelper.getInstance(context);
        // Falls back to an empty string when no user id is stored, and that empty id is what a
        // quit request then sends.
        this.currentUserId = prefs.getString(prefs.userIdKey, "");
    }

    private final PrefsHelper prefs;
    private final String currentUserId;

    public void onClicked(View view) {
        // Dismissed before the switch runs, so the popup closes for any clicked id, whether or not
        // a branch matches it.
        dismiss();
        switch (view.getId()) {
            case R.id.editTeamTv:
                Intent intent = new Intent(context, TeamInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("team_bean", usersTeamCount);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.outTeamTv:
                //退出战队
                outTeam2(teamId, currentUserId);
                break;
        }
    }

    public void setOnclickListener(TeamOutListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setOnclickListener is called; outTeam2 checks for null, so a quit can succeed
     * with nobody notified.
     */
    private TeamOutListener listener;

    public interface TeamOutListener {
        void onTeamOut();
    }

    /**
     * Builds a measure spec from a layout size. For example, 200 gives an EXACTLY spec of 200
     * pixels, while WRAP_CONTENT gives an UNSPECIFIED spec, whose size part the view does not have
     * to respect.
     */
    public int toMeasureSpec(int size) {
        // WRAP_CONTENT 时不限制尺寸，否则按精确尺寸测量
        int mode = View.MeasureSpec.EXACTLY;
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);

    }

    /**
     * The server message is toasted for every answer. Only result 0 clears the cached team and
     * notifies the listener. A failed call shows a short toast.
     */
    private void outTeam2(final String teamId, final String userId) {
        // The Retrofit call is enqueued from inside a task handed to HttpUtils' executor; the
        // answer comes back through the two ICallback overrides below.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().outTeam(teamId, userId).enqueue(new ICallback<TeamBean>() {
                    @Override
                    protected void onSuccess(int result, String msg, TeamBean teamBean) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        if (result == 0) {

                            prefs.put(prefs.teamPidKey, "");//清空缓存
                            if (listener != null)
                                listener.onTeamOut();
                            dismiss();
                        }

                    }

                    @Override
                    protected void onFail(Call<ResponseModel<TeamBean>> call, Throwable t) {
                        Toast.makeText(context, "退出战队失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

}
