/*
 * Shows one user's profile page inside a parent MyViewpager, with four tabs: friends, accompany
 * play, entertainment and occupation. onCreateView inflates the layout and finds views once, and
 * onResume refills everything from the TUsers passed to the constructor and from PrefsHelper.
 * Matching visitUidKey and userIdKey values mark the page as the signed-in user's own. HttpClient
 * callbacks parse JSON into beans and post numbered messages to the inner PeiWanHandler, which
 * does the view work; message 1 leads to 2, and 5 leads to 6 and then 7. Message 1 also creates
 * the OrderBean that the hour, time and order controls edit.
 */
package com.game.wanq.player.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.PwanPagerAdapter;
import com.game.wanq.player.model.AccompanyAdapter;
import com.game.wanq.player.model.AccompanyGalleryAdapter;
import com.game.wanq.player.model.CommentAdapter2;
import com.game.wanq.player.model.bean.OrderBean;
import com.game.wanq.player.model.bean.RzUserBean;
import com.game.wanq.player.model.bean.TComment;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.TUsersAccompany;
import com.game.wanq.player.model.bean.TUsersAccompanyCount;
import com.game.wanq.player.model.bean.TUsersOpenEntertainment;
import com.game.wanq.player.model.bean.TUsersOpenFriends;
import com.game.wanq.player.model.bean.TUsersOpenOccupation;
import com.game.wanq.player.model.bean.UserImageBean;
import com.game.wanq.player.model.bean.UserRelNumber;
import com.game.wanq.player.newwork.view.MyViewpager;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.banner.Banner;
import com.game.wanq.player.view.banner.BannerImageLoader;
import com.game.wanq.player.view.whget.PLRatingBarView;
import com.game.wanq.player.view.whget.PwanDbujHorizontalScrollView;
import com.game.wanq.player.view.whget.PwanHorizontalScrollView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The annotation turns off the lint check that a fragment needs a public no-argument constructor.
 * This class has only the three-argument one, so it must be built with the pager, the page index
 * and the user it shows.
 */
@SuppressLint("ValidFragment")
public class PeiWanFragment extends Fragment implements View.OnClickListener{
    /**
     * Index under which onCreateView registers the inflated root with parentPager; it defaults to
     * 0 but is always overwritten by the constructor.
     */
    private int pagePosition = 0;
    private View rootView;
    /**
     * The profile being shown. onResume reads its friends, entertainment and occupation records,
     * userRelNumber, userImage and otherTuaList on every resume. user.friends is read before any
     * null check, so this must be non-null by then.
     */
    private TUsers user;
    /**
     * Built in onResume from the shown user's pid, nickName and icon, with a 0.0 score.
     * loadComments reads game.pid, and onResume assigns this field before it calls loadComments.
     */
    private TGame game;
    /**
     * Only stores its arguments; no views exist until onCreateView runs, so nothing here may touch
     * the UI.
     */
    public PeiWanFragment(MyViewpager myViewpager, int i, TUsers mUserBean) {
        parentPager = myViewpager;
        pagePosition = i;
        this.user = mUserBean;
    }

    /**
     * May be null; onCreateView registers the page with it only when present.
     */
    private MyViewpager parentPager;
    private TextView friendTabBtn;
    private TextView peiwanTabBtn;
    private TextView entertainTabBtn;
    private TextView occupationTabBtn;

    /**
     * Check states for the friends, entertainment and occupation options: -1 is unchecked and 0 is
     * checked. The three open-button cases in onClick turn each state into the flag "0" or "". The
     * first box on the friends, entertainment and occupation tabs all write friendsCheckState.
     */
    private int friendsCheckState=-1;
    private int entertainCheckState=-1;
    private int occupationCheckState=-1;

    /**
     * Shared preferences wrapper. Its userIdKey holds the signed-in user and visitUidKey the
     * profile being visited; the two are compared in many places to pick owner or visitor
     * behaviour.
     */
    private PrefsHelper prefs;

    /**
     * Both adapters are created only when null, inside message 1. Later runs of message 1 keep the
     * adapters and click listeners that were built around the first accompanies list.
     */
    private AccompanyGalleryAdapter accompanyAdapter = null;
    private AccompanyAdapter gameAdapter = null;

    /**
     * Open records for the three modes; null means the mode is not opened. onResume copies them
     * from user, and openUserModel replaces one from the server reply before posting message 10,
     * 11 or 12.
     */
    private TUsersOpenFriends friendsOpen;
    private TUsersOpenEntertainment entertainOpen;
    private TUsersOpenOccupation occupationOpen;

    /**
     * The user's accompany games from otherTuaList. selectedIndex and the gallery click positions
     * index into this list.
     */
    private List<TUsersAccompany> accompanies;
    /**
     * Detail of the game last loaded by loadAccompanyDetail. Message 2 reads it without a null
     * check, so message 2 must only be posted after a successful detail load or after an update
     * that was started from a non-null value.
     */
    private TUsersAccompany selectedAccompany;
    private List<TComment> comments;
    /**
     * Comma-prefixed list of loaded comment pids, sent to the attitude lookup. Two comments with
     * pids a and b give ",a,b". onResume resets it to "" before the first page is requested.
     */
    private String commentIds;
    private CommentAdapter2 commentAdapter;
    /**
     * Real-name auth record from findUserAuth. Messages 9 and 13 branch on its state: -1 leads to
     * the resubmit screen, 1 lets the action go ahead, and 0 shows a waiting toast.
     */
    private RzUserBean rzUser;

    /**
     * Values for the openModel request. orderType is 0 for friends, 1 for entertainment and 2 for
     * occupation. Each flag is "0" when its box was checked and "" otherwise. They are stored in
     * fields because message 13 sends them later, after the auth check returns.
     */
    private Integer orderType;
    private String friendsFlag;
    private String entertainFlag;
    private String occupationFlag;

    /**
     * Position in accompanies of the game whose detail was requested last. Message 8 reloads it
     * after a price update; message 1 resets it to 0.
     */
    private int selectedIndex = 0;

    private ViewPager photoPager;
    private PLRatingBarView ratingBar;
    /**
     * Created in onCreateView on the main thread, so it is bound to the main looper. Network
     * callbacks post here to get their view updates onto that thread.
     */
    private PeiWanHandler handler;
    /**
     * Pages for photoPager: the video page first when a video exists, then the image banner.
     * onResume clears it and rebuilds it.
     */
    private List<View> pagerViews;
    private List<String> imageUrls;
    /**
     * Last userImage entry that was not taken as a photo. The video page is built only when this
     * is non-empty.
     */
    private String videoUrl;
    /**
     * Media split from userImage. These two lists are passed unchanged to the edit screen.
     */
    private List<UserImageBean> videoList;
    private List<UserImageBean> photoList;
    /**
     * Options for the start-time wheels. dayList has two entries and hourList has 25, from 0:00 to
     * 24:00. Index 0 of each forms the default start time that message 1 puts into a new order.
     */
    private List<String> dayList;
    private List<String> hourList;
    private AppUtils jumper;

    private LinearLayout pwContentLayout,photoTabLayout,personalPeiwanLayout;

    private CircleImageView avatarImage;
    private TextView userNameText,yuewanTitleText;

    private TextView friendTabText,priceTabText;
    private View friendTab,entertainTab,occupationTab;
    private RelativeLayout friendsOpenLayout,entertainOpenLayout,occupationOpenLayout;
    private LinearLayout friendsOpenedLayout,entertainOpenedLayout,occupationOpenedLayout;
    private ImageView friendsCheckBox,entertainCheckBox,entertainCheckBoxTwo,occupationCheckBox,occupationCheckBoxTwo;//修改时候自己的
    private ImageView friendsVipImage,entertainEnterImage,entertainVipImage,occupationOkamiImage,occupationVipImage;
    private TextView friendsOpenBtn,entertainOpenBtn,occupationOpenBtn;//未开通时候自己的
    private TextView friendsFollowText,friendsFansText,entertainFollowText,entertainFansText;
    private TextView occupationFollowText,occupationFansText,occupationCountText;
    private TextView introText,editText;
    private TextView skillText,serviceTimeText,orderCountText,scoreText;
    private TextView oneHourPriceText,twoHourPriceText,threeHourPriceText;

    private LinearLayout twoHourLayout,threeHourLayout,oneHourLayout;
    private LinearLayout priceSectionLayout,chatLayout,confirmOrderLayout;
    private RelativeLayout heartSectionLayout;
    private ImageView emptyImage,addGameBtn;
    private PwanDbujHorizontalScrollView gameScrollView;
    private PwanHorizontalScrollView accompanyScrollView;
    private LinearLayout orderBtnLayout,moreTimeLayout;
    private TextView moreTimePriceText;
    private LinearLayout chatEntryLayout,chatOrderLayout,commentSectionLayout;
    private ListView commentList;
    private boolean hasOpenPeiwan;
    //订单
    private OrderBean order;
    /**
     * Day and hour wheels of the two time dialogs. Each wheel writes selectedDay or selectedHour
     * and order.startTime as soon as an item is picked.
     */
    private LoopView dayLoopView,hourLoopView,dayLoopViewTwo,hourLoopViewTwo;
    private TextView cancelBtn,cancelBtnTwo,confirmBtn,confirmBtnTwo;
    /**
     * Holds whichever time dialog was shown last. Both dialogs' cancel and confirm buttons dismiss
     * through this field.
     */
    private Dialog timeDialog;
    private LinearLayout timeLayout;
    private TextView timeMinusBtn,timePlusBtn;
    private EditText timeNumInput;
    /**
     * Current start-time choice, joined as day plus "-" plus hour, for example "明天-13:00". These
     * values outlive each dialog, so a reopened dialog starts on the last pick. Both defaults are
     * entries of dayList and hourList, so indexOf never returns -1 here.
     */
    private String selectedDay="今天",selectedHour="0:00";
    /**
     * Last star value from the rating bar; it is passed on to the comment screen.
     */
    private int ratingScore=0;

    //开启约玩
    private boolean friendsChecked=false;
    /**
     * Toggle flags for the opening check boxes. Each one mirrors the selected state of its box and
     * flips on every tap.
     */
    private boolean entertainChecked=false;
    private boolean entertainCheckedTwo=false;
    private boolean occupationChecked=false;
    private boolean occupationCheckedTwo=false;

    //视频播放
    private boolean videoPaused;
    /**
     * Video surface and player built by the last onResume that found a video. onPause stops and
     * drops the player; videoPaused tracks the pause toggle when the player area is tapped.
     */
    private TXCloudVideoView videoView;
    private TXVodPlayer currentPlayer;

