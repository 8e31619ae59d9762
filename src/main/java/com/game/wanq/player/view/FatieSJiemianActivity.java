/*
 * Screen for composing a forum post as an ordered list of text, image and video blocks, then
 * publishing it. Toolbar clicks add blocks. Text blocks are added at once. Images go through pick
 * or capture, then crop, then a base64 upload. Videos go through a picker and a multipart upload.
 * Each upload callback sends its returned URL to MessageHandler, which appends the block and
 * refreshes the list. Typing a game name runs a label search that fills a dropdown, and choosing
 * an entry sets forumId and the game icon. Publishing joins the blocks into HTML in list order,
 * URL-encodes it, and posts it with tabType, videoType and forumId.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.FtieTextRecycleAdapter;
import com.game.wanq.player.model.LabelAdapter2;
import com.game.wanq.player.model.PostAdapter;
import com.game.wanq.player.model.bean.FtieBean;
import com.game.wanq.player.model.bean.TLabel;
import com.game.wanq.player.model.bean.TieWenBean;
import com.game.wanq.player.view.whget.MyListView;
import com.game.wanq.player.view.whget.MyRecyclerView;
import com.game.wanq.player.view.whget.OnegoGridLayoutManager;
import com.wanq.create.player.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is the click listener for the toolbar and for both bottom dialogs, and the text
 * watcher and editor-action listener for the game name field. onClick therefore switches on view
 * ids from the main layout and from the dialog layouts alike.
 */
