/*
 * Lets the user choose a team path or skip ahead. The two team choices open the skill screen in
 * the host, and the third choice starts MainActivity and closes the host.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.wanq.create.player.R;

public class NewElectricPlanFragment extends BaseFragment {
  public void onClicked(View view) {
    switch (view.getId()) {
      // The flag passed here decides where the skill screen goes after submit: 1 leads to
      // NewCreateTeamFragment and 2 to NewAddTeamFragment.
      case R.id.createTeamLL:
        if (getActivity() instanceof NewElectricTargetActivity) {
          ((NewElectricTargetActivity)getActivity()).switchFragment(NewElectricSkillFragment.newInstance(1));
        }
        break;
      case R.id.addTeamLL:
        if (getActivity() instanceof NewElectricTargetActivity) {
          ((NewElectricTargetActivity)getActivity()).switchFragment(NewElectricSkillFragment.newInstance(2));
        }
        break;
      case R.id.immediatelyTv:
        // MainActivity receives f_key_indexs 2 and r_key_indexs 1, and the host is finished so
        // Back does not return to this flow.
        startActivity(new Intent(getActivity(), MainActivity.class).putExtra("f_key_indexs",2).putExtra("r_key_indexs",1));
        getActivity().finish();
        break;
    }
  }

  @Override
  protected void initViews(View view, Bundle savedInstanceState) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.new_electric_plan_fragment;
  }

  @Override
  protected void initData() {

  }
}
