/*
 * Shows a user's profile page: avatar, nickname, intro, the forum, fans and follow counts, a team
 * summary, a row of action entries, and three child tabs hosted in addContainerFl. initListeners
 * reads the target uid from the fragment arguments and the logged-in id from PreferenceHelper, and
 * initViews then compares the two to set isSelf, so initListeners must have run before initViews.
 * onResume calls loadUserData on each resume; its success handler stores userInfo and teamPid and
 * then calls loadTeam. For another user's profile, initViews also calls loadRelState to choose
 * between the follow button and the message button. Network calls are queued through
 * HttpUtils.excuteTask and enqueued with an ICallback, and the result handlers write straight into
 * the bound views and the fields they share.
 */
package com.game.wanq.player.newwork.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.newwork.adapter.PCenterRelAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.InitTeamBean;
import com.game.wanq.player.newwork.bean.TeamBean;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.UserRelBean;
import com.game.wanq.player.newwork.bean.UserRelNumberBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.RandomIconPicker;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.view.DuanCenterActivity;
import com.game.wanq.player.view.QdrwActivity;
import com.game.wanq.player.view.StarPlayerTwoFragment;
import com.game.wanq.player.view.WalletActivity;
import com.game.wanq.player.view.XiaoXiZxActivity;
import com.game.wanq.player.view.whget.UseTimeReporter;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Profile fragment that works in two modes, picked by isSelf. In the user's own mode the settings,
 * wallet, message and sign-in entries respond to clicks. When the profile belongs to someone else,
 * those entries are hidden or ignored, and the follow and message buttons are shown instead.
 */
public class PCenterFragment extends BaseFragment {
    @BindView(R.id.pinformation_user_image)
    CircleImageView userImage;
    @BindView(R.id.pinformation_user_image_cirle1)
    CircleImageView image1;
    @BindView(R.id.pinformation_user_image_cirle2)
    CircleImageView image2;
    @BindView(R.id.pinformation_user_image_cirle3)
    CircleImageView image3;
    @BindView(R.id.sendMessageTvW)
    Button sendMessageTv;
    @BindView(R.id.addText)
    Button addText;
    @BindView(R.id.pinformation_center_ll)
    LinearLayout pinformationAddLLyout;
    @BindView(R.id.typeLL)
    LinearLayout typeLL;
    @BindView(R.id.fensh_number)
    TextView GoodendNums;
    @BindView(R.id.come_number)
    TextView PostNums;
    @BindView(R.id.pinfor_number)
    TextView FansNums; //粉丝
    @BindView(R.id.pinformation_tousername)
    TextView pinformationUsername;
    @BindView(R.id.pinformation_contentnorr)
    TextView pinformationContent;

    @BindView(R.id.pformation_dwei_llayout)
    LinearLayout pformationDweiLlayout;
    @BindView(R.id.pformation_hhuor_llayout)
    LinearLayout pformationHhuorLlayout;
    @BindView(R.id.pformation_xxi_llayout)
    LinearLayout pformationXxiLlayout;
    @BindView(R.id.pformation_qbao_llayout)
    LinearLayout pformationQbaoLlayout;
    @BindView(R.id.pformation_qdao_llayout)
    LinearLayout pformationQdaoLlayout;  //个人签到
    @BindView(R.id.pinformation_shezhi)
    LinearLayout pinformationShezhi;
    @BindView(R.id.spjilu_llyout)
    LinearLayout spjiluLlyout;
    @BindView(R.id.shujujilu_llyout)
    LinearLayout shujujiluLlyout;
    @BindView(R.id.yxijilu_llyout)
    LinearLayout yxijiluLlyout;
    @BindView(R.id.zjijlu_llyout)
    LinearLayout zjijluLlyout;
    @BindView(R.id.spjilu_image)
    ImageView spjiluImage;
    @BindView(R.id.shujujilu_image)
    ImageView shujujiluImage;
    @BindView(R.id.yxijilu_image)
    ImageView yxijiluImage;
    @BindView(R.id.addContainerFl)
    FrameLayout addContainerFl;
    @BindView(R.id.logLllayout)
    LinearLayout Llayout;
    @BindView(R.id.pformation_djtv_llayout)
    FrameLayout pformation_djtv_llayout;
    @BindView(R.id.CombatTeamLL)
    FrameLayout CombatTeamLL;
    private AppUtils intentHelper;
    /**
     * Child fragments in tab order: index 0 is the VRecordFragment, 1 the GameDataFragment and 2
     * the StarPlayerTwoFragment. showTab and currenttab index into this array, and setupFragment
     * tags each one "pcenter_tab" plus its index.
     */
    private Fragment[] mFragments;

