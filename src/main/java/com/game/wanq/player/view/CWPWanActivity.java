/*
 * Builds a form where the user picks a game, then an area and a stage from a bottom wheel dialog,
 * types a game ID and a position, attaches a cropped picture, and submits everything in one
 * request with files. Each picker button posts to the server, refills the shared itemNames list
 * alongside a matching model list, and sends a message to PickerHandler. PickerHandler sets
 * exactly one of the hasGames, hasAreas and hasStages flags and opens the dialog, and those flags
 * then route a wheel selection into the matching selected pid and label. Pictures go from camera
 * or gallery to UCrop, which writes to cropUri, and then to handleCropResult, which hands the
 * decoded bitmap to pictureListener. Areas and stages are requested with selectedGamePid, so
 * choosing a game comes first.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.model.bean.TAccompanyGame;
import com.game.wanq.player.model.bean.TAccompanyGameArea;
import com.game.wanq.player.model.bean.TAccompanyGamePg;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.whget.PicturePickerPopup;
import com.kevin.crop.UCrop;
import com.wanq.create.player.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own click listener for both the page and dialog buttons, its own picture popup
 * listener and its own wheel listener, so every callback reads and writes the same instance
 * fields.
 */
public class CWPWanActivity extends Activity implements View.OnClickListener, PicturePickerPopup.OnPictureSelectedListener, OnItemSelectedListener {

    /**
     * Recreated by every showPickerDialog call; confirm and cancel dismiss only the latest
     * instance.
     */
    private Dialog dialog;
    private TextView cancelView;
    private TextView confirmView;
    /**
     * Wheel of the dialog shown most recently; the confirm button reads its current item from
     * here.
     */
    private LoopView loopView;

    private TextView gameSelectView;
    private TextView areaSelectView;
    private TextView stageSelectView;

    /**
     * All three are false until the first list loads; after that, PickerHandler leaves exactly one
     * true, and onItemSelected uses it to decide which list a wheel position indexes.
     */
    private boolean hasGames;
    private boolean hasAreas;
    private boolean hasStages;

    private PrefsHelper preferences;

    /**
     * Server pids of the current choices; the submit button sends nothing while any of them is
     * empty, and choosing a different game clears the area and stage pids.
     */
    private String selectedGamePid;
    private String selectedAreaPid;
    private String selectedStagePid;

    /**
     * Names of whichever list loaded last; index i here and index i in games, areas or stages
     * describe the same entry, because each loader clears this list and appends a name and a model
     * together.
     */
    private ArrayList<String> itemNames;
    private ArrayList<TAccompanyGame> games;
    private ArrayList<TAccompanyGameArea> areas;
    private ArrayList<TAccompanyGamePg> stages;

    // Picture process
    private PicturePickerPopup actionSheet;
    /**
     * The camera writes here, startCrop reads this file, and it is deleted after both a crop
     * success and a crop error.
     */
    private String cameraPath;
    /**
     * Crop output in the app cache; every crop overwrites this same file.
     */
    private Uri cropUri;
    private String picturePath;
    /**
     * Set when the picture view is tapped; when it is null, a finished crop only shows the failure
     * toast.
     */
    private RenZhengActivity.PictureSelectedListener pictureListener;

    private ImageView authImage;

    private EditText positionInput, gameIdInput;

    /**
     * The latest successful crop's file is kept here, and the whole list is uploaded with the
     * submit request.
     */
    private List<File> cropFiles;

    /**
     * Created in onCreate, so it is bound to the main looper and handleMessage builds the dialog
     * on the UI thread, whatever thread sends the message.
     */
    private PickerHandler handler;

    private LinearLayout backButton;
    private ImageView nextButton;

