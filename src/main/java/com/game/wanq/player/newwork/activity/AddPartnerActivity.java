/*
 * Shows a partner application form, fills it with the current user's saved record and sends edits
 * back to the server. initViews reads the user id from PrefsHelper, and initData requests the
 * record for that id through HttpUtils, with a LoadPartnerCallback that holds this activity;
 * fillForm (reached from outside through bindPartner) copies a record into the fields.
 * onViewClicked handles the sex picker, two date pickers, save and back. Save checks the fields
 * top to bottom, stops at the first one that fails, and otherwise posts all values through
 * uploadPartner.
 */
package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.game.wanq.player.newwork.activity.view.SelectPicPopupWindow;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.AppPartnerBean;
import com.game.wanq.player.newwork.bean.SelectBeans;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.newwork.utils.DateUtil;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddPartnerActivity extends BaseActivity {


    /**
     * These view fields are set by AddPartnerActivity_ViewBinding and set back to null by its
     * unbind(), so they can only be used while the binding is live.
     */
    EditText userNameEt;
    TextView userSexTv;
    TextView userBirthDayTv;
    EditText userPlatformEt;
    EditText userFansEt;
    TextView startPlayTimeTv;
    EditText userIdCardEt;
    EditText nativePlaceEt;
    EditText addressEt;
    EditText phoneNumberEt;
    EditText emergencyContactsEt;
    EditText emergencyContactsPhoneEt;

    TextView applyTimeTv;
    LinearLayout rootLl;
    TextView stateTv;
    FrameLayout saveFF;

    private String userId;

    // Fills the form from outside this class.
    static void bindPartner(AddPartnerActivity activity, AppPartnerBean bean) {
        activity.fillForm(bean);
    }

    @Override
    protected void initViews() {
        super.initViews();
        PrefsHelper userPrefs = PrefsHelper.getInstance(this);
        // Falls back to "" when no id is stored. initData loads the record with this id and Save
        // sends it as "uid", so it must be set before either runs.
        userId = userPrefs.getString(userPrefs.userIdKey,
                "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_partner_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadPartner(userId);
    }

    private void uploadPartner(Map<String, Object> map) {
        // The call is built inside the task given to excuteTask and enqueued there; what happens
        // after the update is up to UpdatePartnerCallback, and this method changes nothing on
        // screen.
        HttpUtils.getInstance().excuteTask(() -> HttpUtils.getInstance().getHttp().updateAppPartner(map).enqueue(new UpdatePartnerCallback(AddPartnerActivity.this)));
    }

    private void loadPartner(String tempUserId) {
        // The fetched record is handled by LoadPartnerCallback, not here, so the form stays as
        // laid out until that callback acts.
        HttpUtils.getInstance().excuteTask(() -> HttpUtils.getInstance().getHttp().getAppPartner(tempUserId).enqueue(new LoadPartnerCallback(AddPartnerActivity.this)));

    }

    /**
     * Every bound click arrives here, and the clicked view's id picks the case; ids with no case
     * do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userSexTv:
                DensityUtils.hideSoftInput(userSexTv, this);
                final List<SelectBeans> peasantProductList = new ArrayList<>();
                // Builds two options: pid "0" is named 女 and pid "1" is named 男. Only the chosen
                // name is written to userSexTv, and save turns that text back into a code.
                for (int m = 0; m < 2; m++) {
                    SelectBeans selectResultBean = new SelectBeans();
                    selectResultBean.setPid(String.valueOf(m));
                    selectResultBean.setName(m == 0 ? "女" : "男");
                    peasantProductList.add(selectResultBean);
                }
                SelectPicPopupWindow model = new SelectPicPopupWindow(AddPartnerActivity.this, peasantProductList);
                model.setOnItemClickListener(pic -> {
                    model.dismiss();
                    userSexTv.setText(pic.getName());
                });

                // The popup is anchored at the bottom of the root layout with no offset.
                model.showAtLocation(rootLl,
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.userBirthDayTv:
                // The type decides both the picker's title and which TextView the chosen date goes
                // to (see showDatePicker).
                showDatePicker(DateType.TYPE_YMD);
                break;
            case R.id.startPlayTimeTv:
                showDatePicker(DateType.TYPE_YMDHM);
                break;
            case R.id.saveFF:
                // checkNotEmpty returns true when the field is empty, after it has shown the
                // toast, so true means stop saving.
                if (checkNotEmpty(userNameEt, "姓名不能为空!"))
                    return;
                String sex = userSexTv.getText().toString().trim();
                // Picker-backed TextViews are checked by hand: empty text and text equal to this
                // literal both fail, so the field is rejected until a value has been picked.
                if (StringUtil.isEmpty(sex) || "性别".equals(sex)) {
                    Toast.makeText(this, "请选择性别!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String birthday = userBirthDayTv.getText().toString().trim();
                if (StringUtil.isEmpty(birthday) || "出生日期".equals(birthday)) {
                    Toast.makeText(this, "请选择出生日期!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (checkNotEmpty(userPlatformEt, "平台不能为空!"))
                    return;
                if (checkNotEmpty(userFansEt, "粉丝数不能为空!"))
                    return;
                String livePlayTime = startPlayTimeTv.getText().toString().trim();
                if (StringUtil.isEmpty(livePlayTime) || "开播时间".equals(livePlayTime)) {
                    Toast.makeText(this, "请选择开播时间!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (checkNotEmpty(userIdCardEt, "身份证号不能为空!"))
                    return;
                if (checkNotEmpty(nativePlaceEt, "籍贯不能为空!"))
                    return;
                if (checkNotEmpty(addressEt, "地址不能为空!"))
                    return;
                if (checkNotEmpty(phoneNumberEt, "手机号不能为空!"))
                    return;

                if (checkNotEmpty(emergencyContactsEt, "紧急联系人不能为空!"))
                    return;
                if (checkNotEmpty(emergencyContactsPhoneEt, "紧急联系人电话不能为空!"))
                    return;
                // These are read only after every check has passed, and each one is trimmed the
                // same way the checks trimmed it.
                String userName = userNameEt.getText().toString().trim();
                String userPlatform = userPlatformEt.getText().toString().trim();
                String userFans = userFansEt.getText().toString().trim();
                String idCard = userIdCardEt.getText().toString().trim();
                String nativePlace = nativePlaceEt.getText().toString().trim();
                String address = addressEt.getText().toString().trim();
                String phoneNumber = phoneNumberEt.getText().toString().trim();
                String emergencyContacts = emergencyContactsEt.getText().toString().trim();
                String emergencyContactsPhone = emergencyContactsPhoneEt.getText().toString().trim();


                // Keys are sent exactly as written, including "brithday", which is the spelling of
                // the getter fillForm reads.
                Map<String, Object> params = new HashMap<>();
                params.put("uid", userId);
                params.put("name", userName);
                // Only the exact text 男 maps to "1"; anything else, such as 女, maps to "0". This
                // mirrors fillForm, where getSex() == 0 shows 女.
                params.put("sex", sex.equals("男") ? "1" : "0");
                params.put("brithday", birthday);
                params.put("platform", userPlatform);
                params.put("fans", userFans);
                params.put("liveStart", livePlayTime);
                params.put("idCard", idCard);
                params.put("nativePlace", nativePlace);
                params.put("address", address);
                params.put("phone", phoneNumber);
                params.put("emergencyContact", emergencyContacts);
                params.put("emergencyPhone", emergencyContactsPhone);


                // The form is left as it is after sending; any reaction to the result comes from
                // the callback.
                uploadPartner(params);


                break;
            case R.id.backImg:
                finish();
                break;
        }
    }

    /**
     * On confirm, a TYPE_YMD pick is written to userBirthDayTv as "yyyy-MM-dd" and a TYPE_YMDHM
     * pick to startPlayTimeTv as "yyyy-MM-dd HH:mm". Any other type shows the dialog but writes
     * nothing.
     */
    private void showDatePicker(DateType type) {
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(90);
        dialog.setTitle(type == DateType.TYPE_YMDHM ? "开播时间" : "出生日期");
        dialog.setType(type);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(date -> {
            if (type == DateType.TYPE_YMD) {
                String dateTime = DateUtil.format(date, "yyyy-MM-dd");
                userBirthDayTv.setText(dateTime);
            } else if (type == DateType.TYPE_YMDHM) {
                String dateTime = DateUtil.format(date, "yyyy-MM-dd HH:mm");
                startPlayTimeTv.setText(dateTime);
            }
        });
        dialog.show();

    }

    /**
     * The result is inverted from the name: true means the trimmed text is empty and the toast has
     * been shown.
     */
    private boolean checkNotEmpty(TextView textView, String toastStr) {
        String name = textView.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            Toast.makeText(this, toastStr, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Overwrites every field with the record's values. Sex shows 女 only for 0 and 男 for any other
     * value.
     */
    private void fillForm(AppPartnerBean appPartnerBean) {
        userNameEt.setText(appPartnerBean.getName());
        userSexTv.setText(appPartnerBean.getSex() == 0 ? "女" : "男");
        userBirthDayTv.setText(appPartnerBean.getBrithday());
        userPlatformEt.setText(appPartnerBean.getPlatform());
        // Formatting with %s turns the fans value into text whatever its declared type.
        userFansEt.setText(String.format("%s", appPartnerBean.getFans()));
        startPlayTimeTv.setText(appPartnerBean.getLiveStart());
        userIdCardEt.setText(appPartnerBean.getIdCard());
        nativePlaceEt.setText(appPartnerBean.getNativePlace());
        addressEt.setText(appPartnerBean.getAddress());
        phoneNumberEt.setText(appPartnerBean.getPhone());
        emergencyContactsEt.setText(appPartnerBean.getEmergencyContact());
        emergencyContactsPhoneEt.setText(appPartnerBean.getEmergencyPhone());
        // applyTimeTv is only ever made visible here, never hidden again, so an empty apply time
        // leaves it as the layout or an earlier call set it.
        if (!StringUtil.isEmpty(appPartnerBean.getApplyTime())) {
            applyTimeTv.setVisibility(View.VISIBLE);
            applyTimeTv.setText(appPartnerBean.getApplyTime());
        }
        // A null state, or one other than -1, 0 or 1, leaves stateTv's text unchanged.
        Integer state = appPartnerBean.getState();
        if (state != null) {
            switch (state) {
                case -1:
                    stateTv.setText("(认证不通过)");
                    break;
                case 0:
                    stateTv.setText("(待认证)");
                    break;
                case 1:
                    stateTv.setText("(认证通过)");
                    break;
            }
        }
    }
}
