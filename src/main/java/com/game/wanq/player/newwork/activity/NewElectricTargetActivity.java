/*
 * Hosts a flow whose screens are fragments swapped into containerFl by switchFragment, starting
 * with NewCreatesNameFragment. The fragments call back into it to navigate and to get the uid.
 * Each swap is pushed onto the back stack, and Back on the first screen closes the activity.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

public class NewElectricTargetActivity extends BaseActivity {
  private FragmentTransaction fragmentTransaction;
  /**
   * switchFragment sets this field and onKeyDown reads it, which works because initData switches
   * in the first fragment.
   */
  private FragmentManager fragmentManager;

  @Override
  protected int getLayoutId() {
    return R.layout.new_electric_target_activity;
  }

  @Override
  protected void initData(Bundle bundle) {
    switchFragment(new NewCreatesNameFragment());
  }

  public String getUid() {
    PrefsHelper userPrefs = PrefsHelper.getInstance(this);
    // Returns the empty string when no user id is stored.
    return userPrefs.getString(userPrefs.userIdKey, "");
  }

  public void onClicked(View view) {
    switch (view.getId()) {
      case R.id.continueBtn:
        startActivity(new Intent(this, MainActivity.class).putExtra("f_key_indexs",2));
        finish();
        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      // With only the first screen left, popping it would leave the container empty, so the
      // activity finishes instead.
      if (fragmentManager.getBackStackEntryCount() == 1) {
        finish();
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  public void switchFragment(Fragment fragment) {
    fragmentManager = getSupportFragmentManager();
    fragmentTransaction = fragmentManager.beginTransaction();

    fragmentTransaction.replace(R.id.containerFl, fragment);
    fragmentTransaction.addToBackStack(null);

    // Allowing state loss lets server callbacks switch screens even after the state is saved, but
    // such a change may not be restored.
    fragmentTransaction.commitAllowingStateLoss();
  }
}