    /**
     * Builds the view tree once per view lifetime. The lists and the handler are created here, and
     * the listeners that are always present are wired here. Data-dependent content is left to
     * onResume, which runs after this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated unattached; when a parent pager exists, the same view is also
        // handed to it under pagePosition.
        rootView = inflater.inflate(R.layout.wanq_peiwan_layout,container,false);
        if (parentPager != null){
            parentPager.addPageView(rootView,pagePosition);
        }
        // The collections are recreated with the view, so onResume always finds them non-null.
        // commentAdapter below is given this same comments instance.
        pagerViews = new ArrayList<>();
        videoList = new ArrayList<>();
        photoList = new ArrayList<>();
        imageUrls = new ArrayList<>();
        dayList = new ArrayList<>();
        hourList = new ArrayList<>();
        comments = new ArrayList<>();
        handler = new PeiWanHandler();
        prefs = PrefsHelper.getInstance(getActivity());
        // The order of these entries matters: the wheels show them in this order, and message 1
        // builds the default start time from index 0 of each, which gives "今天-0:00".
        dayList.add("今天");
        dayList.add("明天");
        hourList.add("0:00");hourList.add("1:00");hourList.add("2:00");hourList.add("3:00");
        hourList.add("4:00");hourList.add("5:00");hourList.add("6:00");hourList.add("7:00");
        hourList.add("8:00");hourList.add("9:00");hourList.add("10:00");hourList.add("11:00");
        hourList.add("12:00");hourList.add("13:00");hourList.add("14:00");hourList.add("15:00");
        hourList.add("16:00");hourList.add("17:00");hourList.add("18:00");hourList.add("19:00");
        hourList.add("20:00");hourList.add("21:00");hourList.add("22:00");hourList.add("23:00");hourList.add("24:00");
        jumper = AppUtils.getInstance(getActivity());

        friendTabBtn = (TextView)rootView.findViewById(R.id.pwanFjiaoyouText);
        peiwanTabBtn = (TextView)rootView.findViewById(R.id.pwanFpeiwanText);
        entertainTabBtn = (TextView)rootView.findViewById(R.id.pwanFyulwjText);
        occupationTabBtn = (TextView)rootView.findViewById(R.id.pwanFzhiywjText);
        // The accompany-play tab starts selected; the other three tab panels start in the state
        // given by the layout until a tab is tapped.
        peiwanTabBtn.setSelected(true);
        friendTabBtn.setOnClickListener(this);
        peiwanTabBtn.setOnClickListener(this);
        entertainTabBtn.setOnClickListener(this);
        occupationTabBtn.setOnClickListener(this);

        // The three include containers that the tab buttons show and hide. The lookups below
        // search inside each include so that each view comes from its own tab panel.
        friendTab = rootView.findViewById(R.id.jiayouInclude);
        entertainTab = rootView.findViewById(R.id.ylwjInclude);
        occupationTab = rootView.findViewById(R.id.zywjInclude);

        pwContentLayout = (LinearLayout)rootView.findViewById(R.id.peiwanPWLayout);
        photoTabLayout = (LinearLayout)rootView.findViewById(R.id.pwanTPLayout);
        personalPeiwanLayout = (LinearLayout)rootView.findViewById(R.id.gerenpeiwanView);

        //交友未开通的
        friendsOpenLayout = (RelativeLayout)rootView.findViewById(R.id.jiayouInclude).findViewById(R.id.jiaoyouKtongLayout);
        // Views for the friends panel when friends mode is not yet open. onResume attaches click
        // listeners to them only on the user's own profile.
        friendsOpenBtn = (TextView)rootView.findViewById(R.id.jiayouInclude).findViewById(R.id.jiayouKtongBtn);
        friendsCheckBox = (ImageView) rootView.findViewById(R.id.jiayouInclude).findViewById(R.id.jiayouKtongGzhe);
        //交友已开通的
        friendsOpenedLayout = (LinearLayout)rootView.findViewById(R.id.jiayouInclude).findViewById(R.id.jiaoyouYKtongLayout);
        // Views for the friends panel when friends mode is open. Message 10 switches to this
        // layout and sets the VIP badge.
        friendsFollowText = (TextView)rootView.findViewById(R.id.jiayouInclude).findViewById(R.id.jiayouFTSText);
        friendsFansText = (TextView)rootView.findViewById(R.id.jiayouInclude).findViewById(R.id.jiayouFSSText);
        friendsVipImage = (ImageView)rootView.findViewById(R.id.jiayouInclude).findViewById(R.id.jiayouDaVImage);

        //娱乐未开通的
        entertainOpenLayout = (RelativeLayout)rootView.findViewById(R.id.ylwjInclude).findViewById(R.id.yuleKtongLayout);
        // Entertainment panel before opening: the open button and two check boxes. The first box
        // writes friendsCheckState and the second writes entertainCheckState.
        entertainOpenBtn = (TextView)rootView.findViewById(R.id.ylwjInclude).findViewById(R.id.yuleKtongBtn);
        entertainCheckBox = (ImageView)rootView.findViewById(R.id.ylwjInclude).findViewById(R.id.yuleKtongGzhe);
        entertainCheckBoxTwo = (ImageView)rootView.findViewById(R.id.ylwjInclude).findViewById(R.id.yuleKtongGzhe1);
        //娱乐已开通的
        entertainEnterImage = (ImageView)rootView.findViewById(R.id.ylwjInclude).findViewById(R.id.yuleyuleImage);
        entertainVipImage = (ImageView)rootView.findViewById(R.id.ylwjInclude).findViewById(R.id.yuleDaVImage);
        entertainOpenedLayout = (LinearLayout)rootView.findViewById(R.id.ylwjInclude).findViewById(R.id.yuleYKtongLayout);
        entertainFollowText = (TextView)rootView.findViewById(R.id.ylwjInclude).findViewById(R.id.yuleFTSText);
        entertainFansText = (TextView)rootView.findViewById(R.id.ylwjInclude).findViewById(R.id.yuleFSSText);

        //职业未开通
        occupationOpenLayout = (RelativeLayout)rootView.findViewById(R.id.zywjInclude).findViewById(R.id.zhiyeKtongLayout);
        // Occupation panel before opening. The first box writes friendsCheckState and the second
        // writes occupationCheckState.
        occupationOpenBtn = (TextView)rootView.findViewById(R.id.zywjInclude).findViewById(R.id.zhiyeKtongBtn);
        occupationCheckBox = (ImageView)rootView.findViewById(R.id.zywjInclude).findViewById(R.id.zhiyeKtongGzhe);
        occupationCheckBoxTwo = (ImageView)rootView.findViewById(R.id.zywjInclude).findViewById(R.id.zhiyeKtongGzhe1);

        //职业已开通
        occupationOkamiImage = (ImageView)rootView.findViewById(R.id.zywjInclude).findViewById(R.id.zhiyeDashenImage);
        occupationVipImage = (ImageView)rootView.findViewById(R.id.zywjInclude).findViewById(R.id.zhiyeDaVImage);
        occupationOpenedLayout = (LinearLayout)rootView.findViewById(R.id.zywjInclude).findViewById(R.id.zhiyeYKtongLayout);
        occupationFollowText = (TextView)rootView.findViewById(R.id.zywjInclude).findViewById(R.id.zhiyeFTSText);
        occupationFansText = (TextView)rootView.findViewById(R.id.zywjInclude).findViewById(R.id.zhiyeFSSText);
        occupationCountText = (TextView)rootView.findViewById(R.id.zywjInclude).findViewById(R.id.zhiyeCSCCText);

        // Placeholder image shown when the user has no accompany games. It becomes clickable only
        // on the user's own profile.
        emptyImage = (ImageView)rootView.findViewById(R.id.imagePwanNo);
        photoPager = (ViewPager)rootView.findViewById(R.id.viewPageri);
        friendTabText = (TextView)rootView.findViewById(R.id.jiaoyouText);
        priceTabText = (TextView)rootView.findViewById(R.id.jingeText);
        introText = (TextView)rootView.findViewById(R.id.userIntro);
        editText = (TextView)rootView.findViewById(R.id.userQuanBianji);
        orderBtnLayout = (LinearLayout)rootView.findViewById(R.id.lijixiadan);
        oneHourLayout = (LinearLayout)rootView.findViewById(R.id.ontHLayout);
        twoHourLayout = (LinearLayout)rootView.findViewById(R.id.twoHLayout);
        threeHourLayout = (LinearLayout)rootView.findViewById(R.id.thereHLayout);
        chatEntryLayout = (LinearLayout)rootView.findViewById(R.id.peiwanLiaotian);
        chatOrderLayout = (LinearLayout)rootView.findViewById(R.id.pwanlayoutLtxzddan);
        yuewanTitleText = (TextView)rootView.findViewById(R.id.yuewanTextTitle);
        heartSectionLayout = (RelativeLayout)rootView.findViewById(R.id.xinxinLayout);
        priceSectionLayout = (LinearLayout)rootView.findViewById(R.id.gerenyuewanJeLayout);
        chatLayout = (LinearLayout)rootView.findViewById(R.id.xianliaoliaoLayout);
        confirmOrderLayout = (LinearLayout)rootView.findViewById(R.id.liaoqrorderLayout);
        moreTimeLayout = (LinearLayout)rootView.findViewById(R.id.chakangengduoTime);
        moreTimePriceText = (TextView)rootView.findViewById(R.id.gengduoTimeJe);
        commentSectionLayout = (LinearLayout)rootView.findViewById(R.id.gerenpingjia);
        // The one-hour option starts selected, which matches the one hour that message 1 sets on a
        // new order.
        oneHourLayout.setSelected(true);

        oneHourLayout.setOnClickListener(this);
        twoHourLayout.setOnClickListener(this);
        threeHourLayout.setOnClickListener(this);
        chatEntryLayout.setOnClickListener(this);

//配玩游戏
        accompanyScrollView = (PwanHorizontalScrollView)rootView.findViewById(R.id.pwanHorizontalView);

//中部信息
        skillText = (TextView)rootView.findViewById(R.id.shilirenz);
        serviceTimeText = (TextView)rootView.findViewById(R.id.fuwushichang);
        orderCountText = (TextView)rootView.findViewById(R.id.jiedanshu);
        scoreText = (TextView)rootView.findViewById(R.id.zhonghepf);
//价格
        oneHourPriceText = (TextView)rootView.findViewById(R.id.oneH);
        twoHourPriceText = (TextView)rootView.findViewById(R.id.twoH);
        threeHourPriceText = (TextView)rootView.findViewById(R.id.thereH);

        // 编辑
        editText.setOnClickListener(this);
//添加游戏按钮
        addGameBtn = (ImageView)rootView.findViewById(R.id.peiwanaddGame);
        // Opens the screen for adding an accompany game; this listener is set for every visitor.
        addGameBtn.setOnClickListener(this);
//查看更多时长
        moreTimeLayout.setOnClickListener(this);
//游戏列表
        gameScrollView = (PwanDbujHorizontalScrollView)rootView.findViewById(R.id.pwanyouxiHorizontalView);

//订单部分
        orderBtnLayout.setSelected(true);
        gameScrollView.setFocusable(false);
        orderBtnLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);

//评价
        avatarImage = (CircleImageView)rootView.findViewById(R.id.gerenzhongxinPLLayout).findViewById(R.id.profile_tabplimage);
        // Comment-compose row: the signed-in user's avatar and name, plus a rating bar. onResume
        // fills these only when someone is signed in.
        userNameText = (TextView)rootView.findViewById(R.id.gerenzhongxinPLLayout).findViewById(R.id.usernamepl);
        ratingBar = (PLRatingBarView)rootView.findViewById(R.id.gerenzhongxinPLLayout).findViewById(R.id.plfenshu);
        // Choosing a star value starts a comment. When signed in, FPLActivity receives the profile
        // pid, nickname, the score and pltype 5, the same 5 that loadComments passes as the
        // comment type. Otherwise GrenActivity opens.
        ratingBar.setOnRatingListener(new PLRatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int value) {
                ratingScore = value;
                PrefsHelper prefs = PrefsHelper.getInstance(getActivity());
                if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey,""))){
                    Intent intent = new Intent(getActivity(), FPLActivity.class);
                    intent.putExtra("pid",user.pid);
                    intent.putExtra("name",user.nickName);
                    intent.putExtra("ffenshu",ratingScore);
                    intent.putExtra("pltype",5);
                    startActivity(intent);
                }else {
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }
            }
        });
        commentList = (ListView)rootView.findViewById(R.id.gerenzhongxinPLLayout).findViewById(R.id.tabplListView);
        // The adapter holds the comments list itself. parseComments appends to that list, and
        // message 7 calls notifyDataSetChanged, so the instance must never be replaced.
        commentAdapter = new CommentAdapter2(getActivity(),comments,game);
        commentList.setFocusable(false);
        commentList.setAdapter(commentAdapter);

        return rootView;
    }

    /**
     * Refills the page from user and prefs on every resume. It shows the open state of the three
     * modes and builds the video page and image banner. It also starts loading the first game and
     * the first page of comments. Lists are cleared first so that repeated resumes do not stack
     * duplicates.
     */
    @Override
    public void onResume() {
        // The lines below show the signed-in user's avatar and nickname in the compose row and
        // reset the rating bar to 0, so a star value picked earlier is cleared.
        super.onResume();
        //显示个人信息
        if (!TextUtils.isEmpty(prefs.getString(prefs.userIdKey,""))){
            Glide.with(getActivity()).load(prefs.getString(prefs.iconKey,""))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(avatarImage);
            userNameText.setText(prefs.getString(prefs.nickNameKey,"未登录"));
            ratingBar.setRating(0,true);
        }

        // Only the profile owner gets listeners on the open buttons and check boxes, so visitors
        // see the panels but cannot open modes. Once set, the listeners stay for the life of the
        // view.
        if (prefs.getString(prefs.visitUidKey,"").equals(prefs.getString(prefs.userIdKey,""))){
            moreTimePriceText.setText("设置金额");
            friendsOpenBtn.setOnClickListener(this);
            friendsCheckBox.setOnClickListener(this);

            entertainOpenBtn.setOnClickListener(this);
            entertainCheckBox.setOnClickListener(this);
            entertainCheckBoxTwo.setOnClickListener(this);

            occupationOpenBtn.setOnClickListener(this);
            occupationCheckBox.setOnClickListener(this);
            occupationCheckBoxTwo.setOnClickListener(this);
        }

        // For each mode, a non-null record posts the message that shows the opened layout;
        // otherwise the open button reads "未开通". The same messages are posted again when a tab is
        // tapped.
        friendsOpen = user.friends;
        if (friendsOpen != null){
            handler.sendEmptyMessage(10);
        }else {
            friendsOpenBtn.setText("未开通");
        }
        entertainOpen = user.entertainment;
        if (entertainOpen != null){
            handler.sendEmptyMessage(11);
        }else {
            entertainOpenBtn.setText("未开通");
        }
        occupationOpen = user.occupation;
        if (occupationOpen != null){
            handler.sendEmptyMessage(12);
        }else {
            occupationOpenBtn.setText("未开通");
        }

        //用户关注和粉丝数量
        UserRelNumber number = user.userRelNumber;
        // The same follow count (froumNumber) and fans count (fansNumber) are shown on all three
        // mode panels. When userRelNumber is null, the texts keep their previous values.
        if (number != null){
            entertainFollowText.setText(number.froumNumber+"");
            friendsFollowText.setText(number.froumNumber+"");
            occupationFollowText.setText(number.froumNumber+"");

            entertainFansText.setText(number.fansNumber+"");
            friendsFansText.setText(number.fansNumber+"");
            occupationFansText.setText(number.fansNumber+"");
        }

        // game is rebuilt on every resume so that loadComments and the comment screen use the
        // current user's pid.
        if (user != null){
            game = new TGame(user.pid, user.nickName, user.icon, 0.0);
        }
        // The media and accompany layout is shown only when the user has at least one accompany
        // game. Otherwise the else branch shows the placeholder, whether or not images exist.
        if (user != null && (user.otherTuaList != null && !user.otherTuaList.isEmpty())){
            introText.setText(user.imageIntro);
//视频展示
            pagerViews.clear();
            // Cleared so that a second resume rebuilds the pages and lists instead of appending to
            // them.
            imageUrls.clear();
            photoList.clear();
            videoList.clear();

            // Each non-empty entry that does not end in ".mp4" counts as a photo; every other
            // entry, including an empty one, counts as a video and overwrites videoUrl. For
            // [a.jpg, b.mp4, c.png], imageUrls becomes [a.jpg, c.png] and videoUrl becomes b.mp4.
            for (int i = 0; i < user.userImage.size();i++){
                if (!TextUtils.isEmpty(user.userImage.get(i).image) && !user.userImage.get(i).image.endsWith(".mp4")){
                    imageUrls.add(user.userImage.get(i).image);
                    photoList.add(new UserImageBean(user.userImage.get(i).pid,user.userImage.get(i).image));
                }else {
                    videoUrl = user.userImage.get(i).image;
                    videoList.add(new UserImageBean(user.userImage.get(i).pid,user.userImage.get(i).image));
                }
            }
            //处理数据
            if (!TextUtils.isEmpty(videoUrl)){
                // The video page is added before the banner, so the video is page 0 of photoPager
                // whenever one exists. A new TXVodPlayer is created on every resume; onPause stops
                // the previous one.
                final TXVodPlayer vodPlayer;
                View pagerView = LayoutInflater.from(getActivity()).inflate(R.layout.wanq_vdio_layout,null);
               final ImageView playIcon = (ImageView)pagerView.findViewById(R.id.pwanImageIcon);
               RelativeLayout playerLayout = (RelativeLayout) pagerView.findViewById(R.id.vdeioRLyout);
                videoView = (TXCloudVideoView)pagerView.findViewById(R.id.pwanvideo);
                videoView.showLog(false);
                vodPlayer = new TXVodPlayer(getActivity());
                currentPlayer = vodPlayer;
                vodPlayer.setPlayerView(videoView);
                // Events 2006 and PLAY_EVT_PLAY_BEGIN both resume the view and the player. On
                // PLAY_EVT_PLAY_BEGIN, portrait rotation and a render mode are also set first.
                vodPlayer.setVodListener(new ITXVodPlayListener() {
                    @Override
                    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                        if (event == 2006) {
                            videoView.onResume();
                            vodPlayer.resume();
                        }
                        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                            vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
                            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                            DisplayMetrics metrics = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(metrics);
                            // On a 1920-pixel-tall screen, halfScreen is 960. A player height
                            // above 960 selects full-fill mode, and anything up to 960 keeps the
                            // aspect ratio with adjust-resolution mode.
                            int halfScreen = metrics.heightPixels/2;
                            //视频高于半屏时换渲染模式
                            if (vodPlayer.getHeight() > halfScreen) {
                                vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                            } else {
                                vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                            }
                            videoView.onResume();
                            vodPlayer.resume();
                        }
                    }
                    @Override
                    public void onNetStatus(TXVodPlayer player, Bundle bundle){}
                });
                // Auto-play is turned off before startPlay, so the URL is loaded without starting
                // on its own. Playback resumes from the listener events above or from a tap on the
                // play icon.
                vodPlayer.enableHardwareDecode(false);
                vodPlayer.setAutoPlay(false);
                vodPlayer.startPlay(videoUrl);
                // Tapping the play icon hides the icon and its caption and resumes playback; it
                // does not change videoPaused.
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playIcon.setVisibility(View.GONE);
                        pagerView.findViewById(R.id.pwanImageText).setVisibility(View.GONE);
                        videoView.onResume();
                        vodPlayer.resume();
                    }
                });
                // Tapping the player area toggles pause. videoPaused starts false, so the first
                // tap pauses and shows the icon, and the next tap resumes. The flag is a field, so
                // it carries over between resumes.
                playerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!videoPaused){
                            videoPaused = true;
                            playIcon.setVisibility(View.VISIBLE);
                            pagerView.findViewById(R.id.pwanImageText).setVisibility(View.VISIBLE);
                            videoView.onPause();
                            vodPlayer.pause();
                        }else {
                            videoPaused = false;
                            playIcon.setVisibility(View.GONE);
                            pagerView.findViewById(R.id.pwanImageText).setVisibility(View.GONE);
                            videoView.onResume();
                            vodPlayer.resume();
                        }
                    }
                });
                pagerViews.add(pagerView);
            }
            // The banner page is added only when there are photos. With neither photos nor a
            // video, pagerViews stays empty and the pager shows no pages.
            if (!imageUrls.isEmpty()){
                View imgPagerView = LayoutInflater.from(getActivity()).inflate(R.layout.wanq_banner_layout,null);
                pagerViews.add(imgPagerView);
                Banner banner = (Banner)imgPagerView.findViewById(R.id.userImage);
                // Each banner image is loaded by Glide into a SimpleTarget and then set on the
                // view the banner supplies, which is cast to ImageView.
                banner.setImages(imageUrls).setIndicatorStyle(1).setImageLoader(new BannerImageLoader<View>() {
                    private static final long serialVersionUID = 1L;

                    @Override
                    public void displayImage(Context context, Object path, final View imageView) {
                        Glide.with(getActivity()).load((String)path)
                                .centerCrop().into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                ((ImageView)imageView).setImageDrawable(resource);
                            }
                        });
                    }
                    @Override
                    public View createImageView(Context context) {
                        return null;
                    }
                }).build();
            }
                    // A new adapter over the rebuilt page list is set on every resume, so the
                    // pager never keeps stale pages from the previous pass.
                    photoPager.setAdapter(new PwanPagerAdapter(pagerViews));
            photoTabLayout.setVisibility(View.VISIBLE);
            personalPeiwanLayout.setVisibility(View.VISIBLE);
            pwContentLayout.setVisibility(View.GONE);
            // Recorded so that tapping the accompany-play tab later can choose between the game
            // layout and the placeholder without recomputing.
            hasOpenPeiwan = true;
        }else {
            // With no games, the owner sees an inviting image that is clickable and starts the
            // auth check. A visitor sees an apology image and a message that the user has not
            // opened accompany play, with no click listener.
            if (prefs.getString(prefs.visitUidKey,"").equals(prefs.getString(prefs.userIdKey,""))){//是自己
                emptyImage.setImageDrawable(getResources().getDrawable(R.mipmap.kaiqiyuewan1));
                yuewanTitleText.setText("在这里通过玩游戏来认识游戏朋友");
                emptyImage.setOnClickListener(this);
            }else {
                emptyImage.setImageDrawable(getResources().getDrawable(R.mipmap.yuewankaitbaoqian));
                yuewanTitleText.setText("很抱歉此用户还没有开启约玩");
            }
            photoTabLayout.setVisibility(View.GONE);
            personalPeiwanLayout.setVisibility(View.GONE);
            pwContentLayout.setVisibility(View.VISIBLE);
            hasOpenPeiwan = false;
        }
        if (user != null && user.otherTuaList != null && !user.otherTuaList.isEmpty()){
            // The same condition as the media branch. accompanies is set before message 1 is
            // queued, because the handler reads it when the message runs.
            accompanies = user.otherTuaList;
//加载配玩游戏列表
            handler.sendEmptyMessage(1);

        }
        // Owner view: the edit link is shown, the chat and order row is hidden, and the price mode
        // is shown. Only the owner gets listeners on the friends and price mode texts. A visitor
        // starts in friends mode until message 2 redraws the mode from the game detail.
        if (prefs.getString(prefs.visitUidKey,"").equals(prefs.getString(prefs.userIdKey,""))){//自己
            editText.setVisibility(View.VISIBLE);
            chatOrderLayout.setVisibility(View.GONE);//没聊天和立即下单的状态
            friendTabText.setSelected(false);
            priceTabText.setSelected(true);
            heartSectionLayout.setVisibility(View.GONE);//没有心心的显示模式
            priceSectionLayout.setVisibility(View.VISIBLE);//展示价格

            friendTabText.setOnClickListener(this);
            priceTabText.setOnClickListener(this);

        }else {//不是,用户页
            chatOrderLayout.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
            friendTabText.setSelected(true);
            priceTabText.setSelected(false);
            heartSectionLayout.setVisibility(View.VISIBLE);//有心心
            priceSectionLayout.setVisibility(View.GONE);
        }

