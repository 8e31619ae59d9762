/*
 * Runs a real-name verification form that collects a name, a QQ or WeChat ID, a birthday, an ID
 * number, a gender and one cropped ID photo, then posts them as a multipart request. The photo
 * goes through several steps: a tap on the photo view opens PicturePickerPopup and installs a
 * PictureSelectedListener. The popup starts the camera or the gallery, and onActivityResult sends
 * the image to UCrop. handleCropResult then passes the cropped file to that listener, which shows
 * a preview and records the path in shenfzzpPath and files. Submission reads those fields only
 * after every form check passes.
 */
package com.game.wanq.player.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.whget.PicturePickerPopup;
import com.kevin.crop.UCrop;
import com.wanq.create.player.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RenZhengActivity extends FragmentActivity implements View.OnClickListener, PicturePickerPopup.OnPictureSelectedListener {

    private LinearLayout anlifanhui;
    private EditText username;
    private RadioGroup radioGroup;
    /**
     * Holds the label of the checked radio button. Only sex_id is submitted, and sex_id stays at
     * its default of 1 until a button labelled 男 or 女 is checked.
     */
    private String sex;
    private EditText weixinhaoma;
    private EditText shenfenzhaoma;
    private ImageView tongyi;
    private ImageView shenfzzp;
    private ImageView xiayibu;
    /**
     * y, m and d start at 0 and are only set by mDateSetListener. The first date dialog is
     * therefore built with 0, 0, 0, and the dialog is then kept by the Activity's managed-dialog
     * handling.
     */
    private int y;
    private int m;
    private int d;
    private TextView shengri;
    private final int DATE_DIALOG = 1;
    private PicturePickerPopup picturePickerPopup;
    private int sex_id = 1;
    /**
     * A non-empty value here is what lets submission go ahead. It is set only by the listener
     * after a successful crop.
     */
    private String shenfzzpPath;
    /**
     * The camera writes its photo to this file in external storage. The file is deleted after
     * every crop result or crop error.
     */
    private String picPath;
    private PictureSelectedListener listener;
    /**
     * Every crop is written to this one cache file, so each new pick overwrites the previous
     * image.
     */
    private Uri cropOutUri;
    /**
     * Holds at most one file, because the listener clears the list before each add. It is uploaded
     * by submitAuth as is.
     */
    private List<File> files;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        files = new ArrayList<File>();
        setContentView(R.layout.wanq_renzheng_layout);
        anlifanhui = (LinearLayout) findViewById(R.id.anlifanhui);// 返回键
        anlifanhui.setOnClickListener(this);
        username = (EditText) findViewById(R.id.username);// 真实姓名
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);// 选择性别
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is looked up by its id so its text can decide sex_id. Any
                // other label leaves sex_id unchanged.
                final RadioButton rb_id = (RadioButton) findViewById(checkedId);
                sex = rb_id.getText().toString();
                if (sex.equals("男")) {
                    sex_id = 1;
                }
                if (sex.equals("女")) {
                    sex_id = 0;
                }
            }
        });
        weixinhaoma = (EditText) findViewById(R.id.weixinhaoma);//微信号码
        shenfenzhaoma = (EditText) findViewById(R.id.shenfenzhaoma);//身份证号码
        tongyi = (ImageView) findViewById(R.id.tongyi);// 同意按钮
        tongyi.setSelected(true);
        // The crop output needs a fixed location before any crop starts, because startCrop always
        // writes to cropOutUri.
        cropOutUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
        picPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        picturePickerPopup = new PicturePickerPopup(this);
        picturePickerPopup.setOnSelectedListener(this);
        shenfzzp = (ImageView) findViewById(R.id.shenfzzp);// 身份证照片
        shenfzzp.setOnClickListener(this);
        xiayibu = (ImageView) findViewById(R.id.xiayibu);// 下一步
        xiayibu.setOnClickListener(this);
        shengri = (TextView) findViewById(R.id.shengri);
        shengri.setOnClickListener(this);
    }


    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.anlifanhui:
                finish();
                break;
            case R.id.shenfzzp:
                picturePickerPopup.showAtBottom(this);
                // Replaces any earlier callback. Every successful crop replaces the file, so only
                // the current pick is uploaded.
                setOnPictureSelectedListener(new PictureSelectedListener() {
                    @Override
                    public void onPictureSelected(Uri fullImageUri, Bitmap bitmap) {
                        shenfzzp.setImageBitmap(bitmap);
                        //原图路径
                        String encodeSrc = fullImageUri.getEncodedPath();
                        shenfzzpPath = Uri.decode(encodeSrc);
                        files.clear();
                        files.add(new File(shenfzzpPath));
                        Log.i("6188", "----------->>图片已经保存到:" + shenfzzpPath);
                    }
                });
                break;
            case R.id.shengri:
                showDialog(DATE_DIALOG);
                break;
            case R.id.xiayibu:
                // Checks run in the order name, ID, birthday, ID number, photo. The first empty
                // one shows a toast and returns, so at most one message appears per tap.
                String name = username.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请填写真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                String wechatStr = weixinhaoma.getText().toString().trim();
                if (TextUtils.isEmpty(wechatStr)) {
                    Toast.makeText(this, "请填写真实QQ|微信号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The birthday is sent exactly as updateDisplay formatted it, for example
                // 1995年5月7日, not as separate numbers.
                String birth_day = shengri.getText().toString().trim();
                if (TextUtils.isEmpty(birth_day)) {
                    Toast.makeText(this, "请选择真实出生年月日", Toast.LENGTH_SHORT).show();
                    return;
                }
                String shenfenStr = shenfenzhaoma.getText().toString().trim();
                if (TextUtils.isEmpty(shenfenStr)) {
                    Toast.makeText(this, "请填写真实身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(shenfzzpPath)) {
                    Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // sex_id is autoboxed to Integer for the gender parameter.
                submitAuth(name, shenfenStr, sex_id, wechatStr, birth_day);

                break;
        }

    }

    /**
     * 提交实名认证
     */
    private void submitAuth(String name, String idCard, Integer gender, String wechat, String birthday) {
        try {
            // The request combines the parameters built by RequestParams with the photo in files.
            // On success the response is only logged, and CWPWanActivity is opened through
            // AppUtils.
            HttpClient.getInstance(this).postWithFiles("https://api.example/api/tusersauthApi/userAuth"
                    ,RequestParams.getInstance(this).buildUserAuth(name,idCard,gender,wechat,birthday)
                    ,files,new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Log.i("6188", "-实名认证result-->>" + result);
                        AppUtils.getInstance(RenZhengActivity.this).startActivity2(CWPWanActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String s) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG: {
                // Each field's current value is passed as the dialog's starting date. Because the
                // managed dialog is created once, later openings show the last date the user
                // picked.
                return new DatePickerDialog(this, mDateSetListener, y, m, d);
            }
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                // DatePicker months are zero-based, so m is stored as given and only offset by one
                // when displayed.
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    y = year;
                    m = month;
                    d = day;
                    updateDisplay();
                }
            };

    public void updateDisplay() {
        // Example: year 1995, month 4, day 7 display as 1995年5月7日. m + 1 turns the zero-based
        // month 4 into 5.
        shengri.setText(new StringBuffer().append(y).append("年").append(m + 1).append("月").append(d).append("日"));
    }


    /**
     * 添加头像的监听事件
     *
     * @param index 0 相机，1 相册，2 取消
     */
    @Override
    public void onPictureSelected(View v, int index) {
        // The popup reports its choice by index. Camera and gallery hide the popup themselves
        // inside openCamera and openGallery.
        switch (index) {
            case 0:
                openCamera();
                break;
            case 1:
                openGallery();
                break;
            case 2:
                picturePickerPopup.hidePopup();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request codes 101 and 102 resume the gallery or camera pick once the first requested
            // permission is granted. A denial does nothing further.
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                break;
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * 接收摄像 和 相册的图片
     *
     * @param requestCode 请求码，69 裁剪（出错时结果码为 96）
     * @param resultCode 结果码
     * @param data 返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results skip all handling, including deleting the camera temp file. A crop
        // error arrives as result code 96 for request code 69.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 0 comes from openGallery, where the picked image URI arrives in
                // data.
                case 0:
                    startCrop(data.getData());
                    break;
                // Request code 1 comes from openCamera. The camera returns no URI, so the photo is
                // read back from picPath, where EXTRA_OUTPUT told it to write.
                case 1:
                    File temp = new File(picPath);
                    startCrop(Uri.fromFile(temp));
                    break;
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片样式
     *
     * @param source 原图
     */
    public void startCrop(Uri source) {
        // The crop is fixed at a 2:1 ratio, and both sides are capped at 720, so a large crop
        // comes out at most 720 by 360. The result returns with UCrop.REQUEST_CROP to
        // onActivityResult.
        UCrop.of(source, cropOutUri).withAspectRatio(2f, 1f).withMaxResultSize(720, 720).withTargetActivity(CropActivity.class).start(this);
    }


    /**
     * 用户头像上传的 相机
     */
    private void openCamera() {
        picturePickerPopup.hidePopup();
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        overridePendingTransition(0, 0);
        // The camera must write to picPath because the request-code-1 branch later reads that same
        // path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picPath)));
        // Request code 1 is what routes the camera result to the picPath branch in
        // onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * 用户头像上传的 相册
     */
    private void openGallery() {
        picturePickerPopup.hidePopup();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        overridePendingTransition(0, 0);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 0 routes the gallery result to the branch that crops data.getData().
        startActivityForResult(intent, 0);
    }

    /**
     * 设置图片选择的回调
     *
     * @param l 回调
     */
    public void setOnPictureSelectedListener(PictureSelectedListener l) {
        // Only one listener is kept, and each tap on the photo view replaces it.
        listener = l;
    }

    /**
     * 回调
     */
    public interface PictureSelectedListener {
        void onPictureSelected(Uri fullImageUri, Bitmap bitmap);
    }

    /**
     * 接收裁剪的结果  回调
     *
     * @param result 返回数据
     */
    private void handleCropResult(Intent result) {
        // The camera temp file is removed first, whether or not a cropped image was returned.
        deleteTempPhoto();
        final Uri resultUri = UCrop.getOutput(result);
        // A missing output URI, or no listener installed yet, falls through to the failure toast.
        if (resultUri != null && listener != null) {
            Bitmap bitmap = null;
            try {
                // If decoding fails, bitmap stays null. The listener is still called and still
                // records the file path.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            listener.onPictureSelected(resultUri, bitmap);
        } else {
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除图片缓存
     */
    private void deleteTempPhoto() {
        File f = new File(picPath);
        // Only an existing regular file is deleted, so a gallery pick, which never created
        // picPath, passes through harmlessly.
        if (f.exists() && f.isFile()) f.delete();
    }

    /**
     * 处理裁剪错误
     *
     * @param result 返回data 数据
     */
    private void handleCropError(Intent result) {
        deleteTempPhoto();
        // UCrop's own error message is shown when one is present. Otherwise the generic
        // crop-failure text is used.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }
}
