/*
 * Collects a nickname and an optional avatar image, uploads both as one multipart form, and on
 * success caches the returned icon and nickname in PrefsHelper before the host activity switches
 * to NewImmediatelyFragment. The generated binding injects the views and routes clicks on the next
 * button and the avatar frame into onClicked. The avatar path arrives in onActivityResult once the
 * image selector, opened from the bottom-sheet dialog, returns. It is kept in imagePath until the
 * next-button click sends it. The next button is disabled while a request is in flight, and either
 * callback re-enables it.
 */
package com.game.wanq.player.newwork.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.utils.ImageOptions;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class NewCreatesNameFragment extends BaseFragment {

    /**
     * NewCreatesNameFragment_ViewBinding assigns these view fields and sets them back to null in
     * unbind, so they are only usable between the two calls.
     */
    EditText userNameEt;
    TextView newElectricTopTv;
    ImageView imageCameraIv;

    CircleImageView userHeaderIv;
    Button newNextBtn;
    /**
     * Local path of the chosen avatar. It stays null until onActivityResult accepts a non-empty
     * result; while it is empty, uploadNickname sends the form without a file part.
     */
    private String imagePath;
    /**
     * Shared with UserIconClickListener, which dismisses it. Each call to showAvatarDialog
     * replaces it with a new dialog.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.new_creates_name_fragment;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        newElectricTopTv.setText("你在创造玩家里的名字");

        // Keeps the next button enabled only while the trimmed name is non-empty; for example,
        // typing three spaces trims to length 0 and disables it.
        userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if(editable.toString().trim().length() == 0 || StringUtil.isEmpty(editable.toString().trim())) {
                    newNextBtn.setEnabled(false);
                } else {
                    newNextBtn.setEnabled(true);
                }
            }
        });

        // Registers a Glide-based loader with the ISNav singleton so the image selector can draw
        // thumbnails; it is set up here so it is in place before UserIconClickListener opens the
        // selector.
        ISNav.getInstance().init((context, path, imageView) -> Glide.with(context).load(path).into(imageView));
    }

    @Override
    protected void initData() {

    }

    /**
     * Receives clicks from the two views wired in NewCreatesNameFragment_ViewBinding and
     * dispatches on the view id.
     */
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.newNextBtn:

                // The name is checked again here, independent of the enabled state the text
                // watcher maintains.
                String userName = userNameEt.getText().toString().trim();
                if (StringUtil.isEmpty(userName)) {
                    Toast.makeText(getActivity(), "请填写你的名字", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Disabled before the request so a second tap cannot start another upload;
                // onSuccess and onFail both turn it back on.
                newNextBtn.setEnabled(false);
                uploadNickname(userName);


                break;

            case R.id.userImageFl:
                showAvatarDialog();
                break;

        }
    }

    /**
     * Builds a form with pid taken from the host activity, the nickname, and, when an avatar was
     * chosen, the image file. The cast throws ClassCastException if the fragment is hosted by any
     * activity other than NewElectricTargetActivity.
     */
    private void uploadNickname(String nicName) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        builder.addFormDataPart("pid", ((NewElectricTargetActivity) getActivity()).getUid());
        builder.addFormDataPart("nickName", nicName);

        // With no avatar chosen, only pid and nickName are sent.
        if(!StringUtil.isEmpty(imagePath)) {
            File file = new File(imagePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The file is sent under the part name uploadFile, using the file's own name as the
            // filename.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("uploadFile", file.getName(), requestFile);
        }
        RequestBody requestBody = builder.build();


        // The Runnable given to HttpUtils.excuteTask only enqueues the Retrofit call; the outcome
        // arrives later through the ICallback methods.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().updateUserInfoFile(requestBody).enqueue(new ICallback<UserInfoBean>() {
                    @Override
                    protected void onSuccess(int code, String msg, UserInfoBean message) {

                        newNextBtn.setEnabled(true);
                        // Success needs code 0 and a non-null body. Any other code leaves this
                        // fragment showing, with the button enabled again so the user can retry.
                        if (code == 0 && message != null) {
                            // If the fragment has been detached, getActivity returns null and the
                            // instanceof test is false, so no preferences are written and no
                            // switch happens.
                            if (getActivity() instanceof NewElectricTargetActivity) {
                                PrefsHelper userPrefs = PrefsHelper.getInstance(getActivity());

                                // Stores the values returned by the server rather than the local
                                // input.
                                userPrefs.put(userPrefs.iconKey, message.getIcon());
                                userPrefs.put(userPrefs.nickNameKey, message.getNickName());
                                ((NewElectricTargetActivity) getActivity()).switchFragment(new NewImmediatelyFragment());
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


    // 显示选择修改头像
    private void showAvatarDialog() {

        // Builds a bottom-anchored action sheet with album, camera and cancel buttons, all of
        // which share one UserIconClickListener.
        dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(getActivity()).inflate(
                R.layout.wanq_genghuan_usericon, null);

        dialog.setContentView(inflate);

        Button xiangce = (Button) inflate.findViewById(R.id.xiangce);
        Button paizao = (Button) inflate.findViewById(R.id.paizao);
        Button quxiao = (Button) inflate.findViewById(R.id.quxiao);

        UserIconClickListener userIconClickListener = new UserIconClickListener();
        xiangce.setOnClickListener(userIconClickListener);
        paizao.setOnClickListener(userIconClickListener);
        quxiao.setOnClickListener(userIconClickListener);

        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // The sheet is 80 px narrower than the screen; on a 1080 px wide display it becomes 1000
        // px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 80;
        inflate.setLayoutParams(layoutParams);

        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams attributes = window.getAttributes();

        int dim = 20;
        // With BOTTOM gravity, y is the offset from the bottom edge, so the sheet sits 20 px above
        // it.
        attributes.y = dim;

        window.setAttributes(attributes);
        dialog.show();
    }

    /**
     * Request 1010 is the camera started by UserIconClickListener and returns one path string
     * under "result". Request 1011 is the album list and returns a list, of which only the first
     * path is used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            String pathResult = "";
            if (requestCode == 1010) {
                pathResult = data.getStringExtra("result");
            } else if (requestCode == 1011) {
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null) {
                    pathResult = pathList.get(0);
                }
            }
            // A missing extra, a null list or an unknown request code all leave pathResult empty;
            // a toast is shown and the previous imagePath is kept.
            if (StringUtil.isEmpty(pathResult)) {
                Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_LONG).show();
                return;
            }
            imagePath = pathResult;
            // Hides the camera placeholder and shows the circular preview in its place.
            imageCameraIv.setVisibility(View.GONE);
            userHeaderIv.setVisibility(View.VISIBLE);

            // Loads the picked file into the preview with the default placeholder, no fade
            // animation and high priority.
            DrawableRequestBuilder builder = Glide
                    .with(getActivity())
                    .load(pathResult);
            builder.placeholder(ImageOptions.getDefault());
            builder.dontAnimate();
            builder.priority(Priority.HIGH);
            builder.into(userHeaderIv);

        }
    }


    /**
     * Handles the three buttons of the avatar dialog. Every branch dismisses the dialog first.
     */
    private class UserIconClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.xiangce:
                    dialog.dismiss();

                    // Opens the album in single-select mode without cropping, with a camera entry
                    // inside the list; the result comes back as request 1011.
                    ISListConfig pickerOptions = new ISListConfig.Builder()
                            .multiSelect(false)  //设置单选
                            .rememberSelected(false)   // 设置在选择器重新打开时，是否记住上次选择的图片
                            .btnBgColor(Color.GRAY)     // 设置按钮背景色
                            .btnTextColor(Color.BLUE)  // 设置按钮文本色
                            .statusBarColor(Color.parseColor("#3F51B5"))  // 设置状态栏颜色
                            .backResId(R.drawable.btn_back_gray)  // 设置返回键图标
                            .title("图片")  // 设置标题
                            .titleColor(Color.WHITE)      // 设置标题文本颜色
                            .titleBgColor(Color.parseColor("#3F51B5"))  // 设置标题栏背景色
                            .cropSize(1, 1, 200, 200)  // 设置裁剪
                            .needCrop(false)   // 选择图片后是否需要裁剪
                            .needCamera(true)    // 是否需要在内部显示拍照按钮
                            .maxNum(9)          // 设置最大选择图片数目
                            .build();

                    ISNav.getInstance().toListActivity(NewCreatesNameFragment.this, pickerOptions, 1011);

                    break;

                case R.id.paizao:
                    dialog.dismiss();
                    // Opens the camera without cropping; the result comes back as request 1010.
                    ISCameraConfig cameraOptions = new ISCameraConfig.Builder()
                            .needCrop(false)   // 拍照后是否裁剪
                            .cropSize(1, 1, 200, 200)
                            .build();

                   ISNav.getInstance().toCameraActivity(NewCreatesNameFragment.this, cameraOptions, 1010);
                    break;

                case R.id.quxiao:
                    dialog.dismiss();
                    break;
            }

        }
    }
}
