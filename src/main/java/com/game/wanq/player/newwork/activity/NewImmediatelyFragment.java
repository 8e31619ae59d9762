/*
 * Final step of the flow. The GO! button posts the user's uid to addUserCreateValue and, on
 * success, moves the host to NewElectricIndexFragment, and errors keep the user on this screen
 * with a toast.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.wanq.create.player.R;

import retrofit2.Call;

public class NewImmediatelyFragment extends BaseFragment {
  Button newNextBtn;

  /**
   * On code 0 the host switches to the index fragment only if it is NewElectricTargetActivity.
   * Otherwise the server message is shown; onFail shows a short failure message.
   */
  private void submitCreateValue(String uid) {
    // The request is started inside the Runnable given to HttpUtils.excuteTask, and its result
    // arrives through the ICallback overrides below.
    HttpUtils.getInstance().excuteTask(new Runnable() {
      @Override
      public void run() {
        HttpUtils.getInstance()
            .getHttp()
            .addUserCreateValue(uid)
            .enqueue(new ICallback<String>() {
              @Override
              protected void onSuccess(int code, String message, String data) {
                if (code == 0) {
                  if (getActivity() instanceof NewElectricTargetActivity) {
                    ((NewElectricTargetActivity) getActivity()).switchFragment(new NewElectricIndexFragment());
                  }
                } else if (getActivity() != null) {
                  Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
              }

              @Override
              protected void onFail(Call<ResponseModel<String>> call, Throwable t) {
                if (getActivity() != null) {
                  Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                }
              }
            });
      }
    });
  }

  @Override
  protected void initViews(View view, Bundle savedInstanceState) {
    // The button is enabled and labelled at once here, because this screen has nothing to load
    // first.
    newNextBtn.setEnabled(true);
    newNextBtn.setText("GO!");
  }

  public void onClicked(View view) {
    switch (view.getId()) {
      case R.id.newNextBtn:
        // The uid comes from the host's stored prefs and is empty when none is saved.
        submitCreateValue(((NewElectricTargetActivity) getActivity()).getUid());
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.new_immediately_fragment;
  }

  @Override
  protected void initData() {

  }
}
