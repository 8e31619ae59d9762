/*
 * Lets the user pick friends from a searchable list and turns the picks into a new private chat
 * group. Friends are fetched once into allUsers, shown by the friend adapter and filtered as the
 * search text changes. Select and deselect callbacks from that adapter update selectedUsers, which
 * drives the horizontal strip, the confirm button's count and selected state, and the search icon.
 * Pressing save with at least one pick calls createGroup2, which creates the group through the
 * Hyphenate SDK, then opens the group chat and closes this screen.
 */
package com.game.wanq.player.newwork.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.com.hyphenate.easeui.widget.TipDialog;
import com.game.wanq.player.newwork.activity.group.ChatActivity;
import com.game.wanq.player.newwork.adapter.AddFriendToGroupAdapter;
import com.game.wanq.player.newwork.adapter.ContainerSelectUserAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserRelBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Receives select and deselect events from AddFriendToGroupAdapter, registered as its listener in
 * initData.
 */
public class GroupInitActivity extends BaseActivity implements AddFriendToGroupAdapter.OnSelectUserListener{
    View statusBarV;
    FrameLayout backImg;
    Button saveBtn;
    RecyclerView userSelectRecyclerView;
    ImageView searchImg;
    EditText searchTv;
    RecyclerView userRecyclerView;
    /**
     * Every friend loaded by loadUsers; the friend list adapter is built over it, and loaded pages
     * are appended, never replaced.
     */
    private List<UserRelBean> allUsers = new ArrayList<>();
    private AddFriendToGroupAdapter friendAdapter;
    /**
     * Current picks in click order; its size sets the button label and strip width, and it is the
     * list handed to createGroup2.
     */
    private List<UserRelBean> selectedUsers = new ArrayList<>();
    private ContainerSelectUserAdapter selectedAdapter;
    /**
     * Assigned in initViews and read for the user id in loadUsers and the nickname in
     * createGroup2, so both depend on initViews having run first.
     */
    private PrefsHelper session;

