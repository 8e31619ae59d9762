/*
 * Lets the user edit a companion-play profile: three picture slots, one video and a text field,
 * which are then uploaded together. A picture goes from a bottom popup (camera or gallery) into
 * UCrop. The cropped result goes to whichever slot callback was registered last, which saves it as
 * a JPEG and records it in uploadFiles under that slot's key. A video chosen from the system
 * picker is resolved to a local file, previewed in the player and added under "gerenUserVideo".
 * Submit sends uploadFiles plus the text while a progress dialog tracks the bytes written. Close
 * buttons drop pending files and ask the server to delete items that came in through the intent
 * lists, with the UI updates posted back through ImageHandler.
 */
package com.game.wanq.player.view;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.net.upload.UploadProgress.ProgressCallback;
import com.game.wanq.player.model.bean.UserImageBean;
import com.game.wanq.player.view.TcVedio.VideoWorkProgressFragment;
import com.game.wanq.player.view.whget.PicturePickerPopup;
import com.kevin.crop.UCrop;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wanq.create.player.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 上传图片
 */
public class GrenPeiWanBjActivity extends FragmentActivity implements View.OnClickListener, PicturePickerPopup.OnPictureSelectedListener {

    private LinearLayout backLayout;
    //个人陪玩图片
    private ImageView image1View;
    private ImageView image2View;
    private ImageView image3View;
    //删除陪玩图片
    private ImageView closeImage1;
    private ImageView closeImage2;
    private ImageView closeImage3;
    //添加信息
    private ImageView submitImage;
    private EditText contentEdit;
    //视频
    private RelativeLayout videoLayout;
    private RelativeLayout installVideoLayout;
    private ImageView closeVideoButton;
    //上传图片插件初始化
    private ImageHandler handler;
    private PicturePickerPopup imagePicker;
    /**
     * Holds the callback of the slot that most recently opened the picker; handleCropResult hands
     * the cropped bitmap only to this one, so the last slot tapped receives the result.
     */
    private RenZhengActivity.PictureSelectedListener pictureListener;
    //判断视频是播放还是暂停
    private boolean videoPaused;
    //裁剪图片
    private Uri cropUri;
    /**
     * Camera output file on external storage: takePhoto writes it, request code 1 in
     * onActivityResult crops it, and deleteTempPhoto removes it once a crop succeeds or fails.
     */
    private String photoTempPath;
    //上传图片文件
    private Map<String, File> uploadFiles;
    /**
     * Overlay shown above the video while it is paused or not yet started; hiding it goes together
     * with resuming playback.
     */
    private ImageView videoCoverImage;
    private TXCloudVideoView videoView;
    /**
     * Created lazily by prepareProgress on the first submit and reused for later submits.
     */
    private VideoWorkProgressFragment progressFragment;
    //查询视频
    private Dialog selectDialog;
    private Button selectVideoButton;
    private Button cancelButton;
    //图片显示
    private List<UserImageBean> photoList, videoList;
    private final int initialLimit = 1;
    private int initialCount = 1;
    /**
     * Replaced with the picked video's filesystem path in request code 4 of onActivityResult; the
     * directory given here is only the starting value.
     */
    private String savePath = "/sdcard/wanquHead/";