    private StarPlayerTwoFragment mSPFragment;
    private GameDataFragment gameDataFragment;
    private VRecordFragment vRecordFragment;
    /**
     * Id of the profile being shown. It comes from the "uid" argument, so the fragment must be
     * created with that argument set.
     */
    private String uid;
    private PreferenceHelper prefsHelper;

    @BindView(R.id.cancel_img)
    ImageView cancelImg;
    @BindView(R.id.showRecommendLL)
    LinearLayout showRecommendLL;
    @BindView(R.id.commendLL)
    LinearLayout commendLL;
    @BindView(R.id.showRecommendImg)
    ImageView showRecommendImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private PCenterRelAdapter friendsAdapter;
    /**
     * Recommended-user list handed to PCenterRelAdapter. loadRelations clears and refills this
     * same list, then notifies the adapter.
     */
    private List<UserRelBean> exampleBeanList = new ArrayList<>();
    private String loginUserId;
    private boolean isSelf;
    /**
     * Target tab index for showTab. Like currenttab it starts at 0, which matches the tab
     * setupFragment shows first.
     */
    private int newTab;
    private int currenttab;
    @BindView(R.id.createTeamBtn)
    Button createTeamBtn;
    @BindView(R.id.team_linear_ll)
    LinearLayout teamLinerLl;
    @BindView(R.id.team_name_member_tv)
    TextView teamNameMemberTv; //战队信息
    @BindView(R.id.pinformation_sllview)
    NestedScrollView pinformationSllview;
    @BindView(R.id.pformation_qdao_llayout_img3032)
    ImageView zjijluImage;
    /**
     * Vertical offset the auto-scroll has reached. scrollHandler raises it by 50 on each step, and
     * the scroll listener lowers it when the user scrolls back up past it. Nothing resets it to 0,
     * so a later run continues from the last stored value.
     */
    private int isScrollDiance=0;
    /**
     * Guard that lets only one auto-scroll run start per scroll change; onDataTabChanged sets it
     * and the scroll listener clears it.
     */
    private boolean isLoadScroll=false;

    @Override
    protected int getLayoutId() {
        return R.layout.pinformation_center_layout;
    }

    //fragmentView的初始化
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

