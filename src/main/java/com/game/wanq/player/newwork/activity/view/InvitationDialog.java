/*
 * Centered dialog for inviting other users to the current team. On open it sizes its window, sets
 * up a vertical list over the users field, and requests users with an empty search key. The search
 * button repeats that request with the typed text, and each accepted result replaces the list
 * contents. Tapping invite on a row reads the saved user id and team id from preferences, sends an
 * invitation for that row's user, and shows the server's status text.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.game.wanq.player.newwork.adapter.InvitationAdapter;
import com.game.wanq.player.newwork.base.dialog.BaseDialog;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.view.APPAplication;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class InvitationDialog extends BaseDialog {

    @BindView(R.id.searchEt)
    EditText searchEt;
    @BindView(R.id.searchBtn)
    Button searchBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Context context;
    private InvitationAdapter adapter;
    /**
     * This list instance is passed to the adapter. Later results clear and refill it in place, and
     * the field is never reassigned.
     */
    private List<UserInfoBean> users = new ArrayList<>();

    public InvitationDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initContentView(View inflate) {
        ButterKnife.bind(this, inflate);

        // The width is four fifths and the height two thirds of the screen size reported by
        // DensityUtils. For example, a 1080 by 1920 screen gives 864 by 1280.
        setWindowLayout(
                inflate,
                true,
                Gravity.CENTER,
                true,
                DensityUtils.getScreenWidth(APPAplication.getAppContext()) * 4 / 5,
                true,
                DensityUtils.getScreenHeight(APPAplication.getAppContext()) * 2 / 3
        );
        setTitleHidden(true);
        setButtonsHidden(true);
        setCanceledOnTouchOutside(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);

        adapter = new InvitationAdapter(context, users);
        adapter.setOnBtnClickListener(new InvitationAdapter.OnInviteClickListener() {
            @Override
            public void onInvite(UserInfoBean bean) {
                // Both ids are read at click time, so a team saved after the dialog opened is
                // still used. A missing value falls back to the empty string.
                PreferenceHelper pre = PreferenceHelper.getInstance(context);
                String userId = pre.getEncodedString(
                        pre.userId,
                        ""
                );
                String teamId = pre.getEncodedString(
                        pre.teamId,
                        ""
                );
                inviteUser(
                        teamId,
                        userId,
                        bean.getPid()
                );
            }
        });

        recyclerView.setAdapter(adapter);

        // The empty key loads a first set of users before anything is typed.
        searchUsers("");
    }

    @OnClick({R.id.closeBtn, R.id.searchBtn})
    public void onClicked(View v) {
        // One handler serves both bound buttons and tells them apart by view id.
        switch (v.getId()) {
            case R.id.closeBtn:
                dismiss();
                break;

            case R.id.searchBtn:
                searchUsers(searchEt.getText().toString());
                break;
        }
    }

    /**
     * findUserRandom is passed 10 and the key. The request is started inside a task handed to
     * HttpUtils.excuteTask.
     */
    private void searchUsers(final String key) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance()
                        .getHttp()
                        .findUserRandom(10, key)
                        .enqueue(new ICallback() {
                            @Override
                            protected void onSuccess(int code,
                                                     String stateInfo,
                                                     Object data) {
                                onUsersReceived(code, stateInfo, (List<UserInfoBean>) data);
                            }

                            // A failed request changes nothing, so the list keeps what it showed
                            // before.
                            @Override
                            protected void onFail(Call call,
                                                  Throwable t) {

                            }

                            protected void onUsersReceived(int code,
                                                           String stateInfo,
                                                           List<UserInfoBean> users) {
                                // Results are applied only when code is 0 and the list is
                                // non-null. Otherwise the current rows stay.
                                if (code != 0 || users == null) return;

                                // Clears and refills the list in place and clears the search text.
                                // The adapter is then notified so the rows are redrawn.
                                InvitationDialog.this.users.clear();
                                searchEt.setText("");
                                InvitationDialog.this.users.addAll(users);
                                if (adapter != null) adapter.notifyDataSetChanged();
                            }
                        });
            }
        });
    }

    /**
     * Sends an invitation for pid to the given team on behalf of userId. The outcome reaches the
     * user only through the server's status text.
     */
    private void inviteUser(final String teamId, final String userId, final String pid) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance()
                        .getHttp()
                        .invitationUserToTeam(
                                teamId,
                                userId,
                                pid
                        ).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code,
                                             String stateInfo,
                                             Object data) {
                        onInviteResult(code, stateInfo, (String) data);
                    }

                    @Override
                    protected void onFail(Call call,
                                          Throwable t) {

                    }

                    protected void onInviteResult(int code,
                                                  String stateInfo,
                                                  String data) {
                        // On success the server's message is shown whatever the code is, using the
                        // long toast duration.
                        Toast.makeText(InvitationDialog.this.context, stateInfo, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.invitation_dialog;
    }
}
