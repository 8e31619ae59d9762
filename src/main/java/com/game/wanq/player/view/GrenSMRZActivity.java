/*
 * Runs a real-name verification form for name, phone, birthday, gender and ID photos, prefilled
 * from an RzUserBean passed as "rzuserOo" when one is present. Photos come from the shared
 * SelectedPhotos list and show in a grid whose extra last cell opens a popup for camera or album.
 * Camera results are saved to files in imageFiles and also added to SelectedPhotos. Submit checks
 * every text field and that imageFiles is not empty, then sends the fields and files in one
 * request, and closes the screen when the result is not 1. The activity registers itself in
 * ActivityStack, and the back key finishes every activity held there.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.codbking.widget.OnSureLisener;
import com.game.wanq.player.model.bean.RzUserBean;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.photo.activity.AlbumActivity;
import com.game.wanq.player.view.photo.activity.GalleryActivity;
import com.game.wanq.player.newwork.utils.ActivityStack;
import com.game.wanq.player.view.photo.util.BitmapSaver;
import com.game.wanq.player.view.photo.util.PhotoItem;
import com.game.wanq.player.view.photo.util.SelectedPhotos;
import com.wanq.create.player.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class GrenSMRZActivity extends Activity implements View.OnClickListener{
	public static Bitmap addPicBitmap;
	private LinearLayout backLayout,dateLayout,popupLayout,maleLayout,femaleLayout;//返回按钮,日期选择,Popup布局,男女
	private TextView dateText;//日期
	private ImageView maleIcon,femaleIcon;//性别
	private DatePickDialog datePicker;//日期
	
	private EditText nameInput;//真实姓名
	private EditText phoneInput;//手机号
	private EditText idNumberInput;//身份证号码
	private Button submitButton;//提交审核按钮
	private int gender;//用户选择的性别（0:女，1:男）
	private RzUserBean userBean;
	private PrefsHelper prefs;
	
	/**
	 * Field defaults are set here, including the final camera request code 1 that onActivityResult
	 * matches against.
	 */
	public GrenSMRZActivity() {
		super();
		popupWindow = null;//拍照等选择弹窗
		// Defaults to 1 (male) unless an existing record with sex 0 or 1 sets it.
		gender = 1;
		requestCode = 1;
		imageFiles = new ArrayList<File>();
	}
	private PopupWindow popupWindow ;
	private View rootView ;//这个界面的父布局
	private GridView photoGrid;
	private PhotoGridAdapter photoAdapter;
	
	private final int requestCode;//相机的请求码
	/**
	 * Files handed to the upload. In this class only camera captures add to it, and onDestroy
	 * clears it.
	 */
	private List<File> imageFiles;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PrefsHelper.getInstance(this);
		// May be null when no earlier record is passed; each later use checks for that.
		userBean = (RzUserBean) getIntent().getSerializableExtra("rzuserOo");
		addPicBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_addpic_unfocused);
		ActivityStack.getInstance().addActivity(GrenSMRZActivity.this);

		// The root view is kept because the photo popup is shown at its bottom edge.
		rootView  = getLayoutInflater().inflate(R.layout.wanq_gren_smrz_layout, null);
		setContentView(rootView );
		backLayout = (LinearLayout) findViewById(R.id.smrzfanhui);
		dateLayout = (LinearLayout) findViewById(R.id.smrzriqi);
		dateText = (TextView) findViewById(R.id.smrzRQText);
		
		dateLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		dateText.setOnClickListener(this);
		// Must run after setContentView, because it looks up the photo grid in this layout.
		initPhotoPicker();
		
		nameInput = (EditText) findViewById(R.id.userZSname);
		maleLayout = (LinearLayout) findViewById(R.id.zssexnan);
		femaleLayout = (LinearLayout) findViewById(R.id.zssexnv);
		maleLayout.setOnClickListener(this);
		femaleLayout.setOnClickListener(this);
		maleIcon = (ImageView) findViewById(R.id.nanimage);
		femaleIcon = (ImageView) findViewById(R.id.nvimage);
		phoneInput = (EditText) findViewById(R.id.renzphone);
		idNumberInput = (EditText) findViewById(R.id.renzshenfezh);
		submitButton = (Button) findViewById(R.id.renzbtn);
		submitButton.setOnClickListener(this);
		
		// Prefills from an existing record. A sex other than 0 or 1 leaves both icons as laid out.
		// gender is taken from the record when its sex is 0 or 1, otherwise it stays 1.
		if(userBean!=null){
			nameInput.setText(userBean.realName);
			if(userBean.sex==1){
				maleIcon.setImageDrawable(getResources().getDrawable(R.mipmap.tong_yi2));
				femaleIcon.setImageDrawable(getResources().getDrawable(R.mipmap.tong_yi));
				gender = 1;
			}else if(userBean.sex==0){
				maleIcon.setImageDrawable(getResources().getDrawable(R.mipmap.tong_yi));
				femaleIcon.setImageDrawable(getResources().getDrawable(R.mipmap.tong_yi2));
				gender = 0;
			}
			// The phone number comes from the stored profile rather than from the record.
			phoneInput.setText(prefs.getString(prefs.phoneKey, ""));
			dateText.setText(userBean.time);
			idNumberInput.setText(userBean.cardNum);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.smrzfanhui:
			finish();
			break;
		case R.id.smrzRQText://时间选择
			showDatePicker(DateType.TYPE_YMD);
			break;
		case R.id.smrzriqi://时间选择
			showDatePicker(DateType.TYPE_YMD);
			break;
		case R.id.renzbtn://提交审核
			String name = nameInput.getText().toString().trim();
			String phone = phoneInput.getText().toString().trim();
			// The birthday is whatever the picker last wrote. It stays empty until a date is
			// chosen or a record supplies one.
			String datexz = dateText.getText().toString().trim();
			String shfz = idNumberInput.getText().toString().trim();
			
			if(TextUtils.isEmpty(name)){
				Toast.makeText(GrenSMRZActivity.this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(phone)){
				Toast.makeText(GrenSMRZActivity.this, "请输入真实手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(datexz)){
				Toast.makeText(GrenSMRZActivity.this, "请选择生日", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(shfz)){
				Toast.makeText(GrenSMRZActivity.this, "请输入有效身份证号", Toast.LENGTH_SHORT).show();
				return;
			}
			
			//确定上传的照片
			if(imageFiles!=null&&!imageFiles.isEmpty()){
				if(userBean==null){
					submitAuth("", name, phone, shfz, datexz, gender, imageFiles);
				}else{
					submitAuth(userBean.pid, name, phone, shfz, datexz, gender, imageFiles);
				}
			}else{
				Toast.makeText(GrenSMRZActivity.this, "请上传身份证正反面", Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		case R.id.zssexnan://性别选择
			// The chosen option shows tong_yi2 and the other shows tong_yi. gender follows the
			// choice: 1 for male, 0 for female.
			maleIcon.setImageDrawable(getResources().getDrawable(R.mipmap.tong_yi2));
			femaleIcon.setImageDrawable(getResources().getDrawable(R.mipmap.tong_yi));
			gender = 1;
			break;
		case R.id.zssexnv://性别选择
			maleIcon.setImageDrawable(getResources().getDrawable(R.mipmap.tong_yi));
			femaleIcon.setImageDrawable(getResources().getDrawable(R.mipmap.tong_yi2));
			gender = 0;
			break;
		default:
			break;
		}
	}
	
	private void showDatePicker(DateType type) {
        // A new dialog is built on each call, replacing the previous reference.
        datePicker = new DatePickDialog(this);

        datePicker.setYearLimt(90);
        datePicker.setTitle("设置生日");
        datePicker.setType(type);
        datePicker.setMessageFormat("yyyy-MM-dd");
        datePicker.setOnChangeLisener(null);
        datePicker.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // A chosen date is written as yyyy-MM-dd, for example 1990-05-03. If formatting
                // throws, the text is set to empty and submit then asks for a birthday.
                SimpleDateFormat sdf = null;
                String txt = "";
                try {
                	sdf = new SimpleDateFormat("yyyy-MM-dd");
                	txt = sdf.format(date);
				} catch (Exception e) {
					e.printStackTrace();
				}
                
                dateText.setText(txt);
            }
        });
        datePicker.show();

    }
	
	/**
	 * 拍照和选择照片弹窗函数
	 */
	public void initPhotoPicker(){
		// The popup is focusable and outside-touchable, so a tap outside it closes it.
		popupWindow = new PopupWindow(GrenSMRZActivity.this);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		
		popupWindow.setContentView(view);
		
		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		// Tapping the parent area or cancel only closes the popup. Each path also clears the slide
		// animation started when the popup opened.
		parent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				popupLayout.clearAnimation();
			}
		});
		bt1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The camera is launched before the popup is dismissed. Its result arrives in
				// onActivityResult under requestCode.
				openCamera();
				popupWindow.dismiss();
				popupLayout.clearAnimation();
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Album picks go to AlbumActivity, and nothing in this class adds them to
				// imageFiles.
				Intent intent = new Intent(GrenSMRZActivity.this, AlbumActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
				popupWindow.dismiss();
				popupLayout.clearAnimation();
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				popupLayout.clearAnimation();
			}
		});
		photoGrid = (GridView) findViewById(R.id.noScrollgridview);
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoAdapter = new PhotoGridAdapter(GrenSMRZActivity.this);
		photoAdapter.refresh();
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cell whose index equals the photo count is the add cell, because getCount
				// puts one slot after the photos. With 2 photos, index 2 opens the popup while 0
				// and 1 open the gallery.
				if(position == SelectedPhotos.items.size()){
					popupLayout.startAnimation(AnimationUtils.loadAnimation(GrenSMRZActivity.this,R.anim.activity_translate_in));
					popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
				}else{//点击照片浏览
					Intent intent = new Intent(GrenSMRZActivity.this, GalleryActivity.class);
					// GalleryActivity receives the flag "position" set to "1" and the tapped index
					// under "ID".
					intent.putExtra("position", "1");
					intent.putExtra("ID", position);
					startActivity(intent);
				}
			}
		});
	}
	//当回到这个界面时，重新刷新一次界面
	@Override
	protected void onRestart() {
		// Refreshes the grid when the user returns from another screen, such as the album or
		// gallery opened here.
		photoAdapter.refresh();
		super.onRestart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(imageFiles!=null){
			imageFiles.clear();
		}
	}
	
	
	public void openCamera()
	{
		// With no output location given, the camera returns a small bitmap in the "data" extra,
		// which onActivityResult reads.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, requestCode);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only handled while fewer than 9 photos are selected. Anything but RESULT_OK, such as a
		// cancelled capture, adds nothing.
		if(requestCode == this.requestCode && SelectedPhotos.items.size()<9){
			if(resultCode==RESULT_OK){
				// The file is named with the current time in milliseconds. The same bitmap is both
				// saved to disk and shown in the grid.
				String destFileName = String.valueOf(System.currentTimeMillis());
				Bitmap bitmap = (Bitmap) data.getExtras().get("data"); 
				File file = BitmapSaver.save(bitmap, destFileName);
				imageFiles.add(file);
				Log.i("6188", "-身份证正反面files--->>"+imageFiles+"----->>"+imageFiles.isEmpty());
				PhotoItem photoItem = new PhotoItem();
				photoItem.setBitmap(bitmap);
				SelectedPhotos.items.add(photoItem);
			}
		}
	}
	
	/**
	 * Grid adapter over the shared SelectedPhotos list. Only positions matter here; items and ids
	 * are not used.
	 */
	public class PhotoGridAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private int lastPosition = -1;

		public PhotoGridAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		public void refresh() {
			startRefreshLoop();
		}

		public class ViewHolder {
			public ImageView image;
		}

		/**
		 * The handler is created with the adapter on the main thread, so notifyDataSetChanged runs
		 * on the UI thread even though the messages come from the refresh thread.
		 */
		Handler refreshHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					photoAdapter.notifyDataSetChanged();
				}
				super.handleMessage(msg);
			}
		};

		public int getCount() {
			// With 9 photos there is no add cell. Otherwise one extra cell follows the photos, so
			// 0 photos give 1 cell and 4 photos give 5.
			if(SelectedPhotos.items.size() == 9){
				return 9;
			}
			return (SelectedPhotos.items.size() + 1);
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// The cell at the photo count shows the add icon, and every other cell shows the
			// stored bitmap at its index.
			if(position == SelectedPhotos.items.size()){
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.icon_addpic_unfocused));
				if(position == 9){
					holder.image.setVisibility(View.GONE);
				}
			}else{
				holder.image.setImageBitmap(SelectedPhotos.items.get(position).getBitmap());
			}
			return convertView;
		}

		public void startRefreshLoop() {
			new Thread(new Runnable() {
				public void run() {
					// Advances shownCount one step per message until it matches the list size,
					// then sends one more message. With shownCount 1 and 3 photos, this sends 3
					// refresh messages.
					while (SelectedPhotos.shownCount != SelectedPhotos.items.size()) {
						SelectedPhotos.shownCount++;
						Message localMessage = new Message();
						localMessage.what = 1;
						refreshHandler.sendMessage(localMessage);
					}
					Message localMessage = new Message();
					localMessage.what = 1;
					refreshHandler.sendMessage(localMessage);
				}
			}).start();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes every non-null activity in the stack, this one included, before the
			// default key handling runs.
			for (int i = 0; i < ActivityStack.activities.size(); i++) {
				if (ActivityStack.activities.get(i) != null) {
					ActivityStack.activities.get(i).finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void submitAuth(String pid,String realName,String phone,String cardNum,String birth,int gender,List<File> imageFiles){
		try {
			// The text fields go through userAuthParams, and the photo files are sent with them in
			// the same request.
			HttpClient.getInstance(this).postWithFiles("https://server.example/api/tusersauthApi/userAuth", RequestParams.getInstance(this).userAuthParams(pid, realName, phone, cardNum, birth, gender), imageFiles, 
					new ResponseCallback() {
				
				@Override
				public void onFailure(String error) {
					
				}
				
				@Override
				public void onSuccess(String response) {
					try {
						JSONObject jo = new JSONObject(response);
						int result = jo.getInt("result");
						// A result of 1 leaves the form open, and any other parsed result closes
						// it. A reply without result is caught and also leaves it open.
						if(result==1){
							
						}else{
							finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