    /**
     * Wires every view to this activity's onClick and fixes the camera and crop file locations
     * before any picture can be taken.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_gren_cwpw_layout);

        preferences = PrefsHelper.getInstance(this);

        handler = new PickerHandler();
        itemNames = new ArrayList<>();

        cropFiles = new ArrayList<>();

        cropUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
        cameraPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpeg";
        actionSheet = new PicturePickerPopup(this);
        actionSheet.setOnSelectedListener(this);

        backButton = findViewById(R.id.anlifanhui);
        backButton.setOnClickListener(this);

        gameSelectView = findViewById(R.id.youxixuanzhe);
        gameSelectView.setOnClickListener(this);

        areaSelectView = findViewById(R.id.youxiqufu);
        areaSelectView.setOnClickListener(this);

        stageSelectView = findViewById(R.id.youxiduanwei);
        stageSelectView.setOnClickListener(this);

        authImage = findViewById(R.id.peiwanImageRZ);
        authImage.setOnClickListener(this);

        nextButton = findViewById(R.id.xiayibu);
        nextButton.setOnClickListener(this);

        gameIdInput = findViewById(R.id.youxiID);
        positionInput = findViewById(R.id.youxiSCHANG);
    }

    @Override
    public void onClick(View v) {
        // One dispatcher for the page buttons and for the picker dialog's confirm and cancel
        // buttons, which showPickerDialog also points at this activity.
        switch (v.getId()) {
            case R.id.anlifanhui :
                finish();
                break;
            case R.id.youxixuanzhe :
                // The user id is read from preferences; an empty string is sent when none is
                // stored.
                loadGames(preferences.getString(preferences.userIdKey, ""));
                break;
            case R.id.youxiqufu :
                // Both area and stage requests carry selectedGamePid, which is null until a game
                // is chosen.
                loadAreas();
                break;
            case R.id.youxiduanwei :
                loadStages();
                break;
            // Confirm applies the item the wheel currently shows, even if it was never scrolled.
            case R.id.queren : {
                // A list that loads with zero entries still opens the dialog, so this check keeps
                // onItemSelected from indexing an empty list.
                if (!itemNames.isEmpty()) {
                    onItemSelected(loopView.getSelectedItem());
                }
                if (null != dialog)
                    dialog.dismiss();
            }
                break;
            case R.id.quxiao :
                if (null != dialog)
                    dialog.dismiss();
                break;
            // Checks run in the order game ID, position, game, area, stage; the first empty one
            // shows its toast and breaks, so at most one message appears and nothing is sent. The
            // picture is not part of these checks, and cropFiles is passed as it is.
            case R.id.xiayibu : {
                String gameId = gameIdInput.getText().toString().trim();
                if (TextUtils.isEmpty(gameId)) {
                    Toast.makeText(this, "请输入游戏ID", Toast.LENGTH_SHORT).show();
                    break;
                }
                String position = positionInput.getText().toString().trim();
                if (TextUtils.isEmpty(position)) {
                    Toast.makeText(this, "请输入擅长位置", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(selectedGamePid)) {
                    Toast.makeText(this, "请选择认证游戏", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(selectedAreaPid)) {
                    Toast.makeText(this, "请选择游戏区服", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(selectedStagePid)) {
                    Toast.makeText(this, "请选择游戏段位", Toast.LENGTH_SHORT).show();
                    break;
                }

                submitUpdate(selectedGamePid, selectedAreaPid, selectedStagePid, gameId, position);
            }
                break;
            case R.id.peiwanImageRZ :
                // Shows the picture popup, then installs the listener that handleCropResult calls
                // once a crop finishes.
                actionSheet.showAtBottom(this);
                this.setOnPictureSelectedListener(new RenZhengActivity.PictureSelectedListener() {
                    @Override
                    public void onPictureSelected(Uri fullPhotoUri, Bitmap bitmap) {
                        authImage.setImageBitmap(bitmap);
                        // getEncodedPath keeps percent escapes, so Uri.decode turns the path back
                        // into a real file name before it becomes a File.
                        String photoPath = fullPhotoUri.getEncodedPath();
                        picturePath = Uri.decode(photoPath);
                        // Clearing first keeps at most one file in the upload list, however many
                        // times a picture is chosen.
                        cropFiles.clear();
                        cropFiles.add(new File(picturePath));
                    }
                });
                break;
            default: break;
        }
    }

    /**
     * Called by the wheel listener and by the confirm button; it writes only to the list whose
     * flag is true. Repeating a call with the same position leaves the same pid and label, so
     * applying the shown item again on confirm changes nothing.
     */
    @Override
    public void onItemSelected(int position) {
        if (hasGames) {
            selectGame(position);
        }
        if (hasAreas) {
            areaSelectView.setText(itemNames.get(position));
            selectedAreaPid = areas.get(position).pid;
        }
        if (hasStages) {
            stageSelectView.setText(itemNames.get(position));
            selectedStagePid = stages.get(position).pid;
        }
        Toast.makeText(this, selectedGamePid, Toast.LENGTH_SHORT);
    }