    /**
     * Reads the server-side photo and video lists from the intent extras "obs" and "obsVedio".
     * Either may be absent, which leaves the field null. Every later use checks for null first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread, so messages that network callbacks send to it are handled on
        // the main thread.
        handler = new ImageHandler();
        Intent intent = getIntent();
        // Unchecked cast of a Serializable extra; the list's indexes 0 to 2 map to image slots 1
        // to 3, and each entry's pid is what deleteImage sends.
        photoList = (List<UserImageBean>) intent.getSerializableExtra("obs");
        videoList = (List<UserImageBean>) intent.getSerializableExtra("obsVedio");
        setContentView(R.layout.wanq_geren_pwan_layout);
        //初始化
        videoView = (TXCloudVideoView) findViewById(R.id.gerenUserVideo);
        closeVideoButton = (ImageView) findViewById(R.id.clossVideo);
        videoLayout = (RelativeLayout) findViewById(R.id.vdeioRLyout);
        installVideoLayout = (RelativeLayout) findViewById(R.id.installVideo);
        videoCoverImage = (ImageView) findViewById(R.id.tiewenImageIcon);
        backLayout = (LinearLayout) findViewById(R.id.fanhui);
        image1View = (ImageView) findViewById(R.id.gerenUserImage1);
        image2View = (ImageView) findViewById(R.id.gerenUserImage2);
        image3View = (ImageView) findViewById(R.id.gerenUserImage3);
        closeImage1 = (ImageView) findViewById(R.id.clossImage1);
        closeImage2 = (ImageView) findViewById(R.id.clossImage2);
        closeImage3 = (ImageView) findViewById(R.id.clossImage3);
        submitImage = (ImageView) findViewById(R.id.conmteImages);
        contentEdit = (EditText) findViewById(R.id.gerenxinxicontect);
        //添加监听
        videoLayout.setOnClickListener(this);
        closeVideoButton.setOnClickListener(this);
        installVideoLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        image1View.setOnClickListener(this);
        image2View.setOnClickListener(this);
        image3View.setOnClickListener(this);
        closeImage1.setOnClickListener(this);
        closeImage2.setOnClickListener(this);
        closeImage3.setOnClickListener(this);
        submitImage.setOnClickListener(this);
        //初始化上传图片体
        uploadFiles = new HashMap<>();
        //裁剪图片先Uri
        cropUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
        // Fixed file name, so each new camera capture overwrites the previous one.
        photoTempPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        //初始化上传图片插件
        imagePicker = new PicturePickerPopup(this);
        //添加回调
        imagePicker.setOnSelectedListener(this);
        //设置默认图片1
        image1View.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shangchuan_youxijietu));
        //设置默认图片2
        image2View.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shangchuan_youxijietu));
        //设置默认图片3
        image3View.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shangchuan_youxijietu));
        //显示视频
        if (videoList != null && videoList.size() > 0) {
            // An existing video shows the cover and caption and hides the add-video layout; only
            // the first entry of videoList is played.
            videoCoverImage.setVisibility(View.VISIBLE);
            findViewById(R.id.tiewenImageIconText).setVisibility(View.VISIBLE);
            installVideoLayout.setVisibility(View.GONE);
            videoView.showLog(false);
            // Kept final so both the play listener and the cover click handler below can resume
            // this same player instance.
            final TXVodPlayer vodPlayer = new TXVodPlayer(this);
            vodPlayer.setPlayerView(videoView);
            //监听视频加载状态
            vodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                    // Event code 2006 is handled with the same pair of resume calls used when
                    // playback begins.
                    if (i == 2006) {//播放结束
                        videoView.onResume();
                        vodPlayer.resume();
                    }
                    if (i == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {//视频开始播放
                        // Forces portrait rotation, then picks the render mode from the video
                        // height against half the screen height. With a 1920 px tall screen the
                        // threshold is 960: a 1080 px video fills the screen, while a 720 px video
                        // keeps its resolution.
                        vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
                        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics metrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(metrics);
                        int screenHeight = metrics.heightPixels;
                        //视频高度是否大于手机高度一半
                        if (vodPlayer.getHeight() > screenHeight / 2) {
                            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                        } else {
                            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                        }
                        videoView.onResume();
                        vodPlayer.resume();
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {//视频加载状态

                }
            });
            // Hardware decoding and auto-play are both switched off before startPlay; the resume
            // calls in the listener and in the cover click handler are what drive playback.
            vodPlayer.enableHardwareDecode(false);//启动或停止硬解码
            vodPlayer.setAutoPlay(false);//设置自动播放
            vodPlayer.startPlay(videoList.get(0).url);// 开始播放
            //播放暂停
            videoCoverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoCoverImage.setVisibility(View.GONE);//设置视频封面
                    findViewById(R.id.tiewenImageIconText).setVisibility(View.GONE);
                    videoView.onResume();//视频加载
                    vodPlayer.resume();//视频播放
                }
            });
        }
        // Slots are filled by list size. With three or more entries, the first three load into
        // slots 1 to 3 and any further entries are ignored. With two or one, only the leading
        // slots are filled. A null or empty list leaves all three placeholders set above. Glide
        // caches each image on disk with high priority.
        if (photoList != null && photoList.size() >= 3) {//显示三张图片
            Glide.with(GrenPeiWanBjActivity.this).load(photoList.get(0).url).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH).into(image1View);
            Glide.with(GrenPeiWanBjActivity.this).load(photoList.get(1).url).diskCacheStrategy(DiskCacheStrategy.ALL).
                    priority(Priority.HIGH).into(image2View);
            Glide.with(GrenPeiWanBjActivity.this).load(photoList.get(2).url).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH).into(image3View);
        }
        if (photoList != null && photoList.size() == 2) {//显示两张图片
            Glide.with(GrenPeiWanBjActivity.this).load(photoList.get(0).url).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH).into(image1View);
            Glide.with(GrenPeiWanBjActivity.this).load(photoList.get(1).url).diskCacheStrategy(DiskCacheStrategy.ALL).
                    priority(Priority.HIGH).into(image2View);
        }
        if (photoList != null && photoList.size() == 1) {//显示一张图片
            Glide.with(GrenPeiWanBjActivity.this).load(photoList.get(0).url).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH).into(image1View);
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Dispatches on view id; the two dialog buttons (quxiaovoid, shipxuanz) only exist after
        // showVideoDialog has inflated them.
        switch (v.getId()) {
            // This button lives inside the dialog built by showVideoDialog, so selectDialog has
            // been assigned whenever this case runs.
            case R.id.quxiaovoid://取消
                selectDialog.dismiss();
                break;
            // videoPaused starts false, so the first tap pauses. Only the view's onPause/onResume
            // are called here, never the player's.
            case R.id.vdeioRLyout://视频暂停播放
                if (!videoPaused) {//暂停视频
                    videoPaused = true;
                    videoCoverImage.setVisibility(View.VISIBLE);//设置视频封面
                    findViewById(R.id.tiewenImageIconText).setVisibility(View.VISIBLE);
                    videoView.onPause();//视频暂停加载
                } else {//播放视频
                    videoPaused = false;
                    videoCoverImage.setVisibility(View.GONE);
                    findViewById(R.id.tiewenImageIconText).setVisibility(View.GONE);
                    videoView.onResume();//视频加载播放
                }
                break;
            case R.id.fanhui://返回
                finish();
                break;
            // Each slot opens the same popup and then registers its own callback in the single
            // pictureListener field. A crop result is therefore applied to whichever slot was
            // tapped last.
            case R.id.gerenUserImage1://上传图片1
                imagePicker.showAtBottom(GrenPeiWanBjActivity.this);
                setOnPictureSelectedListener(new RenZhengActivity.PictureSelectedListener() {
                    @Override
                    public void onPictureSelected(Uri fileUri, Bitmap bit) {
                        //设置上一个照片信息
                        image1View.setVisibility(View.VISIBLE);
                        image1View.setImageBitmap(bit);
                        //保存裁切后的图片到本地
                        uploadFiles.put("gerenUserImage1", saveBitmap(bit, new File(Environment.getExternalStorageDirectory() + File.separator + "photoone.jpeg")));
                        Log.i("6188", "----------->>图片已经保存到1:" + bit);
                    }
                });
                break;
            case R.id.gerenUserImage2://上传图片2
                imagePicker.showAtBottom(GrenPeiWanBjActivity.this);
                setOnPictureSelectedListener(new RenZhengActivity.PictureSelectedListener() {
                    @Override
                    public void onPictureSelected(Uri fileUri, Bitmap bit) {
                        //设置上一个照片信息
                        image2View.setVisibility(View.VISIBLE);
                        image2View.setImageBitmap(bit);
                        //保存裁切后的图片到本地
                        uploadFiles.put("gerenUserImage2", saveBitmap(bit, new File(Environment.getExternalStorageDirectory() + File.separator + "photoer.jpeg")));
                        Log.i("6188", "----------->>图片已经保存到2:" + bit);
                    }
                });
                break;
            case R.id.gerenUserImage3://上传图片3
                imagePicker.showAtBottom(GrenPeiWanBjActivity.this);
                setOnPictureSelectedListener(new RenZhengActivity.PictureSelectedListener() {
                    @Override
                    public void onPictureSelected(Uri fileUri, Bitmap bit) {
                        //设置上一个照片信息
                        image3View.setVisibility(View.VISIBLE);
                        image3View.setImageBitmap(bit);
                        //保存裁切后的图片到本地
                        uploadFiles.put("gerenUserImage3", saveBitmap(bit, new File(Environment.getExternalStorageDirectory() + File.separator + "photosan.jpeg")));
                        Log.i("6188", "----------->>图片已经保存到3:" + bit);
                    }
                });
                break;
            // Drops the pending local file and, if photoList has an entry at index 0, asks the
            // server to delete it by pid. The placeholder is restored at once, whatever the server
            // answers. photoList itself is not changed, so tapping again sends the same pid again.
            case R.id.clossImage1://删除陪玩图片1
                uploadFiles.remove("gerenUserImage1");
                if (photoList != null && !photoList.isEmpty()) {
                    deleteImage(photoList.get(0).pid, R.id.clossImage1);
                }
                image1View.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shangchuan_youxijietu));
                break;
            // Same as slot 1, but for slot 2, which pairs with photoList index 1 and needs at
            // least two entries.
            case R.id.clossImage2://删除陪玩图片2
                uploadFiles.remove("gerenUserImage2");
                if (photoList != null && photoList.size() >= 2) {
                    deleteImage(photoList.get(1).pid, R.id.clossImage2);
                }
                image2View.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shangchuan_youxijietu));
                break;
            // Same as slot 1, but for slot 3, which pairs with photoList index 2 and needs at
            // least three entries.
            case R.id.clossImage3://删除陪玩图片3
                uploadFiles.remove("gerenUserImage3");
                if (photoList != null && photoList.size() >= 3) {
                    deleteImage(photoList.get(2).pid, R.id.clossImage3);
                }
                image3View.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shangchuan_youxijietu));
                break;
            // Resets the progress to 0 and shows the dialog before starting the upload, so a
            // reused dialog never shows the previous submit's percentage. The text field content
            // is sent along with whatever files uploadFiles holds, from none to four.
            case R.id.conmteImages://确认提交
                if (progressFragment == null) {//初始化上传视图
                    prepareProgress();
                }
                progressFragment.setProgress(0);//设置初始进度
                progressFragment.show(getSupportFragmentManager(), "progress_dialog");
                //上传陪玩图片
                uploadImages(contentEdit.getText().toString());
                break;
            // Removes any pending picked video, swaps the cover back to the add-video layout and
            // destroys the view. The server is asked to delete only when a video came in through
            // videoList.
            case R.id.clossVideo://删除视频
                uploadFiles.remove("gerenUserVideo");
                videoCoverImage.setVisibility(View.GONE);
                findViewById(R.id.tiewenImageIconText).setVisibility(View.GONE);
                installVideoLayout.setVisibility(View.VISIBLE);
                videoView.onDestroy();
                if (videoList != null && !videoList.isEmpty()) {
                    deleteImage(videoList.get(0).pid, R.id.clossVideo);
                }
                break;
            case R.id.installVideo://显示
                showVideoDialog();
                break;
            // Opens a chooser for any video type under request code 4. Any exception from starting
            // it is ignored, and the dialog is dismissed either way.
            case R.id.shipxuanz://启动系统相册
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*");
                    startActivityForResult(Intent.createChooser(intent, null), 4);
                } catch (Exception e) {
                }
                if (selectDialog != null) {
                    selectDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    //设置上传进度加载
    private void prepareProgress() {
        // The stop button only resets the bar to 0 and dismisses the dialog. Calling this again
        // after creation just resets the progress.
        if (progressFragment == null) {
            progressFragment = VideoWorkProgressFragment.newInstance("提交中...");
            progressFragment.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressFragment.setProgress(0);
                    progressFragment.dismiss();
                }
            });
        }
        progressFragment.setProgress(0);
    }

    //显示上传视频弹窗
    private void showVideoDialog() {
        // Builds a new dialog on every call and replaces selectDialog, so the cancel and select
        // cases always act on the latest one.
        selectDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.wanq_items_vedio_layout, null);
        //将布局设置给Dialog
        selectDialog.setContentView(inflate);
        //取消
        cancelButton = (Button) inflate.findViewById(R.id.quxiaovoid);
        //显示相册
        selectVideoButton = (Button) inflate.findViewById(R.id.shipxuanz);
        //添加监听
        selectVideoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        //获取对话框所在的窗体
        Window dialogWindow = selectDialog.getWindow();
        //获取屏幕宽度
        int width = getResources().getDisplayMetrics().widthPixels;

        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Dialog content is the screen width minus 80 px; a 1080 px wide screen gives 1000 px.
        layoutParams.width = width - 80;
        inflate.setLayoutParams(layoutParams);
        //获得窗体对应的属性
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗体与屏幕
        lp.y = 20;
        // With bottom gravity, y = 20 raises the dialog 20 px above the bottom edge.
        dialogWindow.setAttributes(lp);
        //显示
        selectDialog.show();
    }

    /**
     * 视频-相册
     * 将文件管理器返回的图片路径转换为媒体库Uri
     */
    public static Uri resolveImageUri(Context context, Intent data) {
        Uri localUri = data.getData();
        String mineType = data.getType();
        //判断是否文件管理打开
        Boolean isfileManagerOpen = localUri.getScheme().equals(ContentResolver.SCHEME_FILE) && mineType != null && mineType.contains("image/");

        if (isfileManagerOpen) {
            String imgPath = localUri.getEncodedPath();
            if (imgPath != null) {
                // Percent-escapes in the encoded path (for example %20) are decoded so the path
                // matches the stored DATA column value.
                imgPath = Uri.decode(imgPath);

                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(<DATA column>=?)"; the path goes in as a bound argument,
                // so no quoting is needed.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=").append("?").append(")");
                Cursor cur = cr
                        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.ImageColumns._ID},
                                buff.toString(), new String[]{imgPath}, null);
                int index = 0;
                // If several rows match, the id of the last one is kept. With no rows, index stays
                // 0.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                // An id of 0 is treated as not found, and the original file Uri is returned.
                if (index != 0) {
                    Uri uri_temp = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    if (uri_temp != null) {
                        localUri = uri_temp;
                        Log.i("urishi", localUri.toString());
                    }
                }
            }
        }

        return localUri;
    }

    /**
     * 根据Uri获取文件路径
     */
    private String getPathFromUri(Uri uri) {
        // Reads the DATA column from the first row of a managed query on the given content Uri.
        // Request code 4 uses this for non-file Uris to get a real path that File can open.
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        img_path = cursor.getString(column_index);
        return img_path;
    }

    /**
     * 将裁剪后的图片保存到文件对应的目录
     * 将输出的图片保存到本地文件
     */
    public File saveBitmap(Bitmap bitmap, File photoFile) {
        // Writes the bitmap as JPEG at quality 100 and returns the same File on success. If the
        // file cannot be opened or written, the IOException is printed and null is returned.
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(photoFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return photoFile;
    }

    /**
     * 用户上传陪玩图片
     */
    private void uploadImages(final String content) {
        // Sends a multipart upload of the request params (including content) and every file in
        // uploadFiles, keyed by slot name or "gerenUserVideo". Any exception while starting the
        // request is printed and the progress dialog stays as it was.
        try {
            HttpClient.getInstance(this).upload("http://app.example/api/tusersApi/uploadUserImage",
                    RequestParams.getInstance(GrenPeiWanBjActivity.this).uploadImageParams(content), uploadFiles, new ProgressCallback() {
                        @Override //上传进度加载
                        public void onProgress(long writeBytes, long totalBytes, boolean done) {
                            // Multiplies before dividing so the integer percentage is not
                            // truncated to 0, and long arithmetic keeps 100 × bytes from
                            // overflowing. For example, 524288 bytes written of 2097152 gives
                            // 52428800 / 2097152 = 25.
                            int progress = (int) ((100 * writeBytes) / totalBytes);
                            progressFragment.setProgress(progress);//进度加载
                        }
                    }, new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                Log.i("6188", "-result-->>" + response);
                                JSONObject object = new JSONObject(response);
                                // The server's msg is always toasted through the handler (what =
                                // 1). A result of 0 also closes the screen, and any other result
                                // leaves it open for another try.
                                int result = object.getInt("result");
                                Message newMsg = Message.obtain();
                                newMsg.obj = object.getString("msg").toString();
                                newMsg.what = 1;
                                handler.sendMessage(newMsg);
                                if (result == 0) {
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String response) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户删除陪玩图片
     */
    private void deleteImage(final String pid, final int viewId) {
        // Posts the pid to the delete endpoint. When the response's result is 1, it maps the close
        // button id that triggered the call to a handler message: 2, 3 or 4 for image slots 1 to
        // 3, and 5 for the video. Other results and parse errors change nothing on screen.
        try {
            HttpClient.getInstance(this).post("http://app.example/api/tusersApi/deleteUserImage",
                    RequestParams.getInstance(GrenPeiWanBjActivity.this).deleteImageParams(pid), new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                Log.i("6188", "-删除图片result-->>" + response);
                                JSONObject object = new JSONObject(response);
                                int result = object.getInt("result");
                                if (result == 1) {
                                    switch (viewId) {//判断
                                        case R.id.clossImage1:
                                            Log.i("6188", "-删除图片result2-->>2");
                                            handler.sendEmptyMessage(2);//陪玩刷新
                                            break;
                                        case R.id.clossImage2:
                                            Log.i("6188", "-删除图片result3-->>3");
                                            handler.sendEmptyMessage(3);//陪玩刷新
                                            break;
                                        case R.id.clossImage3:
                                            Log.i("6188", "-删除图片result4-->>4");
                                            handler.sendEmptyMessage(4);//陪玩刷新
                                            break;
                                        case R.id.clossVideo:
                                            Log.i("6188", "-删除视频result4-->>4");
                                            handler.sendEmptyMessage(5);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String response) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //启动相机相册
    @Override
    public void onPictureSelected(View sender, int which) {
        // Popup item index: 0 opens the camera, 1 opens the gallery, and 2 just hides the popup.
        switch (which) {
            case 0://拍照
                takePhoto();
                break;
            case 1://相册
                pickPhoto();
                break;
            case 2://取消
                imagePicker.hidePopup();
                break;
            default:
                break;
        }
    }

    //获取权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Request codes 101 and 102 rerun pickPhoto and takePhoto when the first permission is
        // granted. A denial or an empty result does nothing, and other codes go to the superclass.
        switch (requestCode) {
            case 101: //图册权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //获取图册权限
                    pickPhoto();
                }
                return;
            case 102://相机权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //获取相机权限
                    takePhoto();
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //监听相册上传图片选择
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 0 is a gallery pick and 1 is a camera capture, both routed into
        // cropImage; UCrop.REQUEST_CROP delivers the crop; 4 is a picked video. Cancelled results
        // skip all of these, apart from the crop-error branch. The superclass is always called
        // last.
        if (resultCode == RESULT_OK) {// 当请求返回为确定
            switch (requestCode) {
                case 0: //相册回调
                    // The gallery returns the chosen image's Uri in the result data, while the
                    // camera case reads the file it was told to write.
                    cropImage(data.getData());
                    break;
                case 1: //相机回调
                    cropImage(Uri.fromFile(new File(photoTempPath)));
                    break;
                case UCrop.REQUEST_CROP:
                    //处理裁剪结果
                    handleCropResult(data);
                    break;
                case 4://上传视频获取相册
                    try {
                        File oldUri = null;
                        Uri audioUri = resolveImageUri(this, data);
                        // A Uri string starting with "file" is converted to a File through
                        // java.net.URI. Anything else is resolved to a filesystem path through
                        // MediaStore.
                        if (audioUri.toString().indexOf("file") == 0) {
                            oldUri = new File(new URI(audioUri.toString()));
                            savePath = oldUri.getPath();
                        } else {
                            savePath = getPathFromUri(audioUri);
                            oldUri = new File(savePath);
                        }
                        // A path that does not exist is skipped silently. Size is checked against
                        // 1024 × 1024 × 100 = 104857600 bytes; a larger file is not added to
                        // uploadFiles and gets no preview.
                        if (oldUri.exists()) {
                            Log.i("6188", "---video----path-->>" + savePath);
                            long videoSize = oldUri.length();//获取视频大小
                            //计算视频大小
                            if (videoSize > 1024 * 1024 * 100) {//确认视频大小
                            } else {
                                // Stored under a fixed key, so a second pick replaces the first;
                                // clossVideo removes the same key.
                                uploadFiles.put("gerenUserVideo", oldUri);
                                videoCoverImage.setVisibility(View.VISIBLE);
                                findViewById(R.id.tiewenImageIconText).setVisibility(View.VISIBLE);
                                installVideoLayout.setVisibility(View.GONE);
                                videoView.showLog(false);
                                // Same player setup as in onCreate, except that it plays the local
                                // file's absolute path.
                                final TXVodPlayer vodPlayer = new TXVodPlayer(this);
                                vodPlayer.setPlayerView(videoView);
                                //监听视频加载状态
                                vodPlayer.setVodListener(new ITXVodPlayListener() {
                                    @Override
                                    public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                                        if (i == 2006) {//播放结束
                                            videoView.onResume();
                                            vodPlayer.resume();
                                        }
                                        if (i == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {//视频开始播放
                                            vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
                                            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                                            DisplayMetrics metrics = new DisplayMetrics();
                                            wm.getDefaultDisplay().getMetrics(metrics);
                                            int screenHeight = metrics.heightPixels;
                                            //视频高度是否大于手机高度一半
                                            if (vodPlayer.getHeight() > screenHeight / 2) {
                                                vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                                            } else {
                                                vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                                            }
                                            videoView.onResume();
                                            vodPlayer.resume();
                                        }
                                    }

                                    @Override
                                    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {//视频加载状态

                                    }
                                });
                                vodPlayer.enableHardwareDecode(false);//启动或停止硬解码
                                vodPlayer.setAutoPlay(false);//设置自动播放
                                vodPlayer.startPlay(oldUri.getAbsolutePath());// 开始播放
                                //播放暂停
                                videoCoverImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        videoCoverImage.setVisibility(View.GONE);//设置视频封面
                                        findViewById(R.id.tiewenImageIconText).setVisibility(View.GONE);
                                        videoView.onResume();//视频加载
                                        vodPlayer.resume();//视频播放
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while resolving, reading or previewing the video ends up
                        // here, and only a short toast is shown.
                        Toast.makeText(GrenPeiWanBjActivity.this, "视频读取失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {// 裁剪出错
            handleCropError(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择相册照片裁切
     */
    public void cropImage(Uri uri) {
        // Crops to a square (1:1) no larger than 700 × 500 and writes the result to cropUri in the
        // cache directory. That file name is fixed, so each crop overwrites the last. The result
        // comes back under UCrop.REQUEST_CROP.
        UCrop.of(uri, cropUri).withAspectRatio(1, 1).withMaxResultSize(700, 500).withTargetActivity(CropActivity.class)
                .start(GrenPeiWanBjActivity.this);
    }

    /**
     * 调用系统相机
     */
    private void takePhoto() {
        // The camera writes the full-size image to photoTempPath through EXTRA_OUTPUT, so request
        // code 1 reads the file rather than the intent data.
        imagePicker.hidePopup();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = new File(photoTempPath);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(cameraIntent, 1);
    }

    /**
     * 启动系统相册
     */
    private void pickPhoto() {
        // Picks from external images; the selected Uri arrives in the result data under request
        // code 0.
        imagePicker.hidePopup();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 打开相册
        startActivityForResult(intent, 0);
    }

    /**
     * 获取上传图片回调
     */
    public void setOnPictureSelectedListener(RenZhengActivity.PictureSelectedListener listener) {
        // Replaces the previous listener; only one slot can be waiting for a crop result at a
        // time.
        pictureListener = listener;
    }

    /**
     * 处理裁切返回结果
     */
    private void handleCropResult(Intent result) {
        // The temporary camera file is deleted first, whichever source the crop came from. If the
        // bitmap cannot be loaded, the exception is printed and the listener still receives null.
        deleteTempPhoto();
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null && pictureListener != null) { //裁切成功
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            pictureListener.onPictureSelected(resultUri, bitmap);
        } else { //裁切失败
            Toast.makeText(GrenPeiWanBjActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除拍照临时文件
     */
    private void deleteTempPhoto() {
        File tempFile = new File(photoTempPath);
        // Only an existing regular file is deleted, and the delete result is ignored.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * 裁切失败
     */
    private void handleCropError(Intent result) {
        // Prefers UCrop's own error message and falls back to the generic text when no error was
        // attached.
        deleteTempPhoto();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(GrenPeiWanBjActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else { //裁切失败
            Toast.makeText(GrenPeiWanBjActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    //内部工具类
    private class ImageHandler extends Handler {
        /**
         * what 1 toasts the server message in obj. Codes 2 to 4 restore the placeholder in image
         * slots 1 to 3 after the server confirms a delete. Other codes are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // obj must be non-null here; uploadImages always sets it from the response's
                    // msg.
                    Toast.makeText(GrenPeiWanBjActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 2://删除图片逻辑1
                    image1View.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shangchuan_youxijietu));
                    break;
                case 3://删除图片逻辑2
                    image2View.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shangchuan_youxijietu));
                    break;
                case 4://删除图片逻辑3
                    image3View.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shangchuan_youxijietu));
                    break;
                default:
                    break;
            }
        }
    }
}