public class FatieSJiemianActivity extends Activity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    private ImageView gameIcon , forumIcon;
    private android.widget.EditText gameNameInput,titleInput;
    private LinearLayout textPostLayout,imagePostLayout,videoPostLayout;
    private TextView gameTab,forumTab;
    private LinearLayout gameLayout, forumLayout;
    private LinearLayout backLayout,publishLayout;
    private  LabelAdapter2 labelAdapter;
    private List<TLabel> labelList;
    /**
     * Backs the forum picker list that createForumView binds; message 7 refreshes it in place.
     */
    private List<TieWenBean> forumList;
    /**
     * Post blocks in display order, which is also the order they take in the published HTML;
     * showType 1 is text, 2 is an image URL and 3 is a video URL held in contextUrl.
     */
    private List<FtieBean> postItems;
    private MyListView labelListView;
    private MessageHandler uiHandler;
    private FtieTextRecycleAdapter postAdapter;
    private MyRecyclerView postRecyclerView;
    private PopupWindow labelPopup,forumPopup;
    private PostAdapter forumAdapter;
    private TextView forumNameText;
    /**
     * Set to false when a label is chosen, so the following setText on gameNameInput does not
     * start another search. Set back to true only when the field becomes empty.
     */
    private boolean allowSearch = true;


    //-------------图片添加--------
    private Bitmap pendingBitmap;
    /**
     * Both dialogs are rebuilt on every show, so these fields always refer to the most recently
     * shown instances.
     */
    private Dialog iconDialog,videoDialog;
    private Button albumButton,cameraButton,cancelButton,chooseVideoButton,cancelVideoButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        labelList=new ArrayList<>();
        forumList=new ArrayList<>();
        postItems=new ArrayList<>();
        // Created here on the main thread, so the handler runs its messages on the main looper.
        // Network callbacks route all view work through it.
        uiHandler=new MessageHandler();
        // Read before the layout is set because the visibility choices at the end of onCreate
        // depend on it; a missing extra gives 0.
        videoType=getIntent().getIntExtra("videoType",0);
        setContentView(R.layout.wanq_fatiesan_layout);
        backLayout=(LinearLayout)findViewById(R.id.anlifanhui);
        backLayout.setOnClickListener(this);
        gameIcon=(ImageView)findViewById(R.id.ganmenIcon);
        titleInput=(EditText)findViewById(R.id.biaotifatieText);
        gameNameInput=(EditText)findViewById(R.id.SGetGame);
        gameNameInput.setOnEditorActionListener(this);
        gameNameInput.addTextChangedListener(this);
        textPostLayout=(LinearLayout)findViewById(R.id.fatieText);
        textPostLayout.setOnClickListener(this);
        imagePostLayout=(LinearLayout)findViewById(R.id.fatieImage);
        imagePostLayout.setOnClickListener(this);
        videoPostLayout=(LinearLayout)findViewById(R.id.vodieLayout);
        videoPostLayout.setOnClickListener(this);
        postRecyclerView=(MyRecyclerView)findViewById(R.id.fatieRecycLer);
        // A single-column vertical grid, so blocks stack one per row in list order.
        postRecyclerView.setLayoutManager(new OnegoGridLayoutManager(this,1,OnegoGridLayoutManager.VERTICAL,false));
        postRecyclerView.setHasFixedSize(true);
        postAdapter=new FtieTextRecycleAdapter(this,postItems);
        postRecyclerView.setAdapter(postAdapter);
        gameTab=(TextView)findViewById(R.id.youxiTitle);
        gameTab.setOnClickListener(this);
        forumTab=(TextView)findViewById(R.id.luntanTitle);
        forumTab.setOnClickListener(this);
        // The forum tab starts selected, with forumId preset to the same default id that tapping
        // the forum tab restores.
        forumTab.setSelected(true);
        forumId="8a2896d96707233201670725a34d0000";
        publishLayout=(LinearLayout)findViewById(R.id.fabuLayout);
        publishLayout.setOnClickListener(this);

        gameLayout=(LinearLayout)findViewById(R.id.youxiLayout);
        forumLayout=(LinearLayout)findViewById(R.id.luntanLayout);

        forumIcon=(ImageView)findViewById(R.id.luntanIcon);
        forumNameText=(TextView)findViewById(R.id.SGetLuntan);

        Glide.with(getApplicationContext()).load("http://media2.forum.example/tforum/icon/20181112165933.jpg").diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(forumIcon);
        // videoType 2 leaves only the image button, 0 hides just the video button, and any other
        // value keeps all three block buttons.
        if(videoType==2){
            videoPostLayout.setVisibility(View.GONE);
            textPostLayout.setVisibility(View.GONE);
        }else if(videoType==0){
            videoPostLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.anlifanhui:
                finish();
                break;
            case R.id.youxiTitle:
                gameTab.setSelected(true);
                forumTab.setSelected(false);
                gameLayout.setVisibility(View.VISIBLE);
                forumLayout.setVisibility(View.GONE);
                // tabType is sent as the first argument of insertForum; forumId keeps the last
                // game label picked, or the default if none was picked.
                tabType=1;
                break;
            case R.id.luntanTitle:
                gameTab.setSelected(false);
                forumTab.setSelected(true);
                gameLayout.setVisibility(View.GONE);
                forumLayout.setVisibility(View.VISIBLE);
                // Switching back to the forum tab discards any game label pid and restores the
                // default forum id.
                forumId="8a2896d96707233201670725a34d0000";
                tabType=0;
                break;
            case R.id.fatieText:
                // Appends a text block with placeholder text, then installs the adapter listener.
                // The listener is replaced on every tap, but each copy behaves the same.
                // onTextSubmit writes edited text into the block at that adapter position, and
                // onTextEmpty removes the block and hides the keyboard.
                postItems.add(new FtieBean(1,"我说了一句话"));
                postAdapter.setListener(new FtieTextRecycleAdapter.FtieListener() {
                    @Override
                    public void onTextSubmit(Object o, int ption) {
                        FtieBean bean=postItems.get(ption);
                        bean.contextUrl=(String) o;
                    }

                    @Override
                    public void onTextEmpty(Object o, int ption) {
                            postItems.remove(ption);
                            postAdapter.notifyDataSetChanged();
                        InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
                postAdapter.notifyDataSetChanged();
                break;
            case R.id.fatieImage:
                showIconDialog();
                break;
            case R.id.xiangce:
                iconDialog.dismiss();
                // Request 1 returns the picked image URI, which onActivityResult sends to
                // cropImage.
                Intent typeImage = new Intent(Intent.ACTION_PICK, null);
                typeImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(typeImage, 1);
                break;
            case R.id.paizao:
                iconDialog.dismiss();
                try {
                    // The camera writes to head.png in external storage under request 2.
                    // onActivityResult rebuilds the same path to crop it. If the camera cannot
                    // start, the exception is caught and shown as a permission toast.
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "head.png")));
                    startActivityForResult(intent, 2);
                } catch (Exception e) {
                    Toast.makeText(this, "相机无法启动，请先开启相机权限", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.quxiao:
                iconDialog.dismiss();
                break;
            case R.id.fabuLayout:
                // Publishing with no blocks returns silently, before the title is checked.
                if(postItems.isEmpty()){
                    return;
                }
                postTitle=titleInput.getText().toString();
                if(TextUtils.isEmpty(postTitle)){
                    Toast.makeText(this,"请设置标题!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds the body by wrapping each block in a paragraph. Text is HTML-escaped,
                // while image and video URLs replace the template placeholder. For example, blocks
                // [text "a<b", image U] give "<p>a&lt;b</p><p><img src=\"U\" .../></p>". Blocks
                // with any other showType add nothing.
                postContent="";
                for(int i=0;i<postItems.size();i++){
                    FtieBean bean=postItems.get(i);
                    if(bean.showType==1){
                        postContent=postContent+"<p>"+TextUtils.htmlEncode(bean.contextUrl)+"</p>";
                    }else if(bean.showType==2){
                        postContent=postContent+"<p>"+imageHtmlTemplate.replace("imageSrc",bean.contextUrl)+"</p>";
                    }else if(bean.showType==3){
                        postContent=postContent+"<p>"+videoHtmlTemplate.replace("videoSrc",bean.contextUrl)+"</p>";
                    }
                }
                try {
                    // The HTML is URL-encoded as UTF-8 before sending, and the third argument is
                    // always 1. UTF-8 is always available, so the empty catch is never reached in
                    // practice.
                    insertForum(tabType,videoType,1,forumId,postTitle,labelText,URLEncoder.encode(postContent,"UTF-8"));
                }catch (UnsupportedEncodingException e){
                }
                break;
            case R.id.vodieLayout:
                showVideoDialog();
                break;
            case R.id.shipxuanz:
                videoDialog.dismiss();
                try {
                    Intent intent = new Intent();
                    // The video picker uses request 4, which onActivityResult resolves to a file
                    // path and uploads.
                    intent.setType("video/*"); //选择视频
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, 4);
                }catch (Exception e){}
                break;
            case R.id.quxiaovoid:
                videoDialog.dismiss();
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit. Clearing the field re-enables searching and shows the prompt
        // toast. Non-empty text searches with a page size of 10 only while allowSearch is true.
        // After a label is picked, the programmatic setText therefore neither searches nor shows a
        // toast.
        String key = s.toString();
        if (TextUtils.isEmpty(key)) {
            allowSearch = true;
        }
        if ((!TextUtils.isEmpty(key)) && allowSearch) {
            searchLabels(10, key);
        } else if (allowSearch) {
            Toast.makeText(this,"请输入游戏名",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the keyboard's default handling, such as closing or moving focus,
        // in place.
        searchByType(actionId);
        return false;
    }

    private void searchByType(int actionId) {
        // Every listed IME action starts the same search. Unlike afterTextChanged, this path trims
        // the key first, so text of only spaces shows the prompt instead of searching.
        switch (actionId) {
            case EditorInfo.IME_ACTION_UNSPECIFIED:
            case EditorInfo.IME_ACTION_NONE:
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_SEND:
            case EditorInfo.IME_ACTION_NEXT:
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_PREVIOUS:
                String key = gameNameInput.getText().toString().trim();
                if(!TextUtils.isEmpty(key)){
                    searchLabels(10,key);
                }else{
                    Toast.makeText(this,"请输入游戏名",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Inflates the shared popup list layout and binds it to labelList. Picking an entry clears
     * allowSearch before setText, so filling the field does not search again. It also sets forumId
     * to the entry's pid, loads its icon and dismisses the popup.
     */
    private View createLabelView(){
        View mView= LayoutInflater.from(this).inflate(R.layout.wanq_fabutiezi_item_layout,null);
        labelListView=(MyListView)mView.findViewById(R.id.fabuTziList);
        labelAdapter=new LabelAdapter2(this,labelList);
        labelListView.setAdapter(labelAdapter);
        labelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allowSearch=false;
                gameNameInput.setText(labelList.get(position).name);
                forumId=labelList.get(position).pid;
                Glide.with(getApplicationContext()).load(labelList.get(position).icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(gameIcon);
                if (null != labelPopup){
                    labelPopup.dismiss();
                }
            }
        });
        return mView;
    }

    /**
     * Shows the label list below the game name field and dims the window to 0.5 while it is open.
     * The transparent background together with outside-touchable lets a tap outside dismiss it.
     * onDismiss restores full alpha and nulls labelPopup, which is how searchLabels decides
     * between opening a new popup and refreshing the current one.
     */
    private void showLabelPopup(View mView){
        try{
            labelPopup=new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelPopup.setFocusable(true);
            labelPopup.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0x00ffffff);
            labelPopup.setBackgroundDrawable(dw);
            int []location=new int[2];
            gameNameInput.getLocationOnScreen(location);
            labelPopup.setAnimationStyle(R.style.style_pop_animation);
            setWindowAlpha(0.5f);
            labelPopup.showAsDropDown(gameNameInput);
            labelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                    labelPopup=null;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same layout as the label view, but bound to forumList. Picking an entry sets the forum name,
     * forumId and forum icon. It reassigns labelListView, so that field always refers to the most
     * recently built popup list.
     */
    private View createForumView(){
        View mView= LayoutInflater.from(this).inflate(R.layout.wanq_fabutiezi_item_layout,null);
        labelListView=(MyListView)mView.findViewById(R.id.fabuTziList);
        forumAdapter=new PostAdapter(this,forumList);
        labelListView.setAdapter(forumAdapter);
        labelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                forumNameText.setText(forumList.get(position).name);
                forumId=forumList.get(position).pid;
                Glide.with(getApplicationContext()).load(forumList.get(position).icon).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(forumIcon);
                if (null != forumPopup){
                    forumPopup.dismiss();
                }
            }
        });

        return mView;
    }

    /**
     * Same popup setup as showLabelPopup, anchored under the forum name text, with dismissal
     * restoring window alpha and nulling forumPopup.
     */
    private void showForumPopup(View mView){
        try{
            forumPopup=new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            forumPopup.setFocusable(true);
            forumPopup.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0x00ffffff);
            forumPopup.setBackgroundDrawable(dw);
            int []location=new int[2];
            forumNameText.getLocationOnScreen(location);
            forumPopup.setAnimationStyle(R.style.style_pop_animation);
            setWindowAlpha(0.5f);
            forumPopup.showAsDropDown(forumNameText);
            forumPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                    forumPopup=null;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Alpha below 1 dims the whole activity window; both popups set 0.5 when shown and 1 on
     * dismiss.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Posts the search with page 0, page size pageCount and the keyword. The callback refills
     * labelList from the response, then sends message 1 to open a popup if none is showing, or 2
     * to refresh the open one. Request and parse errors are only printed, and failures leave the
     * list untouched.
     */
    private void searchLabels(int pageCount,String keyWork){
        try {
            HttpClient.getInstance(this).post("http://api.forum.example/api/thomeApi/serch",
                    RequestParams.getInstance(this).searchParams(0,pageCount,"",keyWork), new ResponseCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only a result of 1 stops processing; any other value clears the
                                // list and rebuilds it from "datas".
                                if (jsonObject.getInt("result") == 1) {
                                    return;
                                }
                                labelList.clear();
                                JSONArray array = new JSONArray(jsonObject.getString("datas"));
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    // Each field is read on its own so that a missing pid, name or
                                    // icon becomes an empty string instead of dropping the whole
                                    // entry.
                                    String tpid = "";
                                    try {
                                        tpid = object.getString("pid").trim();
                                    } catch (Exception e) {

                                    }
                                    String tname = "";
                                    try {
                                        tname = object.getString("name").trim();
                                    } catch (Exception e) {
                                    }
                                    String timg = "";
                                    try {
                                        timg = object.getString("icon").trim();
                                    } catch (Exception e) {

                                    }
                                    labelList.add(new TLabel(tpid, tname,timg));
                                }
                                if(labelPopup==null){
                                    uiHandler.sendEmptyMessage(1);
                                }else {
                                    uiHandler.sendEmptyMessage(2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String code) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String headDir = "/sdcard/appHead/";
    /**
     * Sends the base64 image and, on status 200, passes the returned URL as message 3, which
     * appends an image block. Any other status, a parse error or a network failure adds nothing
     * and shows nothing.
     */
    private void uploadUserImage(String imagebaseStr){
        try {
            HttpClient.getInstance(this).post("http://api.forum.example/file/uploadUserImage",
                    RequestParams.getInstance(this).imageParams(imagebaseStr), new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Log.i("6188","-result上报结果-->>"+response);
                            try {
                                JSONObject jsonObject=new JSONObject(response);
                                if(jsonObject.getInt("status")==200){
                                    Message message=Message.obtain();
                                    message.obj=jsonObject.getString("url");
                                    message.what=3;
                                    uiHandler.sendMessage(message);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the given files in one multipart request. On status 200 the returned URL goes out as
     * message 4 and becomes a video block. Other outcomes are ignored, as in the image upload.
     */
    private void uploadVideos(List<File>worksList){
        try {
            HttpClient.getInstance(this).postWithFiles("http://api.forum.example/file/uploadUserVideo",
                            RequestParams.getInstance(this).videoParams(), worksList, new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Log.i("6188","-result视频上报结果-->>"+response);
                            try {
                                JSONObject jsonObject=new JSONObject(response);
                                if(jsonObject.getInt("status")==200){
                                    Message message=Message.obtain();
                                    message.obj=jsonObject.getString("url");
                                    message.what=4;
                                    uiHandler.sendMessage(message);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Result 0 maps to message 5, which toasts the server's msg and closes the screen. Any other
     * result maps to message 8, which only toasts. A network failure sends 8 with a fixed text,
     * and a response missing msg or result is only printed.
     */
    private void insertForum(int tybe,int videoType,int showType,String forumId,String title,String labels,String content){
        try {
            HttpClient.getInstance(this).post("http://api.forum.example/api/tforumdetailApi/insertForum",
                            RequestParams.getInstance(this).forumParams(tybe,videoType,showType,forumId,title,labels,content), new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                    Message message=Message.obtain();
                                    message.obj=jsonObject.getString("msg");
                                    message.what=jsonObject.getInt("result")==0?5:8;
                                    uiHandler.sendMessage(message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            Message message=Message.obtain();
                            message.obj="发布失败，请检查网络";
                            message.what=8;
                            uiHandler.sendMessage(message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses to JPEG at quality 40 to keep the upload small. Base64.DEFAULT wraps the output
     * with line breaks.
     */
    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Request codes chain together: 1 (gallery) and 2 (camera) both lead to cropImage, whose
     * result returns as 3 and is uploaded, and 4 is the video picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    cropImage(data.getData());
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    cropImage(Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory() + "/head.png")));
                }
                break;
            case 3:
                // Request 3 does not check resultCode; a cancelled crop usually returns no data or
                // no "data" bitmap, and then nothing is uploaded.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        pendingBitmap = bundle.getParcelable("data");
                    }
                    if (pendingBitmap == null) {
                        break;
                    } else {
                        uploadUserImage(encodeBitmap(pendingBitmap));
                    }
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    try{
                        //判断是使用哪种方式打开的
                        Uri uri = toMediaUri(FatieSJiemianActivity.this, data);
                        File file = null;
                        //如android的文件管理器
                        if (uri.toString().indexOf("file") == 0) {
                            file = new File(new URI(uri.toString()));
                            headDir = file.getPath();
                        } else {
                            //其他大多是以content的形式打开，如图库
                            headDir = getRealPath(uri);
                            file = new File(headDir);
                        }
                        // The limit is 1024 * 1024 * 100 = 104,857,600 bytes. A larger file only
                        // shows the size toast, and a file that does not exist is skipped
                        // silently.
                        if (file.exists() && file.length() <=1024 * 1024 * 100) {
                            List<File> worksList = new ArrayList();
                            worksList.add(file);
                            uploadVideos(worksList);
                        } else if (file.exists()) {
                            Toast.makeText(getApplicationContext(), "小主文件过大~", Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        Toast.makeText(getApplicationContext(), "视频读取失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static Uri toMediaUri(Context context, Intent intent) {
        Uri uri = intent.getData();
        String scheme = uri.getScheme();
        String type = intent.getType();
        if (scheme.equals("file") && type != null && type.contains("image/")) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                //获取相册的uri
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{path}, null);
                int index = 0;
                // If several rows match, the loop keeps the id of the last one; with no rows,
                // index stays 0 and the URI is left as it was.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    // set _id value
                    index = cur.getInt(index);
                }
                if (index != 0) {
                    //从外部存储盘查询到的Uri形式，都以content://media/external开头，后面部分就是id
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                        Log.i("urishi", uri.toString());
                    }
                }
            }
        }
        return uri;
    }


    /**
     * Reads the DATA column from the first row of the query on the given URI; a URI with no rows
     * or no such column throws, which the video branch catches.
     */
    private String getRealPath(Uri picUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = managedQuery(picUri, proj, null, null, null);
        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        return actualimagecursor.getString(actual_image_column_index);
    }

    /**
     * Builds a new bottom sheet for each tap. Its album, camera and cancel buttons route to
     * onClick under their own ids.
     */
    private void showIconDialog() {
        iconDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.wanq_genghuan_usericon,
                null);
        iconDialog.setContentView(view);
        albumButton = (Button) view.findViewById(R.id.xiangce);
        cameraButton = (Button) view.findViewById(R.id.paizao);
        cancelButton = (Button) view.findViewById(R.id.quxiao);
        albumButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Layout params exist here only because setContentView has already attached the view. The
        // width is the screen width minus 80 px, so a 1080 px screen gives 1000 px.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels - 80;
        view.setLayoutParams(lp);
        Window window = iconDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // With bottom gravity, y lifts the sheet 20 px above the bottom edge.
        wl.y = 20;
        window.setAttributes(wl);
        iconDialog.show();
    }

    /**
     * Same sheet setup as showIconDialog, with choose and cancel buttons for video.
     */
    private void showVideoDialog() {
        videoDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.wanq_items_vedio_layout,
                null);
        videoDialog.setContentView(view);
        cancelVideoButton = (Button) view.findViewById(R.id.quxiaovoid);
        chooseVideoButton = (Button) view.findViewById(R.id.shipxuanz);
        chooseVideoButton.setOnClickListener(this);
        cancelVideoButton.setOnClickListener(this);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels - 80;
        view.setLayoutParams(lp);
        Window window = videoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 20;
        window.setAttributes(wl);
        videoDialog.show();
    }

    /**
     * Asks the system crop activity for a 3:2 selection scaled to 150 by 140 pixels. return-data
     * makes it return the bitmap in the "data" extra, which request 3 reads.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 140);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }


    /**
     * Holds the default forum id, a game label pid or a forum pid, depending on the last
     * selection.
     */
    private String forumId="";
    private String postTitle="";
    private String labelText="";
    private String postContent="";
    /**
     * The "videoSrc" placeholder appears twice, and String.replace changes every occurrence, so
     * the video and source tags both get the uploaded URL.
     */
    private String videoHtmlTemplate="<video id=\"videoID\" class=\"edui-upload-video  vjs-default-skin   video-js\" controls=\"\" preload=\"none\" width=\"420\" height=\"280\" poster=\"http://media.forum.example/video/video.png\" src=\"videoSrc\" data-setup=\"{}\"><source src=\"videoSrc\" type=\"video/mp4\"/></video>";
    /**
     * Generated once per activity instance, so every image in one post carries the same title and
     * alt name.
     */
    private String randomName= UUID.randomUUID().toString().replace("-","");
    /**
     * Field initializers run in textual order, so randomName must stay above this line or the
     * template would be built with "null".
     */
    private String imageHtmlTemplate="<img src=\"imageSrc\" title=\""+randomName+".png\" alt=\""+randomName+".png\"/>";
    private int tabType=0;
    private int videoType=0;


    /**
     * Runs network results on the main thread. 1 opens the label popup and 2 refreshes it. 3 and 4
     * append image and video blocks from msg.obj. 5 toasts and closes the screen, and 8 only
     * toasts. 6 and 7 open and refresh the forum popup.
     */
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showLabelPopup(createLabelView());
                    break;
                case 2:
                    if (labelAdapter != null) {
                        labelAdapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    postItems.add(new FtieBean(2,msg.obj.toString()));
                    postAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    postItems.add(new FtieBean(3,msg.obj.toString()));
                    postAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 8:
                    Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    showForumPopup(createForumView());
                    break;
                case 7:
                    if (forumAdapter != null) {
                        forumAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }



}