//评价   load数据
        commentIds = "";
        if (comments != null)comments.clear();
        loadComments(0,10,true,"","");
        if (commentAdapter != null)commentAdapter.notifyDataSetChanged();
    }

    /**
     * Stopping the player on pause frees it while the page is hidden. currentPlayer is set to null
     * so the check does not run twice, and onResume creates a new player when a video exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null){
            videoView.onPause();
        }
        if (currentPlayer != null){
            currentPlayer.stopPlay(true);
            currentPlayer = null;
        }
    }

    /**
     * A single listener serves every clickable view on the page, including the buttons inside the
     * time and price dialogs, which register this fragment. It dispatches on the view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The friends tab hides every accompany-play layout. Message 10 runs again so that an
            // opened friends record shows its opened layout.
            case R.id.pwanFjiaoyouText:
                friendTabBtn.setSelected(true);
                peiwanTabBtn.setSelected(false);
                entertainTabBtn.setSelected(false);
                occupationTabBtn.setSelected(false);
                friendTab.setVisibility(View.VISIBLE);
                entertainTab.setVisibility(View.GONE);
                occupationTab.setVisibility(View.GONE);
                pwContentLayout.setVisibility(View.GONE);
                photoTabLayout.setVisibility(View.GONE);
                personalPeiwanLayout.setVisibility(View.GONE);
                if (friendsOpen != null){
                    handler.sendEmptyMessage(10);
                }
                break;
            // The accompany-play tab uses hasOpenPeiwan from the last onResume to choose between
            // the game layout and the placeholder.
            case R.id.pwanFpeiwanText:
                friendTabBtn.setSelected(false);
                peiwanTabBtn.setSelected(true);
                entertainTabBtn.setSelected(false);
                occupationTabBtn.setSelected(false);
                friendTab.setVisibility(View.GONE);
                entertainTab.setVisibility(View.GONE);
                occupationTab.setVisibility(View.GONE);

                if (hasOpenPeiwan){
                    photoTabLayout.setVisibility(View.VISIBLE);
                    personalPeiwanLayout.setVisibility(View.VISIBLE);
                    pwContentLayout.setVisibility(View.GONE);
                }else {
                    photoTabLayout.setVisibility(View.GONE);
                    personalPeiwanLayout.setVisibility(View.GONE);
                    pwContentLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.pwanFyulwjText:
                friendTabBtn.setSelected(false);
                peiwanTabBtn.setSelected(false);
                entertainTabBtn.setSelected(true);
                occupationTabBtn.setSelected(false);
                friendTab.setVisibility(View.GONE);
                pwContentLayout.setVisibility(View.GONE);
                entertainTab.setVisibility(View.VISIBLE);
                occupationTab.setVisibility(View.GONE);
                if (entertainOpen != null){
                    handler.sendEmptyMessage(11);
                }
                photoTabLayout.setVisibility(View.GONE);
                personalPeiwanLayout.setVisibility(View.GONE);
                break;
            case R.id.pwanFzhiywjText:
                friendTabBtn.setSelected(false);
                peiwanTabBtn.setSelected(false);
                entertainTabBtn.setSelected(false);
                occupationTabBtn.setSelected(true);
                friendTab.setVisibility(View.GONE);
                pwContentLayout.setVisibility(View.GONE);
                entertainTab.setVisibility(View.GONE);
                occupationTab.setVisibility(View.VISIBLE);
                if (occupationOpen != null){
                    handler.sendEmptyMessage(12);
                }
                photoTabLayout.setVisibility(View.GONE);
                personalPeiwanLayout.setVisibility(View.GONE);
                break;

            // Only the owner's placeholder has this listener. A signed-in owner starts the auth
            // check, which ends in message 9. With no one signed in, GrenActivity opens. Any other
            // case does nothing.
            case R.id.imagePwanNo://配玩区
                String pid = prefs.getString(prefs.userIdKey,"");
                String userId = prefs.getString(prefs.visitUidKey,"");
                if (!TextUtils.isEmpty(pid) && pid.equals(userId)){
                    checkRealNameAuth(pid);
                }else if (TextUtils.isEmpty(pid)){
                    AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
                }
                break;
            case R.id.peiwanshijianJIAN:
                // A count field without an integer reads as 0. The count never drops below 0 here,
                // and each change is written to the order immediately.
                int timeNum = parseTimeNum(0);
                if (timeNum > 0){
                    timeNum -= 1;
                    timeNumInput.setText(timeNum+"");
                    order.timeHour = timeNum;
                }
                break;
            // The count has no upper bound here; "3" becomes 4, and a field with no integer
            // becomes 1. Each change is written to the order at once.
            case R.id.peiwanshijianJIA:
                int timeNum2 = parseTimeNum(0);
                timeNum2 += 1;
                timeNumInput.setText(timeNum2+"");
                order.timeHour = timeNum2;
                break;
            case R.id.quxiao:
                if (timeDialog != null)timeDialog.dismiss();
                break;
            // Confirm on the dialog with the count field writes the start time and parses the
            // count again. If the field holds no integer, the current order.timeHour is kept; for
            // example, an empty field with timeHour 2 stays at 2.
            case R.id.queren:
                order.startTime = selectedDay+"-"+selectedHour;
                int time = parseTimeNum(order.timeHour);
                order.timeHour=time;
                if (timeDialog != null)timeDialog.dismiss();
                break;
            case R.id.quxiao2:
                if (timeDialog != null)timeDialog.dismiss();
                break;
            // The dialog without a count field only confirms the start time. The hour option that
            // opened it has already set timeHour.
            case R.id.queren2:
                order.startTime = selectedDay+"-"+selectedHour;
                if (timeDialog != null)timeDialog.dismiss();
                break;
            // This entertainment-panel box writes friendsCheckState, the same state the
            // friends-panel box writes. The friends flag sent later follows whichever of these
            // boxes was tapped last.
            case R.id.yuleKtongGzhe:
                if (!entertainChecked){
                    entertainChecked = true;
                    friendsCheckState = 0;
                }else {
                    entertainChecked = false;
                    friendsCheckState = -1;
                    }
                    entertainCheckBox.setSelected(entertainChecked);
                break;
            case R.id.yuleKtongGzhe1:
                if (!entertainCheckedTwo){
                    entertainCheckedTwo = true;
                    entertainCheckState = 0;
                }else {
                    entertainCheckedTwo = false;
                    entertainCheckState = -1;
                }
                entertainCheckBoxTwo.setSelected(entertainCheckedTwo);
                break;
            // Opens entertainment mode with type 1. A checked friends state sends the request only
            // through the owner's auth check and message 13. Otherwise the request goes out at
            // once; for example, an unchecked friends box and a checked second box send ("1", "",
            // "0", "").
            case R.id.yuleKtongBtn:
                orderType = 1;
                if (friendsCheckState == 0){
                    friendsFlag = "0";
                }else {
                    friendsFlag = "";
                }
                if (entertainCheckState == 0){
                    entertainFlag = "0";
                }else {
                    entertainFlag ="";
                }
                occupationFlag = "";

                // A friends flag of "0" sends the request only after the owner's real-name check;
                // for anyone else this branch does nothing.
                if (friendsFlag == "0"){
                    String pid1 = prefs.getString(prefs.userIdKey,"");
                    String userId1 = prefs.getString(prefs.visitUidKey,"");
                    if (!TextUtils.isEmpty(pid1) && pid1.equals(userId1)){
                        checkRealNameAuthForOrder(pid1);
                    }
                }else {
                    openUserModel("" + orderType,friendsFlag,entertainFlag,occupationFlag);
                }

                break;
            // Same shared-state toggle as on the entertainment panel: this occupation-panel box
            // writes friendsCheckState.
            case R.id.zhiyeKtongGzhe:
                if (!occupationChecked){
                    occupationChecked = true;
                    friendsCheckState = 0;
                }else {
                    occupationChecked = false;
                    friendsCheckState = -1;
                }
                occupationCheckBox.setSelected(occupationChecked);
                break;
            case R.id.zhiyeKtongGzhe1:
                if (!occupationCheckedTwo){
                    occupationCheckedTwo = true;
                    occupationCheckState = 0;
                }else {
                    occupationCheckedTwo = false;
                    occupationCheckState = -1;
                }
                occupationCheckBoxTwo.setSelected(occupationCheckedTwo);
                break;
            // Opens occupation mode with type 2. The occupation flag comes from the second box,
            // and the entertainment flag is always "". The auth routing is the same as for the
            // other open buttons.
            case R.id.zhiyeKtongBtn:
                orderType = 2;
                if (friendsCheckState == 0){
                    friendsFlag = "0";
                }else {
                    friendsFlag = "";
                }
                if (occupationCheckState == 0){
                    occupationFlag = "0";
                }else {
                    occupationFlag = "";
                }
                entertainFlag = "";

                if (friendsFlag == "0"){
                    String pid1 = prefs.getString(prefs.userIdKey,"");
                    String userId1 = prefs.getString(prefs.visitUidKey,"");
                    if (!TextUtils.isEmpty(pid1) && pid1.equals(userId1)){
                        checkRealNameAuthForOrder(pid1);
                    }
                }else {
                    openUserModel("" + orderType,friendsFlag,entertainFlag,occupationFlag);
                }

                break;
            // The friends panel's own box; it writes the same friendsCheckState as the first boxes
            // on the other two panels.
            case R.id.jiayouKtongGzhe:
                if (!friendsChecked){
                    friendsChecked = true;
                    friendsCheckState = 0;
                }else {
                    friendsChecked = false;
                    friendsCheckState = -1;
                }
                friendsCheckBox.setSelected(friendsChecked);
                break;
            // Opens friends mode with type 0, sending only the friends flag. When that flag is
            // "0", the owner first passes the real-name check.
            case R.id.jiayouKtongBtn:
                orderType = 0;
                if (friendsCheckState == 0){
                    friendsFlag = "0";
                }else {
                    friendsFlag = "";
                }
                entertainFlag = "";
                occupationFlag = "";

                if (friendsFlag == "0"){
                    String pid1 = prefs.getString(prefs.userIdKey,"");
                    String userId1 = prefs.getString(prefs.visitUidKey,"");
                    if (!TextUtils.isEmpty(pid1) && pid1.equals(userId1)){
                        checkRealNameAuthForOrder(pid1);
                    }
                }else {
                    openUserModel("" + orderType,friendsFlag,entertainFlag,occupationFlag);
                }

                break;
            // Price confirm removes the "元" suffix from the shown text, so "35元" becomes "35", and
            // sends that as the game's one-hour price. A successful update leads to message 8,
            // which reloads the detail; a failure or any non-zero result leads to message 2.
            case R.id.jineshezhiqueren:
                if (priceDialog != null)priceDialog.dismiss();
                String priceStr = selectedPriceText.getText().toString().replace("元","");
                if (!TextUtils.isEmpty(priceStr) && selectedAccompany != null){
                    updateAccompany(priceStr,selectedAccompany.pid,selectedAccompany.agid,selectedAccompany.agaid,selectedAccompany.agpid,selectedAccompany.uid);
                }
                break;
            // Each hour option sets the order duration and opens the start-time dialog without a
            // count field. It then marks only itself as selected.
            case R.id.twoHLayout:
                order.timeHour = 2;
                showTwoHourDialog();
                oneHourLayout.setSelected(false);
                twoHourLayout.setSelected(true);
                threeHourLayout.setSelected(false);
                break;
            case R.id.thereHLayout:
                order.timeHour = 3;
                showTwoHourDialog();
                oneHourLayout.setSelected(false);
                twoHourLayout.setSelected(false);
                threeHourLayout.setSelected(true);
                break;
            case R.id.ontHLayout:
                order.timeHour = 1;
                showTwoHourDialog();
                oneHourLayout.setSelected(true);
                twoHourLayout.setSelected(false);
                threeHourLayout.setSelected(false);
                break;
            // Both chat entry points open the same screen.
            case R.id.peiwanLiaotian:
            case R.id.xianliaoliaoLayout:
                AppUtils.getInstance(getActivity()).startActivity2(DLiaoWebActivity.class);
                break;
            // The order screen opens only when a game name, a start time and a non-zero duration
            // are all present. The checks run in that order, so only the first missing item is
            // reported.
            case R.id.lijixiadan:
                if (TextUtils.isEmpty(order.gameName)){
                    Toast.makeText(getActivity(),"请选择约玩游戏",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(order.startTime)){
                    Toast.makeText(getActivity(),"请选择约玩开始时间",Toast.LENGTH_SHORT).show();
                }else if (order.timeHour == 0){
                    Toast.makeText(getActivity(),"请选择约玩时长",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(getActivity(), LijiXdanActivity.class);
                    intent.putExtra("orderData",order);
                    startActivity(intent);
                }
                break;
            case R.id.peiwanaddGame:
                AppUtils.getInstance(getActivity()).startActivity2(CWPWanActivity.class);
                break;
            // The owner gets the price dialog, while a visitor gets the start-time dialog with a
            // count field, which message 3 opens.
            case R.id.chakangengduoTime://更多时间
                String pid2 = prefs.getString(prefs.userIdKey,"");
                String userId2 = prefs.getString(prefs.visitUidKey,"");
                if (userId2.equals(pid2)){
                    showPriceDialog();
                    }else {
                    handler.sendEmptyMessage(3);
                }
                break;
            // Each price option marks itself as the only selected one of the seven. It copies its
            // own text plus "元" into selectedPriceText, which the confirm case reads.
            case R.id.sanshiwuText:
                price20Text.setSelected(false);
                price30Text.setSelected(false);
                price35Text.setSelected(true);
                price40Text.setSelected(false);
                price45Text.setSelected(false);
                price50Text.setSelected(false);
                price60Text.setSelected(false);
                selectedPriceText.setText(price35Text.getText().toString()+"元");
                break;
            // Switching to friends mode asks for confirmation. For the owner with a loaded game,
            // it sends a one-hour price of "0". Message 2 shows friends mode whenever oneHour is
            // not above 0, so a reload after a successful update keeps this mode.
            case R.id.jiaoyouText:
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setIcon(R.mipmap.icon);
                dialog.setTitle("提示");
                dialog.setMessage("确定要切换交友吗？");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String pid = prefs.getString(prefs.userIdKey,"");
                        String userId = prefs.getString(prefs.visitUidKey,"");
                        // The views are switched right away, before the server answers. A failed
                        // update posts message 2, which redraws the mode of the game as last
                        // loaded.
                        if (pid.equals(userId)){
                            //本人可以直接修改价格
                            if (selectedAccompany != null)updateAccompany("0",selectedAccompany.pid,selectedAccompany.agid,selectedAccompany.agaid,selectedAccompany.agpid,selectedAccompany.uid);
                        }else {
                            Toast.makeText(getActivity(),"约玩游戏待审核",Toast.LENGTH_SHORT).show();
                        }

                        friendTabText.setSelected(true);
                        priceTabText.setSelected(false);
                        heartSectionLayout.setVisibility(View.VISIBLE);//有心心
                        priceSectionLayout.setVisibility(View.GONE);

                        chatLayout.setVisibility(View.VISIBLE);
                        confirmOrderLayout.setVisibility(View.GONE);
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
                break;
            // Switching to price mode sends a one-hour price of "20" for the owner's loaded game.
            // After the reload, oneHour 20 > 0 makes message 2 show price mode. Without a loaded
            // game, a toast is shown but the views still switch.
            case R.id.jingeText:
                AlertDialog.Builder dialog2 = new AlertDialog.Builder(getActivity());
                dialog2.setIcon(R.mipmap.icon);
                dialog2.setTitle("提示");
                dialog2.setMessage("确定要切换金额吗？");
                dialog2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String pid = prefs.getString(prefs.userIdKey,"");
                        String userId = prefs.getString(prefs.visitUidKey,"");
                        if (pid.equals(userId)){
                            if (selectedAccompany != null){
                                updateAccompany("20",selectedAccompany.pid,selectedAccompany.agid,selectedAccompany.agaid,selectedAccompany.agpid,selectedAccompany.uid);
                            }else {
                                Toast.makeText(getActivity(),"约玩游戏待审核",Toast.LENGTH_SHORT).show();
                            }
                        }
                        friendTabText.setSelected(false);
                        priceTabText.setSelected(true);
                        heartSectionLayout.setVisibility(View.GONE);
                        priceSectionLayout.setVisibility(View.VISIBLE);
                        chatLayout.setVisibility(View.GONE);
                        confirmOrderLayout.setVisibility(View.VISIBLE);
                    }
                });
                dialog2.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
                break;
            case R.id.sanshiText:
                price20Text.setSelected(false);
                price30Text.setSelected(true);
                price35Text.setSelected(false);
                price40Text.setSelected(false);
                price45Text.setSelected(false);
                price50Text.setSelected(false);
                price60Text.setSelected(false);
                selectedPriceText.setText(price30Text.getText().toString()+"元");
                break;
            case R.id.ershitext:
                price20Text.setSelected(true);
                price30Text.setSelected(false);
                price35Text.setSelected(false);
                price40Text.setSelected(false);
                price45Text.setSelected(false);
                price50Text.setSelected(false);
                price60Text.setSelected(false);
                selectedPriceText.setText(price20Text.getText().toString()+"元");
                break;
            case R.id.sishiText:
                price20Text.setSelected(false);
                price30Text.setSelected(false);
                price35Text.setSelected(false);
                price40Text.setSelected(true);
                price45Text.setSelected(false);
                price50Text.setSelected(false);
                price60Text.setSelected(false);
                selectedPriceText.setText(price40Text.getText().toString()+"元");
                break;
            case R.id.sishiwuText:
                price20Text.setSelected(false);
                price30Text.setSelected(false);
                price35Text.setSelected(false);
                price40Text.setSelected(false);
                price45Text.setSelected(true);
                price50Text.setSelected(false);
                price60Text.setSelected(false);
                selectedPriceText.setText(price45Text.getText().toString()+"元");
                break;
            case R.id.wushiText:
                price20Text.setSelected(false);
                price30Text.setSelected(false);
                price35Text.setSelected(false);
                price40Text.setSelected(false);
                price45Text.setSelected(false);
                price50Text.setSelected(true);
                price60Text.setSelected(false);
                selectedPriceText.setText(price50Text.getText().toString()+"元");
                break;
            case R.id.liushiText:
                price20Text.setSelected(false);
                price30Text.setSelected(false);
                price35Text.setSelected(false);
                price40Text.setSelected(false);
                price45Text.setSelected(false);
                price50Text.setSelected(false);
                price60Text.setSelected(true);
                selectedPriceText.setText(price60Text.getText().toString()+"元");
                break;

            // The edit screen receives the current video and photo lists as Serializable extras.
            case R.id.userQuanBianji://编辑
                Intent intent = new Intent(getActivity(), GrenPeiWanBjActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("obsVedio", (Serializable) videoList);
                intent.putExtra("obs",(Serializable)photoList);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Trims the count field and parses it as an integer; " 3 " gives 3, and "abc" or "" gives the
     * fallback. The callers are only reached from buttons inside the dialog that showTimeDialog
     * builds, and that method is what sets timeNumInput.
     */
    private int parseTimeNum(int fallback){
        try {
            return Integer.parseInt(timeNumInput.getText().toString().trim());
        }catch (NumberFormatException ex){
            return fallback;
        }
    }

    //time   dialog
    private void showTimeDialog(){
        // Builds a new start-time dialog with a count field on every call and replaces timeDialog
        // with it. Picking a wheel item writes order.startTime at once, so cancel closes the
        // dialog without undoing that choice.
        timeDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View timeView = LayoutInflater.from(getActivity()).inflate(R.layout.wanq_pwiwantime_xz_layout,null);
        timeDialog.setContentView(timeView);
        timeLayout = (LinearLayout)timeView.findViewById(R.id.peiwanshijianLayout);
        timeMinusBtn = (TextView)timeView.findViewById(R.id.peiwanshijianJIAN);
        timeNumInput = (EditText) timeView.findViewById(R.id.peiwanshijianNum);
        timePlusBtn = (TextView)timeView.findViewById(R.id.peiwanshijianJIA);
        cancelBtn = (TextView)timeView.findViewById(R.id.quxiao);
        confirmBtn = (TextView)timeView.findViewById(R.id.queren);
        dayLoopView = (LoopView)timeView.findViewById(R.id.loopViewTie1);
        dayLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectedDay = dayList.get(i);
                order.startTime = selectedDay+"-"+selectedHour;
            }
        });
        dayLoopView.setItems(dayList);
        // The wheels open on the current selectedDay and selectedHour. Both always come from
        // dayList and hourList, so the positions are valid.
        dayLoopView.setInitPosition(dayList.indexOf(selectedDay));
        dayLoopView.setNotLoop();
        dayLoopView.setTextSize(12f);

        hourLoopView = (LoopView)timeView.findViewById(R.id.loopView2);
        hourLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectedHour = hourList.get(i);
                order.startTime = selectedDay+"-"+selectedHour;
            }
        });
        hourLoopView.setItems(hourList);
        hourLoopView.setInitPosition(hourList.indexOf(selectedHour));
        hourLoopView.setNotLoop();

        hourLoopView.setTextSize(14f);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        timeMinusBtn.setOnClickListener(this);
        timePlusBtn.setOnClickListener(this);

        // The layout params exist because setContentView has already attached the view. The width
        // is set to the full screen width in pixels, and the window is then centred.
        ViewGroup.LayoutParams lp = timeView.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        timeView.setLayoutParams(lp);

        Window window= timeDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(window.getAttributes());
        timeDialog.show();
    }

    /**
     * Same start-time dialog, but without a count field; its buttons have their own ids handled in
     * onClick. It shares timeDialog with showTimeDialog, so whichever was shown last is the one
     * dismissed.
     */
    private void showTwoHourDialog(){
        timeDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View timeView = LayoutInflater.from(getActivity()).inflate(R.layout.wanq_pwiwantime_xz_two_layout,null);
        timeDialog.setContentView(timeView);
        cancelBtnTwo = (TextView)timeView.findViewById(R.id.quxiao2);
        confirmBtnTwo = (TextView)timeView.findViewById(R.id.queren2);
        dayLoopViewTwo = (LoopView)timeView.findViewById(R.id.loopViewTie1);
        dayLoopViewTwo.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectedDay = dayList.get(i);
                order.startTime = selectedDay+"-"+selectedHour;
            }
        });
        dayLoopViewTwo.setItems(dayList);
        dayLoopViewTwo.setInitPosition(dayList.indexOf(selectedDay));
        dayLoopViewTwo.setNotLoop();
        dayLoopViewTwo.setTextSize(12f);

        hourLoopViewTwo = (LoopView)timeView.findViewById(R.id.loopView2);
        hourLoopViewTwo.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectedHour = hourList.get(i);
                order.startTime = selectedDay+"-"+selectedHour;
            }
        });
        hourLoopViewTwo.setItems(hourList);
        hourLoopViewTwo.setInitPosition(hourList.indexOf(selectedHour));
        hourLoopViewTwo.setNotLoop();

        hourLoopViewTwo.setTextSize(14f);
        cancelBtnTwo.setOnClickListener(this);
        confirmBtnTwo.setOnClickListener(this);

        ViewGroup.LayoutParams lp = timeView.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        timeView.setLayoutParams(lp);

        Window window= timeDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(window.getAttributes());
        timeDialog.show();
    }

