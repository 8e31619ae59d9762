/*
 * Collects a gender and a birthday and submits them, with pid from the host activity, as a form
 * map. On success it caches the returned birthday and sex and moves the host to
 * NewMakeGameFragment. The state is the gender string plus dateTv's text, where the literal prompt
 * means that no date has been picked yet. updateNextButtonState enables the next button only when
 * both are set and runs again after each gender tap and each accepted date. The views and click
 * routing come from the generated binding.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.dou361.dialogui.DialogUIUtils;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class NewCreatesSexFragment extends BaseFragment {
    TextView newElectricTopTv;
    TextView dateTv;
    Button newNextBtn;
    TextView manTv;
    TextView womanTv;
    ImageView selectedImg1;
    ImageView selectedImg2;
    FrameLayout manTvFl;
    FrameLayout womanTvFl;

    /**
     * Null until a choice is made. Tapping manTv sets it to "1" and tapping womanTv sets it to
     * "0"; it is sent as the sex parameter.
     */
    private String gender;

    @Override
    protected int getLayoutId() {
        return R.layout.new_creates_sex_fragment;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        newElectricTopTv.setText("您的性别？");
    }

    @Override
    protected void initData() {

    }


    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.newNextBtn:
                // Both inputs are checked again on submit, independent of the button's enabled
                // state.
                if (StringUtil.isEmpty(gender)) {
                    Toast.makeText(getActivity(), "请选择性别", Toast.LENGTH_SHORT).show();
                    return;
                }
                String birthday = dateTv.getText().toString().trim();
                // dateTv still holding the prompt literal means the user has not confirmed a date.
                if(birthday.equals("请选择生日")) {
                    Toast.makeText(getActivity(), "请选择生日", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Disabled for the duration of the request; onSuccess and onFail both re-enable
                // it.
                newNextBtn.setEnabled(false);

                submitProfile(birthday, gender);

                break;

            case R.id.manTv:

                gender = "1";

                // Clearing both frames first means that only one frame is selected and only one
                // tick image is visible at a time.
                resetGenderSelection();

                manTvFl.setSelected(true);
                selectedImg1.setVisibility(View.VISIBLE);

                updateNextButtonState();

                break;

            case R.id.womanTv:
                gender = "0";

                resetGenderSelection();

                womanTvFl.setSelected(true);
                selectedImg2.setVisibility(View.VISIBLE);

                updateNextButtonState();

                break;

            case R.id.dateFl:

                showBirthdayPicker();

                break;
        }
    }

    private void resetGenderSelection() {
        manTvFl.setSelected(false);
        womanTvFl.setSelected(false);
        selectedImg1.setVisibility(View.GONE);
        selectedImg2.setVisibility(View.GONE);
    }

    private void updateNextButtonState() {
        String birthday = dateTv.getText().toString().trim();
        // For example, once gender is "0" and dateTv reads a formatted date such as a yyyy-MM-dd
        // string, the button is enabled; either value still unset disables it.
        if(!StringUtil.isEmpty(gender) && !birthday.equals("请选择生日")) {
            newNextBtn.setEnabled(true);
        } else {
            newNextBtn.setEnabled(false);
        }
    }

    private void showBirthdayPicker() {

        DatePickDialog pickerDialog = new DatePickDialog(getActivity());
        //设置年份限制
        pickerDialog.setYearLimt(90);
        //设置标题
        pickerDialog.setTitle("设置生日");
        //设置类型
        pickerDialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        pickerDialog.setMessageFormat("yyyy-MM-dd");

        // No change listener is set.
        pickerDialog.setOnChangeLisener(null);

        pickerDialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                try {
                    String str;
                    // A date at or before the current moment is formatted as yyyy-MM-dd and shown.
                    // A later date shows a toast and returns before updateNextButtonState, so
                    // dateTv and the button stay as they were.
                    if (date.compareTo(new Date()) <= 0) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        str = sdf.format(date);
                        dateTv.setText(str);
                    } else {
                        DialogUIUtils.showToast("已超过当前日期!");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateNextButtonState();
            }
        });
        pickerDialog.show();
    }

    /**
     * The cast of getActivity throws ClassCastException unless the host is
     * NewElectricTargetActivity.
     */
    private void submitProfile(String birthday, String gender) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", ((NewElectricTargetActivity) getActivity()).getUid());
        params.put("birthday", birthday);
        params.put("sex", gender);

        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().updateUserInfo(params).enqueue(new ICallback<UserInfoBean>() {
                    @Override
                    protected void onSuccess(int code, String msg, UserInfoBean message) {

                        newNextBtn.setEnabled(true);
                        // Only code 0 with a non-null body advances. Other results leave the form
                        // as it is with the button re-enabled, and a detached fragment fails the
                        // instanceof test.
                        if (code == 0 && message != null) {
                            if (getActivity() instanceof NewElectricTargetActivity) {
                                PrefsHelper userPrefs = PrefsHelper.getInstance(getActivity());

                                // Caches the server's returned birthday and sex rather than the
                                // submitted values.
                                userPrefs.put(userPrefs.birthdayKey, message.getBirthday());
                                userPrefs.put(userPrefs.sexKey, message.getSex());
                                ((NewElectricTargetActivity) getActivity()).switchFragment(new NewMakeGameFragment());
                            }

                        }
                    }

                    @Override
                    protected void onFail(Call<ResponseModel<UserInfoBean>> call, Throwable t) {
                        newNextBtn.setEnabled(true);

                    }
                });
            }
        });
    }
}
