/*
 * Screen for editing a team's member roster and submitting it to the server. The team arrives as a
 * serialized InitTeamBean extra; initData decodes the team's member JSON string into the members
 * list, which RoleInfoAdapter displays. On submit, the edited values are read back from the
 * visible row views rather than from that list, re-encoded as JSON and sent through updateTeam on
 * HttpUtils' executor. initData fills the list only if teamBean was already read in initViews.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.wanq.player.newwork.adapter.RoleInfoAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.InitTeamBean;
import com.game.wanq.player.newwork.bean.TeamBean;
import com.game.wanq.player.newwork.bean.TeamMemberBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.wanq.create.player.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RoleInfoActivity extends BaseActivity {

    @BindView(R.id.teamNameEt)
    EditText teamNameEt;
    @BindView(R.id.emailEt)
    EditText emailEt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.checkboxCh)
    CheckBox checkboxCh;

    private RoleInfoAdapter adapter;
    /**
     * Same list instance the adapter is built with, so filling it before setAdapter makes the
     * decoded members appear.
     */
    private List<TeamMemberBean> members = new ArrayList<>();
    private InitTeamBean teamBean;

    @Override
    protected int getLayoutId() {
        return R.layout.role_info_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Key "team_bean" must hold an InitTeamBean; a null value leaves the roster empty and
        // makes submit return without sending.
        teamBean= (InitTeamBean) getIntent().getExtras().getSerializable("team_bean");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if(teamBean!=null){
            TeamBean team = teamBean.getTeam();
            String jsonStr = team.getTeamMember();
            Gson gson = new GsonBuilder().create();
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds TeamMemberBean objects instead of maps.
            Type t = new TypeToken<List<TeamMemberBean>>(){}.getType();
            List<TeamMemberBean> beans = gson.fromJson(jsonStr, t);
            members.addAll(beans);

            teamNameEt.setText(team.getTeamName());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new RoleInfoAdapter(this, members);
        recyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.submitBtn})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:

                // Submit is refused with a toast until the terms checkbox is ticked; this check
                // runs before the null team check.
                if(!checkboxCh.isChecked()){
                    Toast.makeText(this, "需同意使用条款", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(teamBean==null){
                    return;
                }
                TeamBean team = teamBean.getTeam();
                List<TeamMemberBean> beans = collectMembers();
                Gson gson = new GsonBuilder().create();
                String jsonStr = gson.toJson(beans);

                // The remark argument is always an empty string from this screen.
                updateTeam2(team.getPid(), jsonStr, "");
                break;

        }
    }

    private List<TeamMemberBean> collectMembers() {

        List<TeamMemberBean> beans = new ArrayList<>();

        // Only rows currently attached to the RecyclerView are visited, in child order; each row's
        // original bean comes from the tag on playerTv1, which the adapter must set to a
        // TeamMemberBean.
        int childCount = recyclerView.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View v = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);

            if(holder instanceof RoleInfoAdapter.ViewHolder){
                RoleInfoAdapter.ViewHolder viewHolder = (RoleInfoAdapter.ViewHolder) holder;
                TeamMemberBean bean = (TeamMemberBean) viewHolder.playerTv1.getTag();
                TeamMemberBean teamMemberBean = new TeamMemberBean();
                // Only uid is carried over from the original bean; name, nickname and email are
                // taken from the row's edit fields as typed.
                teamMemberBean.setUid(bean.getUid());
                teamMemberBean.setName(viewHolder.sumPlayerNameEt.getText().toString());
                teamMemberBean.setUidNickName(viewHolder.playerNameEt.getText().toString());
                teamMemberBean.setEmail(viewHolder.playerEmailEt.getText().toString());
                beans.add(teamMemberBean);
            }

        }

        return beans;
    }

    private void updateTeam2(final String pid, final String memberJson, final String remark){

        // The Retrofit call is created on HttpUtils' worker and enqueued asynchronously, so
        // updateTeam2 returns immediately.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                Call call = HttpUtils.getInstance().getHttp()
                        .updateTeam(pid, memberJson, remark);

                call.enqueue(new ICallback<TeamBean>() {
                    @Override
                    protected void onSuccess(int code, String msg, TeamBean data) {
                        onUpdateResult(code, msg, data);
                    }

                    protected void onUpdateResult(int code, String msg, TeamBean data){
                        // A success toast appears only for result code 0; other codes and failures
                        // give no feedback.
                        if(code==0){
                            Toast.makeText(RoleInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The caller sees RESULT_OK whenever this screen is left by the back
        // key; super still handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }
}
