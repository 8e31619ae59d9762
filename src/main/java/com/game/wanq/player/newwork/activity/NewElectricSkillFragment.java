/*
 * Lets the user pick a game level from 1 to 10 and submit it. initViews reads the flag, builds a
 * row of ten number labels and requests the level table. Tapping a label highlights it, updates
 * the circle view and the texts from the matching table entry, and moves the arrow under it. The
 * level and maxExp fields hold the current choice and are seeded from the first table entry when
 * the table loads. The next button posts them with the host's uid, and on success the flag picks
 * the next fragment.
 */
package com.game.wanq.player.newwork.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.TeamLevelConfigBean;
import com.game.wanq.player.newwork.bean.UserLevelBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.view.IndexMatchCircleView;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NewElectricSkillFragment extends BaseFragment {
  LinearLayout textContainerLl;
  TextView newElectricTopTv;
  IndexMatchCircleView matchCircleView;
  Button newNextBtn;
  TextView levelTitleTv;
  TextView levelTipTv;
  View arrowView;
  RelativeLayout rl;

  /**
   * This is the choice sent on submit. It stays 0 until the table loads or a tapped label matches
   * a table entry.
   */
  private int level;
  private int maxExp;
  /**
   * This is the level table from the server. Each successful load replaces it as a whole, and
   * selectLevel searches it.
   */
  private List<TeamLevelConfigBean> levelConfigs = new ArrayList<>();
  /**
   * 1 leads to the create-team screen after submit, and any other value leads to the add-team
   * screen.
   */
  private int fragmentFlag = 1;

  /**
   * Callers pass 1 to create a team and 2 to join one. The value is stored under fragment_flag and
   * read back in initViews.
   */
  public static NewElectricSkillFragment newInstance(int flag) {
    NewElectricSkillFragment fragment = new NewElectricSkillFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("fragment_flag", flag);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void moveArrow(int index) {
    // The row is split into ten equal slots by weight, so fl is one slot's width in pixels.
    // Measured sizes stay 0 until layout has run.
    double fl = textContainerLl.getMeasuredWidth() / 10d;
    int measuredWidth = arrowView.getMeasuredWidth();

    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) arrowView.getLayoutParams();
    if (layoutParams == null) {
      layoutParams =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
    }
    // This puts the arrow's centre under the centre of the slot for index, then shifts it back by
    // half the arrow width (integer division) plus the pixel value for 12. Example: a 1000 px row
    // gives fl 100, so index 3 has its slot centre at 300 - 50 = 250. A 40 px arrow with 36 px for
    // the 12 gives 250 - (20 + 36) = 194 px.
    layoutParams.setMarginStart(Math.round((float) (index * fl - fl / 2d - (measuredWidth / 2
        + DensityUtils.dp2px(getActivity(), 12.0F)))));
    arrowView.setLayoutParams(layoutParams);
  }

  private void buildLevelButtons() {
    newElectricTopTv.setText("选择你的游戏等级？");

    // Old children are removed first so the row has exactly ten labels even if this runs again.
    textContainerLl.removeAllViews();
    // A weight sum of 10 with weight 1 per label makes each label one tenth of the row, which
    // moveArrow's slot maths relies on.
    textContainerLl.setWeightSum(10);
    for (int i = 1; i <= 10; i++) {
      TextView textView = new TextView(getActivity());
      textView.setGravity(Gravity.CENTER);
      textView.setTextColor(Color.parseColor("#1481ed"));
      textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

      // The tag carries the level number, 1 to 10, that the click handler reads back and passes to
      // selectLevel and moveArrow.
      textView.setTag(i);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
      textView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Every label is reset to 12sp and the base colour before the tapped one is enlarged, so
          // only one label looks selected.
          resetLevelButtons();

          if (v instanceof TextView) {
            TextView textView = (TextView) v;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#0080ff"));
          }

          int index = (int)v.getTag();
          selectLevel(index);
          moveArrow(index);
        }
      });

      LinearLayout.LayoutParams layoutParams =
          (LinearLayout.LayoutParams) textView.getLayoutParams();
      if (layoutParams == null) {
        layoutParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
      }
      layoutParams.weight = 1f;

      textView.setText(String.format("%s", i));
      textContainerLl.addView(textView, layoutParams);
    }
  }

  private void loadSkillConfig() {
    HttpUtils.getInstance().excuteTask(new Runnable() {
      @Override
      public void run() {
        HttpUtils.getInstance()
            .getHttp()
            .getTeamSkillConfig()
            .enqueue(new ICallback<List<TeamLevelConfigBean>>() {
              @Override
              protected void onSuccess(int code, String message, List<TeamLevelConfigBean> data) {
                // A non-zero code or null data leaves the old table, the choice and the button
                // state unchanged.
                if (code == 0 && data != null) {
                  newNextBtn.setEnabled(true);

                  levelConfigs.clear();
                  levelConfigs.addAll(data);

                  // When the table is non-empty, its first entry becomes the default choice, so
                  // submit sends a table level even if no label is tapped. An empty list leaves
                  // level and maxExp as they were.
                  if (levelConfigs != null && levelConfigs.size() > 0) {
                    TeamLevelConfigBean teamLevelConfigBean = levelConfigs.get(0);

                    level = teamLevelConfigBean.getLevel();
                    maxExp = teamLevelConfigBean.getMaxExp();
                  }
                }
              }

              @Override
              protected void onFail(Call<ResponseModel<List<TeamLevelConfigBean>>> call,
                  Throwable t) {
                // getActivity() returns null once the fragment is detached, and then the toast is
                // skipped.
                if (getActivity() != null) {
                  Toast.makeText(getActivity(), "等级配置加载失败", Toast.LENGTH_SHORT).show();
                }
              }
            });
      }
    });
  }

  private void resetLevelButtons() {
    int childCount = textContainerLl.getChildCount();
    for (int index = 0; index < childCount; index++) {
      View view = textContainerLl.getChildAt(index);
      if (view instanceof TextView) {
        TextView textView = (TextView) view;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.parseColor("#1481ed"));
      }
    }
  }

  public void onClicked(View view) {
    switch (view.getId()) {
      case R.id.newNextBtn:
        // level and maxExp are sent as decimal strings together with the uid that the host reads
        // from its prefs.
        submitUserSkill(((NewElectricTargetActivity) getActivity()).getUid(), String.valueOf(level),
            String.valueOf(maxExp));
        break;
    }
  }

  @Override
  protected void initViews(View view, Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    // If the arguments or the key are missing, fragmentFlag stays 1.
    if (arguments != null) {
      fragmentFlag = arguments.getInt("fragment_flag", 1);
    }
    // The labels are built before the table is requested. A tap before the table arrives still
    // moves the arrow and the circle but leaves the texts, level and maxExp as they were.
    buildLevelButtons();
    loadSkillConfig();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.new_electric_skill_fragment;
  }

  @Override
  protected void initData() {

  }

  private void selectLevel(float position) {
    // %.0f prints the float with no decimals, so a tag of 3 shows as 3.
    matchCircleView.setDrawText(String.format("%.0f", position));
    matchCircleView.setdGress(position);
    if (levelConfigs != null && levelConfigs.size() > 0) {
      for (TeamLevelConfigBean c : levelConfigs) {
        // The int level is compared exactly with the float. Each matching entry is applied in
        // turn, so if levels repeat, the last matching entry wins.
        if (c.getLevel() == position) {
          levelTitleTv.setText(c.getLevelIntro());
          levelTipTv.setText(c.getLevelTips());

          level = c.getLevel();
          maxExp = c.getMaxExp();
        }
      }
    }
  }

  private void submitUserSkill(String uid, String level, String maxExp) {
    HttpUtils.getInstance().excuteTask(new Runnable() {
      @Override
      public void run() {
        HttpUtils.getInstance()
            .getHttp()
            .insertUserSkill(uid, level, maxExp)
            .enqueue(new ICallback<UserLevelBean>() {
              @Override
              protected void onSuccess(int code, String message, UserLevelBean data) {
                if (code == 0) {
                  // The default flag 1 goes to NewCreateTeamFragment. Any other value goes to
                  // NewAddTeamFragment.
                  if (fragmentFlag == 1) {
                    if (getActivity() instanceof NewElectricTargetActivity) {
                      ((NewElectricTargetActivity) getActivity()).switchFragment(new NewCreateTeamFragment());
                    }
                  } else {
                    if (getActivity() instanceof NewElectricTargetActivity) {
                      ((NewElectricTargetActivity) getActivity()).switchFragment(new NewAddTeamFragment());
                    }
                  }
                } else {
                  // On a non-zero code the server's message is shown and the user stays on this
                  // screen. onFail shows a short failure message.
                  if (getActivity() != null) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                  }
                }
              }

              @Override
              protected void onFail(Call<ResponseModel<UserLevelBean>> call, Throwable t) {
                if (getActivity() != null) {
                  Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                }
              }
            });
      }
    });
  }
}