    /**
     * Only a change of game clears the area and stage pids and resets their labels, because those
     * pids came from the previous game's lists. Example: with game A and an area chosen, picking A
     * again keeps the area, while picking B clears it.
     */
    private void selectGame(int position) {
        String pid = games.get(position).pid;
        if (!TextUtils.equals(selectedGamePid, pid)) {
            selectedAreaPid = null;
            selectedStagePid = null;
            areaSelectView.setText("选择区服");
            stageSelectView.setText("选择段位");
        }
        gameSelectView.setText(itemNames.get(position));
        selectedGamePid = pid;
    }

    @Override
    public void onPictureSelected(View ancor, int action) {
        switch (action) {
            case 0 :
                openCamera();
                break;
            case 1 :
                openGallery();
                break;
            case 2 :
                actionSheet.hidePopup();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101 : {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
            }
                break;
            case 102 : {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
            }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch runs only when resultCode is RESULT_OK. A crop error arrives as result
        // code 96 for request code 69.
        if (resultCode == RESULT_OK) {
            // Camera results (request 1) and gallery results (request 0) both go to startCrop, and
            // the crop then reports back here under UCrop.REQUEST_CROP.
            switch (requestCode) {
                case 1 : {
                    // The camera wrote to cameraPath instead of returning data, so the crop source
                    // is rebuilt from that path.
                    startCrop(Uri.fromFile(new File(cameraPath)));
                }
                    break;
                case 0 : {
                    // The gallery returns the chosen picture's uri in the result intent.
                    startCrop(data.getData());
                }
                    break;
                // crop finished
                case UCrop.REQUEST_CROP : {
                    handleCropResult(data);
                }
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * start crop picture with 3:2
     * @param sourceUri The picture original uri
     */
    public void startCrop(Uri sourceUri) {
        // Always writes to cropUri and opens CropActivity; with a 3:2 ratio and a 720 by 720
        // limit, a large source comes out at most 720 wide and 480 high.
        UCrop.of(sourceUri, cropUri)
                .withAspectRatio(3.0f, 2.0f)
                .withMaxResultSize(720, 720)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    /**
     * Open camera to take picture
     */
    private void openCamera() {
        // Both openers close the popup before starting the external activity.
        actionSheet.hidePopup();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera save the full picture at cameraPath, which is why the
        // result branch reads that file rather than the intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
        // Request code 1 selects the camera branch in onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * Open gallery to select picture
     */
    private void openGallery() {
        actionSheet.hidePopup();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 0 selects the gallery branch in onActivityResult.
        startActivityForResult(intent, 0);
    }

    /**
     * Listen picture select finish, then do next
     */
    public void setOnPictureSelectedListener(RenZhengActivity.PictureSelectedListener listener) {
        this.pictureListener = listener;
    }

    /**
     * Handle crop result, if get picture uri then deliver to next callback
     * with notify picture select finished
     */
    private void handleCropResult(Intent data) {
        // Runs for gallery sources too; then it removes only a camera file left over from an
        // earlier capture, if one exists.
        deleteCameraFile();
        final Uri uri = UCrop.getOutput(data);
        if (null != uri && null != pictureListener) {
            Bitmap bitmap = null;
            try {
                // If reading fails, the stack trace is logged and the listener still runs, with a
                // null bitmap.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            pictureListener.onPictureSelected(uri, bitmap);
        } else {
            // Reached when the crop gave no uri or no picture listener has been set.
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Delete the original camera picture
     */
    private void deleteCameraFile() {
        final File cameraFile = new File(cameraPath);
        if (cameraFile.exists() && cameraFile.isFile()) {
            cameraFile.delete();
        }
    }

    /**
     * Handle crop picture error, show the error message
     */
    private void handleCropError(Intent data) {
        deleteCameraFile();
        // Shows the crop library's error message when it supplies one, and a generic toast
        // otherwise.
        final Throwable cropError = UCrop.getError(data);
        if (null != cropError) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 选择器Handler
     */
    private class PickerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1 : {
                    hasGames = true;
                    hasAreas = false;
                    hasStages = false;
                    showPickerDialog();
                }
                break;
                case 2 : {
                    hasGames = false;
                    hasAreas = true;
                    hasStages = false;
                    showPickerDialog();
                }
                break;
                case 3 : {
                    hasGames = false;
                    hasAreas = false;
                    hasStages = true;
                    showPickerDialog();
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * 显示选择器
     */
    private void showPickerDialog() {
        // Builds a new bottom dialog on each call over the current itemNames, starting at index 0
        // without looping; cancel and confirm go back to onClick.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.wanq_gerenxuanz_pxu, null);
        dialog.setContentView(contentView);

        cancelView = contentView.findViewById(R.id.quxiao);
        confirmView = contentView.findViewById(R.id.queren);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        loopView = contentView.findViewById(R.id.loopView);
        loopView.setListener(this);
        loopView.setItems(itemNames);
        loopView.setInitPosition(0);
        loopView.setNotLoop();
        loopView.setTextSize(20f);

        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width so it spans the bottom edge.
        params.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(params);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    /**
     * 加载当前认证的游戏
     */
    private void loadGames(String userId) {
        // Posts the user id, and on result 0 rebuilds games and itemNames together, then sends
        // message 1. A non-zero result or a failed request opens nothing and leaves the earlier
        // selections untouched.
        try {
            HttpClient.getInstance(this).post("https://app.example/api/tusersaccompanyApi/accompanyGame", RequestParams.getInstance(this).forUser(userId), new ResponseCallback() {
                @Override
                public void onSuccess(String body) {
                    try {
                        Log.i("6188", "-游戏名称result-->>" + body);
                        final JSONObject object = new JSONObject(body);
                        // getInt throws when result is missing or not a number, and the outer
                        // catch only logs it.
                        int result = object.getInt("result");
                        if (result == 0) {
                            // A new list replaces games only after result 0, so an earlier list
                            // stays in place when the server answers with another code.
                            games = new ArrayList<>();
                            itemNames.clear();
                            JSONArray datas = object.getJSONArray("datas");
                            if (null != datas) {
                                for (int i = 0; i < datas.length(); i++) {
                                    JSONObject data = datas.getJSONObject(i);
                                    // A missing pid, game or gameLogo field is logged and becomes
                                    // an empty string, so the entry is still listed rather than
                                    // dropped.
                                    String gamePid = "";
                                    try {
                                        gamePid = data.getString("pid");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    String gameName = "";
                                    try {
                                        gameName = data.getString("game");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    String gameLogo = "";
                                    try {
                                        gameLogo = data.getString("gameLogo");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Name and model are appended together so their indices stay
                                    // aligned for onItemSelected.
                                    itemNames.add(gameName);
                                    TAccompanyGame cag = new TAccompanyGame(gamePid, gameName, gameLogo);
                                    games.add(cag);
                                }
                                // Sent even when datas has no entries, which opens an empty
                                // picker.
                                handler.sendEmptyMessage(1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载游戏区服
     * 通过上级游戏Pid加载下级区服名称
     */
    private void loadAreas() {
        // Same flow as loadGames, keyed by selectedGamePid; each entry keeps its own pid, the
        // agpid field and the area name, and a full load sends message 2.
        try {
            HttpClient.getInstance(this).post("https://app.example/api/tusersaccompanyApi/accompanyGameArea",
                    RequestParams.getInstance(this).gameIdParams(selectedGamePid),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String body) {
                            try {
                                Log.i("6188", "-result-->>" + body);
                                final JSONObject object = new JSONObject(body);
                                int result = object.getInt("result");
                                if (result == 0) {
                                    // Replaced only after result 0, so a request that fails keeps
                                    // the previous areas.
                                    areas = new ArrayList<>();
                                    itemNames.clear();
                                    JSONArray datas = object.getJSONArray("datas");
                                    if (null != datas) {
                                        for (int i = 0; i < datas.length(); i++) {
                                            JSONObject data = datas.getJSONObject(i);
                                            String pid = "";
                                            try {
                                                pid = data.getString("pid");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            String area = "";
                                            try {
                                                area = data.getString("area");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            String agpid = "";
                                            try {
                                                agpid = data.getString("agpid");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // Appended in step with areas so a wheel position
                                            // indexes both.
                                            itemNames.add(area);
                                            TAccompanyGameArea cag = new TAccompanyGameArea(pid, agpid, area);
                                            areas.add(cag);
                                        }
                                        // Sent even for an empty datas array, which opens an empty
                                        // picker.
                                        handler.sendEmptyMessage(2);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载游戏段位
     * 同理此处通过上级游戏Pid加载下级段位
     */
    private void loadStages() {
        // Mirrors loadAreas with the same selectedGamePid parameter, reading pid, agpid and pg
        // into stages and sending message 3.
        try {
            HttpClient.getInstance(this).post("https://app.example/api/tusersaccompanyApi/accompanyGamePg",
                    RequestParams.getInstance(this).gameIdParams(selectedGamePid),
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(String body) {
                            try {
                                Log.i("6188", "-result-->>" + body);
                                final JSONObject object = new JSONObject(body);
                                int result = object.getInt("result");
                                if (result == 0) {
                                    stages = new ArrayList<>();
                                    itemNames.clear();
                                    JSONArray datas = object.getJSONArray("datas");
                                    if (null != datas) {
                                        for (int i = 0; i < datas.length(); i++) {
                                            JSONObject data = datas.getJSONObject(i);
                                            String pid = "";
                                            try {
                                                pid = data.getString("pid");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            String agpid = "";
                                            try {
                                                agpid = data.getString("agpid");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            String pg = "";
                                            try {
                                                pg = data.getString("pg");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Appended in step with stages so a wheel position
                                            // indexes both.
                                            itemNames.add(pg);
                                            TAccompanyGamePg cag = new TAccompanyGamePg(pid, agpid, pg);
                                            stages.add(cag);
                                        }
                                        handler.sendEmptyMessage(3);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交数据更新
     */
    private void submitUpdate(String gameType, String gameArea, String gamePg, String gameId, String strong) {
        // Sends the three selected pids, the typed game ID and the position as parameters, with
        // cropFiles attached as files.
        try {
            HttpClient.getInstance(this).postWithFiles("https://app.example/api/tusersaccompanyApi/accompanyUpdate",
                    RequestParams.getInstance(this).forUpdate(gameType, gameArea, gamePg, gameId, strong),
                    cropFiles, new ResponseCallback() {
                        @Override
                        public void onSuccess(String body) {
                            try {
                                Log.i("6188", "--result-->>" + body);
                                final JSONObject object = new JSONObject(body);
                                int result = object.getInt("result");
                                // The activity closes only on result 0; any other answer or a
                                // failed request keeps the form open with its values and shows no
                                // message.
                                if (result == 0) {
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