/**
 * Requests one accompany game's detail and, when the result is 0, rebuilds selectedAccompany and
 * posts message 2. Each field is read in its own try, so a missing key keeps its default. A
 * missing tuaCount object throws into the outer catch, and no message is posted. A failure does
 * nothing.
 */
private void loadAccompanyDetail(final String accompanyId){
        try {
            HttpClient.getInstance(getActivity()).post("https://api.example/api/tusersaccompanyApi/accompanyDetailUserCenter", RequestParams.getInstance(getActivity()).accompanyDetail(accompanyId),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getInt("result") == 0){
                                    JSONObject data = object.getJSONObject("datas");
                                    if (data != null){
                                        String pid="", agid="", agaid="", agpid="", roleName="", goodAt="";
                                        Double originalPrice=0.0, oneHour=0.0, twoHour=0.0, threeHour=0.0;
                                        String uid="", image="";
                                        int state=0;
                                        try {pid=data.getString("pid");}catch (Exception ex){}
                                        try {agid=data.getString("agid");}catch (Exception ex){}
                                        try {agaid=data.getString("agaid");}catch (Exception ex){}
                                        try {agpid=data.getString("agpid");}catch (Exception ex){}
                                        try {roleName=data.getString("roleName");}catch (Exception ex){}
                                        try {goodAt=data.getString("goodAt");}catch (Exception ex){}
                                        try {originalPrice=data.getDouble("originalPrice");}catch (Exception ex){}
                                        try {oneHour=data.getDouble("oneHour");}catch (Exception ex){}
                                        try {twoHour=data.getDouble("twoHour");}catch (Exception ex){}
                                        try {threeHour=data.getDouble("threeHour");}catch (Exception ex){}
                                        try {uid=data.getString("uid");}catch (Exception ex){}
                                        try {image=data.getString("image");}catch (Exception ex){}
                                        try {state=data.getInt("state");}catch (Exception ex){}
                                        //解析用户数量信息
                                        JSONObject counts = data.getJSONObject("tuaCount");
                                        // The count fields default to 0 and "", so a detail
                                        // without them shows "0h", "0" and "0.0星" in message 2.
                                        TUsersAccompanyCount tuaCount;
                                        String countsPid="", aid="", createTime="";
                                        Double evaluate=0.0;
                                        int reviceNum=0, serviceTime=0;
                                        String strength="";
                                        try {countsPid=counts.getString("pid");}catch (Exception ex){}
                                        try {serviceTime=counts.getInt("serviceTime");}catch (Exception ex){}
                                        try {reviceNum=counts.getInt("reviceNum");}catch (Exception ex){}
                                        try {evaluate=counts.getDouble("evaluate");}catch (Exception ex){}
                                        try {strength=counts.getString("strength");}catch (Exception ex){}
                                        try {aid=counts.getString("aid");}catch (Exception ex){}
                                        try {createTime=counts.getString("createTime");}catch (Exception ex){}
                                        //用户数量信息解析完成
                                        tuaCount = new TUsersAccompanyCount(countsPid, serviceTime, reviceNum, evaluate, strength, aid, createTime);
                                        // selectedAccompany is replaced before message 2 is
                                        // posted, because the handler reads it when the message
                                        // runs.
                                        selectedAccompany = new TUsersAccompany(pid,agid,agaid,agpid, roleName, goodAt, originalPrice, oneHour, twoHour, threeHour, uid, image, state, tuaCount);

                                        handler.sendEmptyMessage(2);

                                    }
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

//修改游戏的
private void updateAccompany(String oneHour,String pid,String agid,String agaid,String agpid,String uid){
        try {
            HttpClient.getInstance(getActivity()).post("https://api.example/api/tusersaccompanyApi/accompanyUpdate", RequestParams.getInstance(getActivity()).accompanyUpdate(oneHour,pid,agid,agaid,agpid,uid),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getInt("result") == 0){
                                    Message msg = new Message();
                                    msg.obj = object.getString("msg");
                                    msg.what = 8;
                                    handler.handleMessage(msg);
                                }else {
                                    handler.sendEmptyMessage(2);
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // The views were switched before the request; message 2 redraws the
                            // mode and prices of the game as last loaded.
                            handler.sendEmptyMessage(2);
                        }
                    });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Opens one of the three modes. The type string is parsed again in the reply, and 0, 1 or 2
     * builds the friends, entertainment or occupation record and posts 10, 11 or 12 to show it.
     * Missing fields keep their defaults of 0 or "". Other types and failures change nothing.
     */
    private void openUserModel(final String type,String friends,String entertain,String occupation){
        try {
            HttpClient.getInstance(getActivity()).post("https://api.example/api/tusersopen/openModel", RequestParams.getInstance(getActivity()).openModel(type,friends,entertain,occupation),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getInt("result") == 0){
                                    JSONObject data = object.getJSONObject("datas");
                                    if (data != null){
                                        // oType ==0 交友  1 娱乐   2 职业
                                        if (Integer.parseInt(type) == 0){
                                            String userId="",pid="";
                                            int vip=0;
                                            try {pid=data.getString("pid");}catch (Exception ex){}
                                            try {userId = data.getString("uid");}catch (Exception ex){}
                                            try {vip = data.getInt("labelVip");}catch (Exception ex){}
                                            String openTime = "";
                                            try {openTime = data.getString("openTime");}catch (Exception ex){}
                                            friendsOpen = new TUsersOpenFriends(pid,userId,vip,openTime);
                                            handler.sendEmptyMessage(10);
                                        }else if (Integer.parseInt(type) == 1){
                                            String userId="",pid="";
                                            int enter=0,vip=0;
                                            try {pid=data.getString("pid");}catch (Exception ex){}
                                            try {userId = data.getString("uid");}catch (Exception ex){}
                                            try {enter = data.getInt("labelEnter");}catch (Exception ex){}
                                            try {vip = data.getInt("labelVip");}catch (Exception ex){}
                                            String openTime = "";
                                            try {openTime = data.getString("openTime");}catch (Exception ex){}

                                            entertainOpen = new TUsersOpenEntertainment(pid, userId, vip, enter, openTime);
                                            handler.sendEmptyMessage(11);
                                        }else if (Integer.parseInt(type) == 2){
                                            int okami=0,vip=0;
                                            String userId="",pid="";
                                            try {pid=data.getString("pid");}catch (Exception ex){}
                                            try {userId = data.getString("uid");}catch (Exception ex){}
                                            try {okami = data.getInt("labelOkami");}catch (Exception ex){}
                                            try {vip = data.getInt("labelVip");}catch (Exception ex){}
                                            String openTime = "";
                                            try {openTime = data.getString("openTime");}catch (Exception ex){}

                                            occupationOpen = new TUsersOpenOccupation(pid, userId, vip, okami, openTime);
                                            handler.sendEmptyMessage(12);
                                        }
                                        }

                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Runs every view update that the network callbacks and clicks request. Messages 1 to 3 and 8
     * cover the game list, the detail, the time dialog and the reload. Messages 4 to 7 cover
     * comments, 9 and 13 handle auth outcomes, and 10 to 12 show the opened mode panels.
     */
    private class PeiWanHandler extends Handler{
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Selects the first game, requests its detail, resets selectedIndex to 0 and
                    // builds a new order. The order uses the game's pid, uid and agid, the start
                    // time "今天-0:00", one hour and the one-hour price. selectedDay and
                    // selectedHour keep their last values.
                    if (accompanies != null && !accompanies.isEmpty()){
                        loadAccompanyDetail(accompanies.get(0).pid);
                        selectedIndex = 0;
                        order = new OrderBean(accompanies.get(0).pid, accompanies.get(0).pid, accompanies.get(0).uid, accompanies.get(0).agid, dayList.get(0)+"-"+hourList.get(0),1, accompanies.get(0).oneHour);

                        if (accompanyAdapter == null){
                            accompanyAdapter = new AccompanyGalleryAdapter(getContext(),accompanies);
                            accompanyScrollView.setAdapter(accompanyAdapter, accompanies.size());
                            accompanyScrollView.setOnItemClickListener(new PwanHorizontalScrollView.AccompanyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Games with state 0 or -1 only show a toast. Any other state
                                    // loads that game's detail, darkens the overlay and copies its
                                    // agid, pid, uid and one-hour price into the order. The pid
                                    // goes into both pid and aid.
                                    int state = accompanies.get(position).state;
                                    //状态   0 待审核  -1 不通过  1 通过
                                    if (state == 0){
                                        Toast.makeText(getActivity(),"当前游待审核",Toast.LENGTH_SHORT).show();
                                    }else if (state == -1){
                                        Toast.makeText(getActivity(),"当前游戏审核不通过",Toast.LENGTH_SHORT).show();
                                    }else {
                                        selectedIndex = position;
                                        loadAccompanyDetail(accompanies.get(position).pid);
                                        View findView = view.findViewById(R.id.zhezhaoLayout);
                                        findView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryTM));
                                        order.gameName = accompanies.get(position).agid;
                                        order.pid = accompanies.get(position).pid;
                                        order.uid = accompanies.get(position).uid;
                                        order.aid = accompanies.get(position).pid;
                                        order.HourDJ= accompanies.get(position).oneHour;
                                    }

                                }
                            });
                        }

                        // A tap in the lower game strip only changes the tapped item's background;
                        // it does not touch the order.
                        if (gameAdapter == null){
                            gameAdapter = new AccompanyAdapter(getActivity(),accompanies);
                            gameScrollView.setAdapter(gameAdapter,accompanies.size());
                            gameScrollView.setOnItemClickListener(new PwanDbujHorizontalScrollView.GameItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    view.setBackground(getResources().getDrawable(R.drawable.shapejj_background_huishe));
                                }
                            });
                        }
                    }
                    break;
                // Shows the selected game's counts and prices. For example, serviceTime 12 shows
                // "12h" and evaluate 4.5 shows "4.5星". A oneHour above 0 selects price mode, and
                // otherwise friends mode. Prices print the double with a "$:" prefix, so 30.0
                // shows "$:30.0".
                case 2:
                    skillText.setText("无");
                    serviceTimeText.setText(selectedAccompany.tuaCount.serviceTime +"h");
                    orderCountText.setText(selectedAccompany.tuaCount.reviceNum +"");
                    scoreText.setText(selectedAccompany.tuaCount.evaluate +"星");

                    if (selectedAccompany.oneHour > 0){//价格
                        priceTabText.setSelected(true);
                        friendTabText.setSelected(false);
                        priceSectionLayout.setVisibility(View.VISIBLE);
                        heartSectionLayout.setVisibility(View.GONE);
                        chatLayout.setVisibility(View.GONE);
                        confirmOrderLayout.setVisibility(View.VISIBLE);
                    }else {//交友
                        friendTabText.setSelected(true);
                        priceTabText.setSelected(false);
                        priceSectionLayout.setVisibility(View.GONE);
                        heartSectionLayout.setVisibility(View.VISIBLE);
                        chatLayout.setVisibility(View.VISIBLE);
                        confirmOrderLayout.setVisibility(View.GONE);

                    }
                    oneHourPriceText.setText("$:"+selectedAccompany.oneHour);
                    twoHourPriceText.setText("$:"+selectedAccompany.twoHour);
                    threeHourPriceText.setText("$:"+selectedAccompany.threeHour);
                    break;
                case 3:
                    showTimeDialog();
                    break;
                // loadComments posts 4 when visitUidKey is empty and 5 otherwise. Only 5 goes on
                // to request the like and dislike states.
                case 4:
                    parseComments(msg.obj.toString());
                    break;
                case 5:
                    parseComments(msg.obj.toString());
                    // parseComments runs first, so commentIds already contains this page's pids
                    // when the attitude request is built.
                    loadCommentAttitudes();
                    break;
                case 6:
                    // Read now: the message is recycled once handleMessage returns.
                    final String states = msg.obj.toString();
                    // Parsing runs on a background thread, which writes zan and cai into the
                    // shared comment objects; message 7 then refreshes the list on the handler's
                    // thread. Brackets and whitespace are removed before the split, so "[3, 1]"
                    // becomes "3,1", giving zan 3 and cai 1. A missing or malformed entry skips
                    // only that comment.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(states);
                                for (int i=0; i < comments.size(); i++){
                                    try {
                                        String data = object.getString(comments.get(i).pid).replaceAll("[\\[\\]\\s]", "");
                                        if (!TextUtils.isEmpty(data)){
                                            String[] nums = data.split(",");
                                            comments.get(i).zan = Integer.parseInt(nums[0]);
                                            comments.get(i).cai = Integer.parseInt(nums[1]);
                                        }
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }

                                }
                                handler.sendEmptyMessage(7);
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }).start();
                    break;
                // The list is resized to its content height before notifying, because it sits
                // inside a larger scrolling page.
                case 7:
                    AppUtils.getInstance(getActivity()).setListViewHeight(commentList);
                    if (commentAdapter != null)commentAdapter.notifyDataSetChanged();
                    break;
                case 8:
                    // Reloads the game at selectedIndex. This assumes accompanies is still the
                    // list that selectedIndex was taken from.
                    loadAccompanyDetail(accompanies.get(selectedIndex).pid);
                    break;
                // Auth outcome for the placeholder tap. State -1 opens the auth screen with the
                // record, state 1 opens the add-game screen and state 0 shows a toast. Without a
                // record, the auth screen opens empty.
                case 9:
                    if (rzUser != null){
                        if (rzUser.state == -1){
                            Toast.makeText(getActivity(),"请从新提交个人信息",Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), GrenSMRZActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("rzuserOo",rzUser);
                            startActivity(intent);
                        }else if (rzUser.state == 1){
                            AppUtils.getInstance(getActivity()).startActivity2(CWPWanActivity.class);
                        }else if (rzUser.state == 0){
                            Toast.makeText(getActivity(),"等待审核",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        AppUtils.getInstance(getActivity()).startActivity2(GrenSMRZActivity.class);
                    }
                    break;
                // Messages 10 to 12 hide the not-opened layout with INVISIBLE, so it keeps its
                // space, and show the opened one. A badge appears only when its label field equals
                // 1.
                case 10:
                    if (friendsOpen != null){
                        friendsOpenLayout.setVisibility(View.INVISIBLE);
                        friendsOpenedLayout.setVisibility(View.VISIBLE);
                        if (friendsOpen.labelVip == 1){
                            friendsVipImage.setVisibility(View.VISIBLE);
                        }else {
                            friendsVipImage.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                case 11:
                    if (entertainOpen != null){
                        entertainOpenLayout.setVisibility(View.INVISIBLE);
                        entertainOpenedLayout.setVisibility(View.VISIBLE);
                        if (entertainOpen.labelVip == 1){
                            entertainVipImage.setVisibility(View.VISIBLE);
                        }else {
                            entertainVipImage.setVisibility(View.INVISIBLE);
                        }
                        if (entertainOpen.labelEnter == 1){
                            entertainEnterImage.setVisibility(View.VISIBLE);
                        }else {
                            entertainEnterImage.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                case 12:
                    if (occupationOpen != null){
                        occupationOpenLayout.setVisibility(View.INVISIBLE);
                        occupationOpenedLayout.setVisibility(View.VISIBLE);
                        if (occupationOpen.labelVip == 1){
                            occupationVipImage.setVisibility(View.VISIBLE);
                        }else {
                            occupationVipImage.setVisibility(View.INVISIBLE);
                        }
                        if (occupationOpen.labelOkami == 1){
                            occupationOkamiImage.setVisibility(View.VISIBLE);
                        }else {
                            occupationOkamiImage.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                // Same auth branching as message 9, except that an approved record sends the
                // stored open request: orderType and the three flags set by the open button that
                // started the check.
                case 13:
                    if (rzUser != null){
                        if (rzUser.state == -1){
                            Toast.makeText(getActivity(),"请从新提交个人信息",Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), GrenSMRZActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("rzuserOo",rzUser);
                            startActivity(intent);
                        }else if (rzUser.state == 1){
                            openUserModel("" + String.valueOf(orderType),friendsFlag,entertainFlag,occupationFlag);
                        }else if (rzUser.state == 0){
                            Toast.makeText(getActivity(),"等待审核,需及时开通请取消大V",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        AppUtils.getInstance(getActivity()).startActivity2(GrenSMRZActivity.class);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requests a page of comments for game.pid with comment type 5. The type and freshType
     * arguments are sent as strings, and onResume passes 0 and 10. A result of 1 is ignored; any
     * other result posts the raw datas string as message 4 or 5, depending on whether a visit uid
     * is stored.
     */
    private void loadComments(int type, int freshType, boolean isPullDown, String start, String end) {
        try {
            HttpClient.getInstance(getActivity()).get("https://api.example/api/tcommentApi/list", RequestParams.getInstance(getActivity()).commentList(5, game.pid, "" + type, "" + freshType, start, end),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int result = object.getInt("result");
                                if (result == 1) {//存在错误
                                    return;
                                } else {//没有返回错误
                                    if (TextUtils.isEmpty(prefs.getString(prefs.visitUidKey, ""))) {
                                        Message msg = Message.obtain();
                                        msg.obj = object.getString("datas");
                                        msg.what = 4;
                                        handler.sendMessage(msg);
                                    } else {
                                        Message msg = Message.obtain();
                                        msg.obj = object.getString("datas");
                                        msg.what = 5;
                                        handler.sendMessage(msg);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(String error) {
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks for the signed-in user's attitude toward the loaded comments by sending commentIds. A
     * result of 1, a missing datas field or an empty datas string posts nothing; otherwise message
     * 6 applies the states.
     */
    private void loadCommentAttitudes(){
        try {
            HttpClient.getInstance(getActivity()).get("https://api.example/api/tcommentApi/userAttState", RequestParams.getInstance(getActivity()).commentStateParams(commentIds), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int result = object.getInt("result");
                        if (result == 1){
                            return;
                        }else {
                            String data = "";
                            try {data = object.getString("datas");}catch (Exception ex){}
                            if (!TextUtils.isEmpty(data)) {
                                Message msg = Message.obtain();
                                msg.obj = data;
                                msg.what = 6;
                                handler.sendMessage(msg);
                            }
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Appends each comment in the JSON array to comments and adds its pid to commentIds with a
     * leading comma; pids a and b give ",a,b". Each field is read in its own try, so missing keys
     * keep 0, 0.0 or "". An empty array posts no refresh.
     */
    private void parseComments(String data) {
        try {
            JSONArray array = new JSONArray(data);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String pid = "", rpid = "", uid = "", ruid = "", typeObjid = "", content = "", phoneType = "", time = "", returnComment = "";
                    String uidName = "", rUidName = "", uidIcon = "", rUidIcon = "";
                    int type = 0, zanCount = 0, caiCount = 0, isZan = 0, isCai = 0;
                    Double score = 0.0;
                    try {
                        pid = object.getString("pid").trim();
                    } catch (Exception ex) {
                    }
                    try {
                        rpid = object.getString("rpid").trim();
                    } catch (Exception ex) {
                    }
                    try {
                        uid = object.getString("uid").trim();
                    } catch (Exception ex) {
                    }
                    try {
                        ruid = object.getString("ruid").trim();
                    } catch (Exception ex) {
                    }
                    try {
                        type = object.getInt("type");
                    } catch (Exception ex) {
                    }
                    try {
                        typeObjid = object.getString("typeObjid").trim();
                    } catch (Exception ex) {
                    }
                    try {
                        score = object.getDouble("score");
                    } catch (Exception ex) {
                    }
                    try {
                        content = object.getString("content").trim();
                    } catch (Exception ex) {
                    }
                    try {
                        phoneType = object.getString("phoneType").trim();
                    } catch (Exception ex) {
                    }
                    try {
                        zanCount = object.getInt("zanCount");
                    } catch (Exception ex) {
                    }
                    try {
                        caiCount = object.getInt("caiCount");
                    } catch (Exception ex) {
                    }
                    try {
                        time = object.getString("time").trim();
                    } catch (Exception ex) {
                    }
                    try {
                        returnComment = object.getString("returnComment").trim();
                    } catch (Exception ex) {
                    }
                    try {
                        uidName = object.getString("uidName").trim();
                    } catch (Exception ex) {
                    }
                    try {
                        rUidName = object.getString("rUidName").trim();
                    } catch (Exception ex) {
                    }
                    try {
                        uidIcon = object.getString("uidIcon").trim();
                    } catch (Exception ex) {
                    }
                    try {
                        rUidIcon = object.getString("rUidIcon").trim();
                    } catch (Exception ex) {
                    }
                    try {
                        isZan = object.getInt("isZan");
                    } catch (Exception ex) {
                    }
                    try {
                        isCai = object.getInt("isCai");
                    } catch (Exception ex) {
                    }
                    commentIds += "," + pid;
                    TComment comment = new TComment(pid, rpid, uid, ruid, type, typeObjid, score, content, phoneType, zanCount,
                            caiCount,
                            time, returnComment, uidName, rUidName, uidIcon, rUidIcon, false, false,isZan,isCai);
                    comments.add(comment);
                }
                handler.sendEmptyMessage(7);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * These views exist only after showPriceDialog has run. The price cases in onClick touch them,
     * and they can only be reached through that dialog's options.
     */
    private TextView price20Text,price30Text,price35Text,price40Text,price45Text,price50Text,price60Text;//金额
    private TextView selectedPriceText;
    private LinearLayout priceConfirmLayout;
    private Dialog priceDialog;
    /**
     * Builds a new price dialog on every call and attaches it to the bottom of the screen. Only
     * the 20 option is marked selected at the start. The options and the confirm row all send
     * their clicks to this fragment's onClick.
     */
    private void showPriceDialog(){
        priceDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View priceView = LayoutInflater.from(getActivity()).inflate(R.layout.wanq_jineshizhi_dia_layout, null);
        priceDialog.setContentView(priceView);

        priceConfirmLayout = (LinearLayout)priceView.findViewById(R.id.jineshezhiqueren);
        price20Text = (TextView)priceView.findViewById(R.id.ershitext);
        price30Text = (TextView)priceView.findViewById(R.id.sanshiText);
        price35Text = (TextView)priceView.findViewById(R.id.sanshiwuText);
        price40Text= (TextView)priceView.findViewById(R.id.sishiText);
        price45Text = (TextView)priceView.findViewById(R.id.sishiwuText);
        price50Text = (TextView)priceView.findViewById(R.id.wushiText);
        price60Text = (TextView)priceView.findViewById(R.id.liushiText);
        selectedPriceText = (TextView)priceView.findViewById(R.id.querenjine);

        price20Text.setSelected(true);
        price60Text.setOnClickListener(this);
        price50Text.setOnClickListener(this);
        price45Text.setOnClickListener(this);
        price40Text.setOnClickListener(this);
        price35Text.setOnClickListener(this);
        price20Text.setOnClickListener(this);
        price30Text.setOnClickListener(this);
        priceConfirmLayout.setOnClickListener(this);
        ViewGroup.LayoutParams lp = priceView.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        priceView.setLayoutParams(lp);

        Window window= priceDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(window.getAttributes());
        priceDialog.show();
    }

    /**
     * Looks up the owner's real-name auth record. When the result is 0, it stores rzUser and posts
     * message 9; any other result opens the auth screen directly. Missing cardType, sex and state
     * default to 1, so a record without state takes the approved branch. Parse errors and failures
     * are silently dropped.
     */
    private void checkRealNameAuth(final String userId){
        try {
            HttpClient.getInstance(getActivity()).post("https://api.example/api/tusersauthApi/findUserAuth", RequestParams.getInstance(getActivity()).findUserAuth(userId), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int result = object.getInt("result");
                        String msg = object.getString("msg");
                        if (result == 0){
                            JSONObject data = object.getJSONObject("datas");
                            if (data != null){
                                String pid="" , uid="", realName="", cardNum="", time="";
                                int cardType=1,sex=1,state=1;
                                try {pid=data.getString("pid");}catch (Exception ex){}
                                try {uid=data.getString("uid");}catch (Exception ex){}
                                try {realName=data.getString("realName");}catch (Exception ex){}
                                try {cardType=data.getInt("cardType");}catch (Exception ex){}
                                try {cardNum=data.getString("cardNum");}catch (Exception ex){}
                                try {time=data.getString("time");}catch (Exception ex){}
                                try {sex=data.getInt("sex");}catch (Exception ex){}
                                try {state=data.getInt("state");}catch (Exception ex){}
                                rzUser = new RzUserBean(pid,uid,realName,cardType,cardNum,time,sex,state);
                            }
                            Message msg2 = new Message();
                            msg2.what = 9;
                            msg2.obj=msg;
                            handler.sendMessage(msg2);
                        }else {
                            AppUtils.getInstance(getActivity()).startActivity2(GrenSMRZActivity.class);
                        }
                    }catch (Exception ex){

                    }
                }
                @Override
                public void onFailure(String error) {

                }
            });
        }catch (Exception ex){

        }
    }

    /**
     * Same lookup as checkRealNameAuth, but it posts message 13. The stored open request is then
     * sent only when the record's state is 1.
     */
    private void checkRealNameAuthForOrder(final String userId){
        try {
            HttpClient.getInstance(getActivity()).post("https://api.example/api/tusersauthApi/findUserAuth", RequestParams.getInstance(getActivity()).findUserAuth(userId), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int result = object.getInt("result");
                        String msg = object.getString("msg");
                        if (result == 0){
                            JSONObject data = object.getJSONObject("datas");
                            if (data != null){
                                String pid="" , uid="", realName="", cardNum="", time="";
                                int cardType=1,sex=1,state=1;
                                try {pid=data.getString("pid");}catch (Exception ex){}
                                try {uid=data.getString("uid");}catch (Exception ex){}
                                try {realName=data.getString("realName");}catch (Exception ex){}
                                try {cardType=data.getInt("cardType");}catch (Exception ex){}
                                try {cardNum=data.getString("cardNum");}catch (Exception ex){}
                                try {time=data.getString("time");}catch (Exception ex){}
                                try {sex=data.getInt("sex");}catch (Exception ex){}
                                try {state=data.getInt("state");}catch (Exception ex){}
                                rzUser = new RzUserBean(pid,uid,realName,cardType,cardNum,time,sex,state);
                            }
                            Message msg2 = new Message();
                            msg2.what = 13;
                            msg2.obj=msg;
                            handler.sendMessage(msg2);
                        }else {
                            AppUtils.getInstance(getActivity()).startActivity2(GrenSMRZActivity.class);
                        }
                    }catch (Exception ex){

                    }
                }
                @Override
                public void onFailure(String error) {

                }
            });
        }catch (Exception ex){

        }
    }
}