    /**
     * Shared click handler, wired by the view binding for the back button, the choose-group text
     * and the save button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.chooseGroupTv:
                startActivity(new Intent(this, GroupListActivity.class));
                break;
            case R.id.saveBtn:
                // An empty selection only shows a tip dialog; no group is created.
                if (selectedUsers == null || selectedUsers.size() == 0) {
                    new TipDialog(this, R.string.Group_name_cannot_be_empty).show();
                }else {
                    createGroup2(selectedUsers);
                }
                break;
        }
    }

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        session = PrefsHelper.getInstance(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_init_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adjustViewHeight(statusBarV);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userRecyclerView.setHasFixedSize(true);
        friendAdapter = new AddFriendToGroupAdapter(this,allUsers);
        friendAdapter.setOnSelectUserListener(this);
        userRecyclerView.setAdapter(friendAdapter);

        // The selected strip scrolls sideways so picks line up in one row.
        userSelectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        userSelectRecyclerView.setHasFixedSize(true);
        userSelectRecyclerView.setNestedScrollingEnabled(true);
        selectedAdapter = new ContainerSelectUserAdapter(this, selectedUsers);
        userSelectRecyclerView.setAdapter(selectedAdapter);
        // Each keystroke passes the whole current text to the friend adapter's filter; the other
        // two callbacks are left empty.
        searchTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                friendAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Requests only page 0 with up to 150 friends; this screen asks for no further pages.
        loadUsers(0,150);
    }
    /**
     * Shows a modal progress dialog, then runs the SDK group creation inside a Runnable handed to
     * HttpUtils.excuteTask, and posts every later UI change through runOnUiThread. On success the
     * chat opens and this activity finishes; on HyphenateException the dialog closes and a toast
     * shows the failure text followed by the exception message.
     */
    private void createGroup2(final List<UserRelBean> userRelBeans) {
        String st1 = getResources().getString(R.string.Is_to_create_a_group_chat);
        final String st2 = getResources().getString(R.string.Failed_to_create_groups);
        final ProgressDialog pd = new ProgressDialog(GroupInitActivity.this);
        pd.setMessage(st1);
        // Outside taps cannot dismiss the dialog while the request runs.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // 调用sdk创建群组方法
        HttpUtils.getInstance().excuteTask(new Runnable() {
            public void run() {
                try {
                    EMGroupOptions option = new EMGroupOptions();
                    //群最大用户数
                    option.maxUsers = 200;
                    // Invitees must confirm before joining, and the style chosen is the private
                    // one in which members can invite others.
                    option.inviteNeedConfirm = true;
                    option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                    String reason = getString(R.string.invite_join_group);
                    // The invite reason is the stored nickname, or empty if none is stored, placed
                    // in front of the localized invite text.
                    reason = session.getString(session.nickNameKey, "") + reason;
                    StringBuilder sb = new StringBuilder();
                    String[] userArray;
                    List<String> users = new ArrayList<>();
                    // Builds the title by joining display names with 、 and each member id by
                    // appending the literal suffix user to the followed uid; picks named A and B
                    // with uids 7 and 9 give title A、B and ids 7user, 9user.
                    for (int i = 0;i<userRelBeans.size();i++){
                        UserRelBean userRelBean = userRelBeans.get(i);
                        if (i == 0) {
                            sb.append(userRelBean.getFollowUidName());
                        }else {
                            sb.append("、");
                            sb.append(userRelBean.getFollowUidName());
                        }
                        users.add(userRelBean.getFollowUid() + "user");
                    }
                    userArray = users.toArray(new String[users.size()]);
                    String title = sb.toString();

                    // Blocking SDK call that returns the created group or throws
                    // HyphenateException, handled below; the group description is left empty.
                    final EMGroup group = EMClient.getInstance().groupManager().createGroup(title, "", userArray, reason, option);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();

                            Intent intent = new Intent(GroupInitActivity.this, ChatActivity.class);
                            // it is group chat
                            intent.putExtra("chatType", 2);
                            // The group id travels as userId, and the title joins name and member
                            // count, e.g. name A、B with count 3 gives A、B（3）.
                            intent.putExtra("userId", group.getGroupId());
                            intent.putExtra("toChatTitle", String.format("%s（%s）",group.getGroupName(),group.getMemberCount()));
                            startActivity(intent);
                            // Finishing removes the selection screen, so leaving the chat does not
                            // return to it.
                            finish();
                        }
                    });
                } catch (final HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(GroupInitActivity.this, st2 + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();

                        }
                    });
                }

            }
        });
    }
    /**
     * Adds the pick, relabels the button with the count (e.g. 确定(2) after two picks), marks the
     * button selected and hides the search icon.
     */
    @Override
    public void onUserSelected(UserRelBean info) {
        selectedUsers.add(info);
        saveBtn.setText(String.format("确定(%s)",selectedUsers.size()));
         if (selectedUsers.size() > 0){
             saveBtn.setSelected(true);
             searchImg.setVisibility(View.GONE);
         }
        if (selectedAdapter != null) {
            selectedAdapter.notifyDataSetChanged();
        }
        // From 6 picks on, the strip is fixed at 300dp wide so further picks scroll inside it
        // instead of widening the row.
        if (selectedUsers.size() >= 6) {
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(this, 300.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
            userSelectRecyclerView.setLayoutParams(layoutParams);
        }
        // Scrolls to the last item so the newest pick stays in view.
        userSelectRecyclerView.scrollToPosition(selectedAdapter.getItemCount() - 1);
    }

    /**
     * Ignored when nothing is selected; otherwise List.remove drops the first element equal to
     * info.
     */
    @Override
    public void onUserDeselected(UserRelBean info) {
        if (selectedUsers.size() > 0) {
            selectedUsers.remove(info);
            saveBtn.setText(String.format("确定(%s)",selectedUsers.size()));
            if (selectedAdapter != null) {
                selectedAdapter.notifyDataSetChanged();
            }
            // At zero picks the button goes back to its plain label and unselected state, and the
            // search icon reappears.
            if (selectedUsers.size() == 0){
                saveBtn.setSelected(false);
                saveBtn.setText("确定");
                searchImg.setVisibility(View.VISIBLE);
            }
            // Below 6 picks the strip returns to wrapping its content, undoing the fixed width set
            // in onUserSelected.
            if (selectedUsers.size() < 6) {
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                userSelectRecyclerView.setLayoutParams(layoutParams);
            }
            // The guard keeps the scroll target from being -1 when the strip is empty.
            if (this.selectedAdapter.getItemCount() > 0) {
                userSelectRecyclerView.scrollToPosition(this.selectedAdapter.getItemCount() - 1);

            }
        }
    }



    /**
     * Fetches one page of the current user's friends; page and pageSize go straight to
     * findUserRelList along with the stored user id and a fixed 0.
     */
    private void loadUsers(int page,int pageSize){
        String uid = session.getString(session.userIdKey, "");
        HttpUtils.getInstance().getHttp().findUserRelList(page,pageSize,uid,0).enqueue(new ICallback<List<UserRelBean>>() {
            @Override
            protected void onSuccess(int code, String message, List<UserRelBean> net) {
                // Only code 0 with a non-null body is appended; any other code leaves the list
                // unchanged without telling the user.
                if (code == 0 && net != null){
                    allUsers.addAll(net);
                    if (friendAdapter != null) {
                        friendAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onFail(Call<ResponseModel<List<UserRelBean>>> call, Throwable throwable) {
                // A failed request only shows a short toast; the list keeps whatever it already
                // had.
                Toast.makeText(GroupInitActivity.this, "好友列表加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
