/*
 * Shows one user's interest categories with view counts and like ratios, and lets the profile's
 * owner edit them. lazyLoad fetches the user's interests, refills the interests list and its
 * adapter, fills up to three category rows and the totals, and sets the circular progress. On
 * one's own profile, clicking the zglLLyout area loads every player type, marks those already in
 * interests as checked, and opens InterestDialog. Saving in the dialog calls lazyLoad again, so
 * the screen reloads.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.wanq.player.newwork.activity.view.InterestDialog;
import com.game.wanq.player.newwork.adapter.InterestAdapter;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.InteresItemBean;
import com.game.wanq.player.newwork.bean.TUsersInterest;
import com.game.wanq.player.newwork.bean.UsersPlayerTypeBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.request.PlayerRepository;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.view.CirclePgBar;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class InterestFragment extends BaseFragment {

  @BindView(R.id.highGl)
  TextView highGl;
  @BindView(R.id.highNum)
  TextView highNum;
  @BindView(R.id.vHighGl)
  TextView vHighGl;
  @BindView(R.id.normalGL)
  TextView normalGL;
  @BindView(R.id.normalNum)
  TextView normalNum;
  @BindView(R.id.zCshu)
  TextView zCshu;
  @BindView(R.id.zSlText)
  TextView zSlText;
  @BindView(R.id.highSltext)
  TextView highSltext;
  @BindView(R.id.vHighSltext)
  TextView vHighSltext;
  @BindView(R.id.normalSltext)
  TextView normalSltext;
  @BindView(R.id.VHighNum)
  TextView VHighNum;
  @BindView(R.id.vhighText)
  TextView vhighText;
  @BindView(R.id.normalText)
  TextView normalText;
  @BindView(R.id.highText)
  TextView highText;
  @BindView(R.id.balckLLayout)
  LinearLayout balckLLayout;
  @BindView(R.id.bisaiGameKdaText)
  TextView bisaiGameKdaText;
  @BindView(R.id.bisaiGameJgText)
  TextView bisaiGameJgText;
  @BindView(R.id.bisaiGameTimeText)
  TextView bisaiGameTimeText;
  @BindView(R.id.bisaiGameText)
  TextView bisaiGameText;
  @BindView(R.id.zjSsList)
  MyListView zjSsList;
  @BindView(R.id.zglLLyout)
  LinearLayout zGlLLyout;
  @BindView(R.id.zslvTitleText)
  TextView zslvTitleText;
  @BindView(R.id.changText)
  TextView changText;
  @BindView(R.id.gameCnumText)
  TextView gameCnumText;
  @BindView(R.id.gameLsenText)
  TextView gameLsenText;
  @BindView(R.id.gameBsTitle)
  TextView gameBsTitle;
  @BindView(R.id.zjBSaiCkText)
  TextView zJBSaiCkText;
  @BindView(R.id.zjYXTITLELLyout)
  LinearLayout zjYXTITLELLyout;
  @BindView(R.id.vhllayout)
  LinearLayout vhllayout;
  @BindView(R.id.circlePbar)
  CirclePgBar circlePbar;
  /**
   * Read from the "user_id" argument that newInstance writes.
   */
  private String userId;
  private PreferenceHelper prefsHelper;
  /**
   * True only when userId equals the logged-in id stored in preferences; it decides whether the
   * user may edit.
   */
  private boolean isSelf;
  private InterestAdapter interestAdapter;

  /**
   * Cleared and refilled in place on each successful load; showInterestDialog reads it to decide
   * which types start checked.
   */
  private List<TUsersInterest> interests = new ArrayList<>();
  private PlayerRepository playerTypeLoader;

  /**
   * The argument key here must match the one initListeners reads.
   */
  public static InterestFragment newInstance(String userId) {
    InterestFragment fragment = new InterestFragment();
    Bundle args = new Bundle();
    args.putString("user_id", userId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.interest_fraview_layout;
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    Bundle bundle = getArguments();
    // Create the fragment through newInstance. initViews calls userId.equals, so a null id throws
    // there.
    userId = bundle.getString("user_id");
  }

  @Override
  protected void initViews(View view, Bundle savedInstanceState) {
    prefsHelper = PreferenceHelper.getInstance(getActivity());
    playerTypeLoader = new PlayerRepository(getActivity());
    isSelf = userId.equals(prefsHelper.getEncodedString(prefsHelper.userId, ""));
    interestAdapter = new InterestAdapter(getContext(), interests);
    zjSsList.setAdapter(interestAdapter);
    // Data is fetched here rather than in initData, which does nothing.
    lazyLoad();
  }

  @Override
  protected void initData() {
  }

  /**
   * Ignored when the user is viewing someone else's profile.
   */
  @OnClick(R.id.zglLLyout) public void onViewClicked() {
    if(!isSelf){
      return;
    }
   showInterestDialog();
  }

  /**
   * Runs on the first load and after each dialog update. On failure the callback does nothing, so
   * the screen keeps whatever it last showed.
   */
  private void lazyLoad() {
    HttpUtils.getInstance().getHttp().findUserInterest(userId).enqueue(new ICallback<List<TUsersInterest>>() {

      @Override
      protected void onSuccess(int code, String msg, List<TUsersInterest> data) {
        // Any other code, or a null list, leaves the screen unchanged.
        if (code == 0 && data != null) {
          interests.clear();
          interests.addAll(data);
          if (interestAdapter != null) {
            interestAdapter.notifyDataSetChanged();
          }

          int videoZanCount = 0;
          int videoShowCount = 0;
          // Items map by index: 0 to the normal row, 1 to the vHigh row and 2 to the high row. Two
          // items hide zglLLyout, and one item hides vhllayout as well. A list of more than three
          // items also lands in the single-item branch, so only its first item shows. An empty
          // list leaves the rows untouched and both totals at 0.
          if(data.size() == 3) {
            normalNum.setText(String.format("共 %s 次观看",data.get(0).getVideoShowNumber()));
            VHighNum.setText(String.format("共 %s 次观看",data.get(1).getVideoShowNumber()));
            highNum.setText(String.format("共 %s 次观看",data.get(2).getVideoShowNumber()));
            // Totals add likes and views over the items shown. For example, likes 3, 1, 2 with
            // views 10, 20, 10 give 6 and 40, so gameCnumText shows 6 and zSlText shows "15.00".
            videoZanCount = data.get(0).getVideoZanNumber() + data.get(1).getVideoZanNumber() + data.get(2).getVideoZanNumber();
            videoShowCount = data.get(0).getVideoShowNumber() + data.get(1).getVideoShowNumber() + data.get(2).getVideoShowNumber();
            normalText.setText(data.get(0).getPlayerTypeName()+"");
            vhighText.setText(data.get(1).getPlayerTypeName()+"");
            highText.setText(data.get(2).getPlayerTypeName()+"");
            normalGL.setText(String.format("%s",calculatePercent(data.get(0).getVideoZanNumber(), data.get(0).getVideoShowNumber())));
            vHighGl.setText(String.format("%s",calculatePercent(data.get(1).getVideoZanNumber(), data.get(1).getVideoShowNumber())));
            highGl.setText(String.format("%s",calculatePercent(data.get(2).getVideoZanNumber(), data.get(2).getVideoShowNumber())));
          } else if(data.size() == 2){
            normalNum.setText(String.format("共 %s 次观看",data.get(0).getVideoShowNumber()));
            VHighNum.setText(String.format("共 %s 次观看",data.get(1).getVideoShowNumber()));
            videoZanCount = data.get(0).getVideoZanNumber() + data.get(1).getVideoZanNumber();
            videoShowCount = data.get(0).getVideoShowNumber() + data.get(1).getVideoShowNumber();
            normalText.setText(data.get(0).getPlayerTypeName()+"");
            vhighText.setText(data.get(1).getPlayerTypeName()+"");
            normalGL.setText(String.format("%s",calculatePercent(data.get(0).getVideoZanNumber(), data.get(0).getVideoShowNumber())));
            vHighGl.setText(String.format("%s",calculatePercent(data.get(1).getVideoZanNumber(), data.get(1).getVideoShowNumber())));
            zGlLLyout.setVisibility(View.GONE);
          }else if(!data.isEmpty()){
            normalNum.setText(String.format("共 %s 次观看",data.get(0).getVideoShowNumber()));
            videoZanCount = data.get(0).getVideoZanNumber() ;
            videoShowCount = data.get(0).getVideoShowNumber();
            normalText.setText(data.get(0).getPlayerTypeName());
            normalGL.setText(String.format("%s",calculatePercent(data.get(0).getVideoZanNumber(), data.get(0).getVideoShowNumber())));
            vhllayout.setVisibility(View.GONE);
            zGlLLyout.setVisibility(View.GONE);
          }
          gameCnumText.setText(videoZanCount + "");
          zslvTitleText.setText("总点赞");
          zCshu.setText(String.format("共 %s 次观看",videoShowCount));
          String sL = calculatePercent(videoZanCount,videoShowCount);
          zSlText.setText(String.format("%s",sL));
          // The progress is computed from the counts, not from the locale-formatted text. For
          // example 37.50 rounds to 38.
          int value = (videoZanCount == 0 || videoShowCount == 0) ? 0
              : Math.round((float) (videoZanCount * 100.0 / videoShowCount));
          circlePbar.setProgress(value);
        }
      }

      @Override
      protected void onFail(Call call, Throwable error) {
      }
    });
  }

  private void showInterestDialog() {
    // Needs interests from an earlier load to mark checked types; before that load, or when the
    // user has none, every type starts unchecked.
    playerTypeLoader.loadPlayerTypes(new ICallback<List<UsersPlayerTypeBean>>() {
      @Override
      protected void onSuccess(int code, String msg, List<UsersPlayerTypeBean> data) {
        if (code == 0 && data != null) {

          List<InteresItemBean> interesItemBeens = new ArrayList<>();
          if (interests != null && interests.size() > 0) {
            // A type is checked when its pid equals the playerTypePid of any current interest, and
            // a repeated pid still gives just 1. For example, types A, B, C with interests A and C
            // give flags 1, 0, 1.
            for (int i = 0; i < data.size(); i++) {
              UsersPlayerTypeBean bean = data.get(i);
              String pid = bean.getPid();
              int isCheck = 0;
              for (int j = 0; j < interests.size(); j++) {
                String pid1 = interests.get(j).getPlayerTypePid();
                // Every interest must have a non-null playerTypePid, since equals is called on it.
                if (pid1.equals(pid)) {
                  isCheck = 1;
                }
              }
              InteresItemBean interesItemBean = new InteresItemBean(isCheck, bean.getName(), bean.getPid());
              interesItemBeens.add(interesItemBean);
            }
          } else {
            for (UsersPlayerTypeBean bean : data) {
              InteresItemBean interesItemBean = new InteresItemBean(0, bean.getName(), bean.getPid());
              interesItemBeens.add(interesItemBean);
            }
          }
          // The dialog gets userId so it saves for this user. After an update the listener ignores
          // the returned types and fetches the list again.
          InterestDialog dialog = new InterestDialog(getActivity(), interesItemBeens, userId);
          dialog.setOnClickListener(new InterestDialog.InterestUpdateListener() {
            @Override
            public void onInterestsUpdated(List<UsersPlayerTypeBean> saveTypes) {
              lazyLoad();
            }
          });
          dialog.show();
        }
      }

      // On failure no dialog appears.
      @Override
      protected void onFail(Call call, Throwable error) {

      }
    });
  }

  /**
   * 计算百分比
   */
  private String calculatePercent(double x, double total) {
    // Returns "0" with no decimals when either value is 0. Otherwise it returns the ratio times
    // 100 with exactly two decimals, half-even rounded in the default locale's format: 2 of 3
    // gives "66.67" and 1 of 8 gives "12.50", and grouping separators can appear, as in "1,234.50"
    // in an English locale.
    String result = "";//接受百分比的值
    if (x == 0 || total == 0) {
      result = "0";
    } else {
      double baiy = x / total * 100;
      //创建一个数值格式化对象
      DecimalFormat df = new DecimalFormat();
      //设置精确到小数点后2位
      df.setMaximumFractionDigits(2);
      df.setMinimumFractionDigits(2);
      result = df.format(baiy);
    }
    return result;
  }

}