        //是否是自己
        isSelf=uid.equals(loginUserId);
        // For the user's own profile, the add button becomes the edit-profile button. The addText
        // click handler sends every label other than "+好友" to the profile editor.
        if(isSelf){
            addText.setText("编辑资料");
        }else{
            pinformationShezhi.setVisibility(View.INVISIBLE);
        }
        //设置默认选中的tab和内容
        setTabSelection(true, false, false);
        setupFragment();
        pinformationSllview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // When the user scrolls upward above the offset the auto-scroll has reached, that
                // offset moves down to the current position, so the next run starts from where the
                // view now is. For example, with isScrollDiance at 300 and a scroll from 250 up to
                // 120, it becomes 120.
                if ((scrollY < oldScrollY) && (scrollY < isScrollDiance)) {
                    isScrollDiance=pinformationSllview.getScrollY();
                }
                // Every scroll change clears isLoadScroll, so the next onDataTabChanged call may start a
                // new auto-scroll run.
                isLoadScroll=false;
            }
        });
        // Only another user's profile needs the relation state. That state decides whether "+好友"
        // or the message button is shown.
        if (!isSelf){
            loadRelState(uid, loginUserId);
        }

    }

    @Override
    protected void initData() {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the profile, counts and team are fetched
        // again after returning from screens such as the profile editor.
        loadUserData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        //当前登录的用户信息
        prefsHelper = PreferenceHelper.getInstance(getBaseActivity());
        uid = getArguments().getString("uid");
        // Empty string when no user id is stored. initViews and the follow action both compare
        // against this value.
        loginUserId = prefsHelper.getEncodedString(prefsHelper.userId, "");
        intentHelper = AppUtils.getInstance(getBaseActivity());
    }

    /**
     * 再次加载fg 添加到fragmentManager中
     */
    private void setupFragment() {
        //注意使用getChildFragmentManager
        Fragment spfragment = vRecordFragment = VRecordFragment.newInstance(uid);
        Fragment shujdatafragment = gameDataFragment = GameDataFragment.newInstance(uid);
        Fragment yxjlfragment = mSPFragment = StarPlayerTwoFragment.newInstance();

        mFragments = new Fragment[]{spfragment, shujdatafragment, yxjlfragment};
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Fragments left under the same tags (for example restored by the child FragmentManager)
        // are removed in the same transaction. Without this step, stale copies would stack in
        // addContainerFl.
        for (int i = 0; i < mFragments.length; i++) {
            Fragment old = getChildFragmentManager().findFragmentByTag("pcenter_tab" + i);
            if (old != null) {
                transaction.remove(old);
            }
        }
        transaction.add(R.id.addContainerFl, mFragments[0], "pcenter_tab0");
        transaction.add(R.id.addContainerFl, mFragments[1], "pcenter_tab1");
        transaction.add(R.id.addContainerFl, mFragments[2], "pcenter_tab2");

        // All three start hidden so that exactly one is visible after the commit. This matches
        // currenttab being 0.
        transaction.hide(mFragments[0]);
        transaction.hide(mFragments[1]);
        transaction.hide(mFragments[2]);

        // Custom animations apply only to operations added after this call, so here they affect
        // the final show but not the adds or hides.
        transaction.setCustomAnimations(R.anim.anim_1, R.anim.anim_2);
        transaction.show(mFragments[0]).commit();//设置默认首页
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1032 is the one used when createTeamBtn opens TeamInfoActivity. A
        // successful return reloads the team using the teamPid saved by the last loadUserData.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1032) {
                loadTeam(teamPid);
            }
        }
    }

    /**
     * Starts as an empty bean so createTeamBtn always has a non-null value to pass. handleTeam
     * replaces it with each successful team response.
     */
    private InitTeamBean teamBean=new InitTeamBean();

    private String teamPid;

    @OnClick({R.id.yxijilu_llyout, R.id.spjilu_llyout, R.id.shujujilu_llyout,
            R.id.pformation_dwei_llayout, R.id.pformation_hhuor_llayout, R.id.pformation_xxi_llayout, R.id.pformation_qbao_llayout,
            R.id.pformation_qdao_llayout, R.id.zjijlu_llyout, R.id.createTeamBtn, R.id.pinformation_shezhi,
            R.id.sendMessageTvW, R.id.addText, R.id.showRecommendLL,R.id.pformation_djtv_llayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pformation_djtv_llayout: {
                Intent intent = new Intent();
                intent.putExtra("label_type_id", "8a2896d96a24e1d2016a25118c140005");
                intent.setClass(getBaseActivity(), ElectricContestActivity.class);
                intent.putExtra("menu_type_name", 2);
                getBaseActivity().startActivity(intent);
                break;
            }
            // Toggles the recommendation strip. Each expand builds a new horizontal layout manager
            // and adapter and then fetches the first 5 relations for uid, while collapsing only
            // hides the strip.
            case R.id.showRecommendLL:
                //展开推荐用户
                if(commendLL.getVisibility()==View.GONE){
                    commendLL.setVisibility(View.VISIBLE);
                    showRecommendImg.setBackgroundResource(R.mipmap.icon_arrow_up);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向

                    recyclerView.setLayoutManager(linearLayoutManager);

                    friendsAdapter = new PCenterRelAdapter(getActivity(), exampleBeanList);

                    recyclerView.setAdapter(friendsAdapter);
                    loadRelations(0, 5, uid, 0);
                }else{
                    showRecommendImg.setBackgroundResource(R.mipmap.icon_arrow_down);
                    commendLL.setVisibility(View.GONE);
                }
                break;
            case R.id.sendMessageTvW://消息
                Intent intentMs = new Intent(getActivity(), ChatActivity.class);
                intentMs.putExtra("to_user_name", uid + "user");
                startActivity(intentMs);
                break;
            case R.id.addText://添加好友或编辑资料
                // The label is set to "+好友" only by loadRelState or handleAddanUser when the user
                // is not yet followed. Any other label, including the own-profile label set in
                // initViews, opens the editor with the current userInfo.
                if (addText.getText().toString().trim().equals("+好友")) {
                    // A guest has no user id to follow with, so nothing is sent.
                    String myPid = prefsHelper.getEncodedString(prefsHelper.userId, "");
                    if (!StringUtil.isEmpty(myPid)) {
                        followUser(uid, myPid); //添加好友
                    }
                } else {
                    {
                        Bundle phg_data = new Bundle();
                        phg_data.putSerializable("data_bean", userInfo);
                        intentHelper.startActivity2(GrenXGActivity.class, phg_data);
                    }
                }
                break;
            case R.id.pinformation_shezhi://设置
                if (isSelf) {
                    intentHelper.startActivity2(SZHIActivity.class, null);
                }
                break;
            case R.id.createTeamBtn:
                if(isSelf){
                    // The current teamBean is passed on and the result is awaited with code 1032,
                    // which onActivityResult uses to reload the team. Another user's profile only
                    // shows a toast here.
                    Intent intent_stTeam = new Intent(getBaseActivity(), TeamInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("team_bean", teamBean);
                    intent_stTeam.putExtras(bundle);
                    startActivityForResult(intent_stTeam, 1032);
                }else{
                    Toast.makeText(getBaseActivity(),"联系他",Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.pformation_qdao_llayout://签到
                if (isSelf) {
                    UseTimeReporter.getInstance(getActivity()).reportUsage();
                    Intent sender_intent3 = new Intent(getActivity(), QdrwActivity.class);
                    // Level, exp and maxExp are passed only after loadUserData has stored a user
                    // that has level data. Otherwise QdrwActivity starts without these extras.
                    if (userInfo != null && userInfo.gettUsersLevel() != null) {
                        sender_intent3.putExtra("levelx", userInfo.gettUsersLevel().getLevel());
                        sender_intent3.putExtra("exp", userInfo.gettUsersLevel().getExp());
                        sender_intent3.putExtra("maxExp", userInfo.gettUsersLevel().getMaxExp());
                    }
                    getBaseActivity().startActivity(sender_intent3);
                }
                break;
            case R.id.pformation_qbao_llayout://钱包
                if (isSelf) {
                    intentHelper.startActivity2(WalletActivity.class, null);
                }
                break;
            case R.id.pformation_xxi_llayout://消息
                if (isSelf) {
                    Intent intent = new Intent(getActivity(), XiaoXiZxActivity.class);
                    intent.putExtra("pid", uid);
                    startActivity(intent);
                }
                break;
            case R.id.pformation_hhuor_llayout: //合伙人
                startActivity(new Intent(getActivity(), PartnerActivity.class));
                break;
            case R.id.pformation_dwei_llayout: {
                Intent intent = new Intent(getActivity(), DuanCenterActivity.class);
                intent.putExtra("tUsers", userInfo);
                startActivity(intent);
                break;
            }

            case R.id.spjilu_llyout:
                setTabSelection(true, false, false);
                showTab(0); //赛事记录
                break;
            case R.id.shujujilu_llyout:
                setTabSelection(false, true, false);
                showTab(1);
                // Selecting the data tab moves focus to topView and scrolls the scroll view back
                // to its top.
                topView.setFocusable(true);
                topView.setFocusableInTouchMode(true);
                topView.requestFocus();
                pinformationSllview.scrollTo(0,0);
                break;
            case R.id.yxijilu_llyout:
                setTabSelection(false, false, true);
                showTab(2);
                break;
            case R.id.zjijlu_llyout:
                // Clears all three tab highlights but leaves the visible child fragment unchanged,
                // because showTab is not called.
                setTabSelection(false, false, false);
                break;
        }
    }
    @BindView(R.id.top_view)
    LinearLayout topView;
    /**
     * Starts one auto-scroll run toward the child-fragment container. Further calls are ignored
     * until a scroll change clears isLoadScroll.
     */
    public void onDataTabChanged() { //懒加载 第一次设置显示
         if(!isLoadScroll){
             isLoadScroll=true;
             scrollHandler.sendEmptyMessage(0);
         }
    }

    // 每10ms向下滚动50像素，直到内容容器的位置
    private Handler scrollHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                isScrollDiance=isScrollDiance+50;
                int fc= (int) addContainerFl.getY();
                if(isScrollDiance<=fc){
                    pinformationSllview.scrollTo(0, isScrollDiance);
                    scrollHandler.sendEmptyMessageDelayed(0,10);
                }
            }
        }
    };
    /**
     * 设置tab的选中状态
     *
     * @param sp
     */
    private void setTabSelection(boolean sp, boolean shuj, boolean yxi) {
        // Only the three images' selected state changes here, and the highlight is expected to
        // come from their drawables. Callers pass at most one true flag.
        spjiluImage.setSelected(sp);     //赛事记录
        shujujiluImage.setSelected(shuj);
        yxijiluImage.setSelected(yxi);
    }

    /**
     * 显示当前tab的内容，同时隐藏之前的Fragment
     */
    private void showTab(int index) {
        FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
        // Indexes outside 0 to 2 leave newTab at its previous value, so the call then does nothing
        // except reassign currenttab.
        switch (index) {
            case 0:
                newTab = 0;
                break;
            case 1:
                newTab = 1;
                break;
            case 2:
                newTab = 2;
                break;
            default:
                break;
        }
        // Re-selecting the visible tab commits nothing. Otherwise the old fragment is hidden with
        // anim_1 and anim_2, and the new one is shown with anim_3 and anim_4, because each
        // setCustomAnimations call applies to the operations that follow it.
        if (currenttab != newTab) {
            mTransaction.setCustomAnimations(R.anim.anim_1, R.anim.anim_2);
            mTransaction.hide(mFragments[currenttab]);
            // All three fragments are added in setupFragment, so this add only runs if a fragment
            // has been detached from the manager since.
            if (!mFragments[newTab].isAdded()) {
                mTransaction.add(R.id.addContainerFl, mFragments[newTab]);
            }
            mTransaction.setCustomAnimations(R.anim.anim_3, R.anim.anim_4);
            mTransaction.show(mFragments[newTab]).commit();
        }
        currenttab = newTab;
    }

    // 获取关注者、粉丝等数量
    public UserRelNumberBean getUserRelNumber() {
        // Returns null until loadUserData has stored a user.
        if (userInfo != null) {
            return userInfo.getUserRelNumber();
        }
        return null;
    }

    private UserInfoBean userInfo;
    //查找用户
    private void loadUserData() {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // isSelf is sent with the request, so the server may return a different level of
                // detail for the user's own profile.
                HttpUtils.getInstance().getHttp().findUserData(uid,isSelf).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code, String msg, Object data) {
                        handleUserInfo(code, msg, (UserInfoBean) data);
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {

                    }

                    protected void handleUserInfo(final int code, final String message, final UserInfoBean bean) {
                        // On success the team id and user are saved before loadTeam runs, because
                        // onActivityResult and several click handlers read teamPid and userInfo
                        // later.
                        if (code == 0 && bean != null) {
                            String localUID = prefsHelper.getEncodedString(prefsHelper.userId, "");
                            teamPid=bean.getTeamPid();
                            userInfo=bean;
                            loadTeam(teamPid);
                            // Only a non-empty pid that differs from the logged-in id counts as
                            // another user's profile. An empty pid falls into the own-profile
                            // branch.
                            if (!StringUtil.isEmpty(bean.getPid()) && !bean.getPid().equals(localUID)) {//查看别人
                                typeLL.setWeightSum(3);//占3份左右均匀分布
                                // In another user's layout, only three entries stay in the row, so
                                // weightSum becomes 3 and 400 dp of padding on each side narrows
                                // the row.
                                typeLL.setPadding(DensityUtils.dp2px(getActivity(),400),0,DensityUtils.dp2px(getActivity(),400),0);
                                pformationQbaoLlayout.setVisibility(View.GONE);
                                pformationXxiLlayout.setVisibility(View.GONE);
                                pformationQdaoLlayout.setVisibility(View.GONE);
                                pformation_djtv_llayout.setVisibility(View.VISIBLE);
                            } else {//查看自己
                                typeLL.setWeightSum(5);
                                pformationQbaoLlayout.setVisibility(View.VISIBLE);
                                pformationXxiLlayout.setVisibility(View.VISIBLE);
                                pformationQdaoLlayout.setVisibility(View.VISIBLE);
                                pformation_djtv_llayout.setVisibility(View.GONE);
                            }

                            Glide.with(getActivity()).load(bean.getIcon()).placeholder(RandomIconPicker.randomIconRes())
                                    .dontAnimate().priority(Priority.HIGH).into(userImage);

                            // getUserRelNumber is dereferenced without a null check, so the
                            // response must include the relation counts.
                            PostNums.setText(String.valueOf(bean.getUserRelNumber().getFroumNumber()));
                            FansNums.setText(String.valueOf(bean.getUserRelNumber().getFansNumber())); //粉丝
                            GoodendNums.setText(String.valueOf(bean.getUserRelNumber().getFollowNumber())); //关注

                            pinformationUsername.setText(bean.getNickName()); //名字
                            pinformationContent.setText(bean.getIntro());//简介
                        }
                    }
                });
            }
        });
    }

    //加关注添加好友
    private void followUser(String pid, String myPid) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // The final 0 is passed the same way as in findUserRelState. The server decides
                // whether this call follows or unfollows, and the reply message says which.
                HttpUtils.getInstance().getHttp().setUserFollow(pid,myPid,0).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code, String msg, Object data) {
                        handleAddanUser(code, msg, (String) data);
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {


                    }

                    protected void handleAddanUser(final int code, final String message, final String vid) {
                        if (code == 0 && !StringUtil.isEmpty(message)) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();//提示消息
                            // A reply message containing "取消" means the follow was removed, so the
                            // "+好友" button returns. Any other successful message is treated as
                            // followed, which swaps in the message button.
                            if (message.contains("取消")) {
                                addText.setText("+好友");
                                addText.setVisibility(View.VISIBLE);
                                sendMessageTv.setVisibility(View.GONE);
                                cancelImg.setVisibility(View.GONE);
                            } else {
                                addText.setText("已添加");
                                addText.setVisibility(View.GONE);
                                sendMessageTv.setVisibility(View.VISIBLE);
                                cancelImg.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });
    }

    //查找好友关系
    private void loadRelState(String pid, String myPid) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().findUserRelState(pid,myPid,0).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code, String msg, Object data) {
                        handleRelState(code, msg, (String) data);
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {

                    }

                    protected void handleRelState(final int code, final String message, final String vid) {
                        if (code == 0 && !StringUtil.isEmpty(message)) {
                            // The message text decides the state: "未关注" means not followed, so the
                            // follow button is shown. Any other successful message shows the
                            // message button.
                            if (message.contains("未关注")) {
                                addText.setText("+好友");
                                addText.setVisibility(View.VISIBLE);
                                sendMessageTv.setVisibility(View.GONE);
                                cancelImg.setVisibility(View.GONE);
                            } else {
                                addText.setVisibility(View.GONE);
                                sendMessageTv.setVisibility(View.VISIBLE);
                                cancelImg.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        });
    }

    //列表
    public void loadRelations(final int offset, final int limit, String info, final int type) {
        // The list is cleared before the request is sent, but the adapter is only notified after a
        // successful reply. friendsAdapter must already exist, which the showRecommendLL branch
        // ensures by creating it before calling this method.
        exampleBeanList.clear();
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().findUserRelList(offset,limit,info,type).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code, String msg, Object data) {
                        handleRelations(code, msg, (List<UserRelBean>) data);
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {

                    }

                    protected void handleRelations(final int code, final String message, final List<UserRelBean> list) {
                        if (code == 0 && list != null) {
                            exampleBeanList.addAll(list);
                            friendsAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * 加载战队
     *
     * @param teamId
     */
    private void loadTeam(String teamId) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                // The second argument is true only when teamId is non-empty, so a user without a
                // team still gets a response, whose missing team shows the create button.
                HttpUtils.getInstance().getHttp().getTeamDetial(teamId, !StringUtil.isEmpty(teamId)).enqueue(new ICallback() {
                    @Override
                    protected void onFail(Call call, Throwable t) {

                    }

                    @Override
                    protected void onSuccess(int code, String msg, Object data) {
                        handleTeam(code, msg, (InitTeamBean) data);
                    }

                    protected void handleTeam(final int code, final String message, InitTeamBean initTeamBean) {
                        if (code == 0 && initTeamBean != null) {
                            teamBean = initTeamBean;
                            TeamBean team = initTeamBean.getTeam();
                            // A response without a team shows the create button. A team shows the
                            // member summary with its member count.
                            if (team == null) {
                                createTeamBtn.setVisibility(View.VISIBLE);
                                teamLinerLl.setVisibility(View.GONE);
                            } else {
                                //显示信息
                                createTeamBtn.setVisibility(View.GONE);
                                teamLinerLl.setVisibility(View.VISIBLE);
                                List<UserInfoBean> temdata = team.getUsers();
                                int teamMember_number=0;
                                if (temdata != null) {
                                    fillTeamAvatars(temdata);
                                    // The count uses the full member list, not the three avatars.
                                    // For example, 5 members fill image1 to image3 and the label
                                    // reads 5.
                                    teamMember_number=temdata.size();
                                }
                                teamNameMemberTv.setText(String.format("战队成员%s人",teamMember_number));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 填充前3个依次
     */
    private void fillTeamAvatars(List<UserInfoBean> temdata) {
        // subList gives a view of the first three members. Reassigning the parameter here does not
        // change the list the caller counts.
        if (temdata.size() > 3) {
            temdata = temdata.subList(0, 3);
        }
        for (int i = 0; i < temdata.size(); i++) {
            UserInfoBean uinfo = temdata.get(i);
            // Avatars are filled by position: member 0 goes to image1, member 1 to image2, and
            // member 2 to image3. Each image is made visible before its icon loads.
            if (i == 0) {
                image1.setVisibility(View.VISIBLE);//组队成员头像1
                Glide.with(getBaseActivity()).load(uinfo.getIcon()).into(image1);
            } else if (i == 1) {
                image2.setVisibility(View.VISIBLE);//组队成员头像2
                Glide.with(getBaseActivity()).load(uinfo.getIcon()).into(image2);

            } else {
                image3.setVisibility(View.VISIBLE);//组队成员头像3
                Glide.with(getBaseActivity()).load(uinfo.getIcon()).into(image3);
            }
        }
    }

}
