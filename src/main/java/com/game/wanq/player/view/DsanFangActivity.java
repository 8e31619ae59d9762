/*
 * Shows the profile of the user whose id arrives in the "uid" intent extra, and lets the viewer
 * build an order for one of that user's companion listings. Each onResume posts a user-data
 * request; its callback parses the JSON into a TUsers and sends message 4 to the handler. Message
 * 4 fills the banner and intro text and, when listings exist, sends message 1. Message 1 selects
 * the first listing, binds both horizontal lists and requests that listing's detail, whose
 * callback stores it in accompany and sends message 2 to show counts and prices. The shared order
 * object is changed by list taps, hour buttons and the two time-picker dialogs, and the
 * instant-order button checks it before handing it to the next screen.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.AccompanyAdapter;
import com.game.wanq.player.model.AccompanyGalleryAdapter;
import com.game.wanq.player.model.bean.OrderBean;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.TUsersAccompany;
import com.game.wanq.player.model.bean.TUsersAccompanyCount;
import com.game.wanq.player.model.bean.TUsersImage;
import com.game.wanq.player.model.bean.TUsersOpenEntertainment;
import com.game.wanq.player.model.bean.TUsersOpenFriends;
import com.game.wanq.player.model.bean.TUsersOpenOccupation;
import com.game.wanq.player.model.bean.UserImageBean;
import com.game.wanq.player.model.bean.UserRelNumber;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.banner.Banner;
import com.game.wanq.player.view.banner.BannerImageLoader;
import com.game.wanq.player.view.whget.PwanDbujHorizontalScrollView;
import com.game.wanq.player.view.whget.PwanHorizontalScrollView;
import com.wanq.create.player.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for the layout's views and for the buttons inside both picker
 * dialogs; onClick tells them apart by view id.
 */
public class DsanFangActivity extends Activity implements
		View.OnClickListener {
	private LinearLayout backLayout;
	private TUsers user;
	private String uid;
	/**
	 * Created in onCreate on the main thread, so its messages run there; the network callbacks
	 * hand their parsed results to it by message code instead of touching views themselves.
	 */
	private MessageHandler messageHandler;
	private PrefsHelper prefs;
	private AppUtils navigator;
	/**
	 * Banner image URLs, rebuilt from user.userImage every time message 4 is handled.
	 */
	private List<String> imageUrls;
	/**
	 * Pid and image pairs taken from the same user images, sent as the "obs" extra to the edit
	 * screen.
	 */
	private List<UserImageBean> userImages;
	private Banner banner;
	private TextView introText; // 签名
	/**
	 * Tapping it opens the edit screen with userImages.
	 */
	private TextView editText;
	/**
	 * Set from user.otherTuaList in message 4, and only when that list is non-empty, because
	 * message 1 reads index 0 without a check.
	 */
	private List<TUsersAccompany> otherAccompanies;
	private PwanHorizontalScrollView accompanyScrollView;
	private TUsersAccompany accompany;// 选择的陪玩
	private TextView authText;// 认证
	private TextView scoreText;// 综合评分
	private TextView orderCountText;// 接单数
	private TextView serviceTimeText;// 服务时长
	private TextView priceOneHour;
	private TextView priceTwoHour;
	private TextView priceThreeHour;
	private ImageView addGameButton;// 添加技能
	private PwanDbujHorizontalScrollView gameScrollView; // 游戏列表
	// 立即下单 带有一个小时
	private LinearLayout instantOrderLayout;
	private LinearLayout oneHourLayout;
	private LinearLayout twoHourLayout;
	private LinearLayout threeHourLayout;
	private LinearLayout chatLayout;
	private LinearLayout chooseOrderLayout;
	// 订单信息（没有陪玩时为空订单，下单时提示选择游戏）
	private OrderBean order = new OrderBean(null, null, null, null, null, 0, null);
	// 点击更多时间
	private LinearLayout moreTimeLayout;
	/**
	 * 时间选择器
	 */
	private LinearLayout timeLayout;
	private TextView timeMinusButton;
	private TextView timePlusButton;
	private EditText timeNumberEdit;
	private TextView cancelButton;
	private TextView confirmButton;
	/**
	 * Holds the dialog opened last; each picker call builds a new Dialog and overwrites this
	 * field, and the cancel and confirm cases dismiss only the one it holds.
	 */
	private Dialog timeDialog;
	private LoopView dayLoopView;
	private LoopView hourLoopView;
	// 日
	private List<String> dayItems;
	// 小时
	private List<String> hourItems;
	/**
	 * Defaults match index 0 of dayItems and hourItems and the pickers' initial position 0, so
	 * confirming without scrolling yields the first day item plus "-0:00".
	 */
	private String selectedDay="今天";
	private String selectedHour="0:00";
	private LoopView dayLoopView2;
	private LoopView hourLoopView2;
	private TextView cancelButton2;
	private TextView confirmButton2;
	
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messageHandler=new MessageHandler();
		prefs=PrefsHelper.getInstance(this);
		uid=getIntent().getStringExtra("uid");
		navigator=AppUtils.getInstance(this);
		userImages=new ArrayList<>();
		
		imageUrls = new ArrayList<>();
		// Both lists are indexed directly by the picker wheels, so a wheel index i maps to entry
		// i.
		dayItems=new ArrayList<>();
		hourItems=new ArrayList<>();
		// Two day entries, so the day wheel has positions 0 and 1 only.
		dayItems.add("今天");
		dayItems.add("明天");
		
		// Twenty-five hour labels from 0:00 to 24:00 in one-hour steps; for example wheel index 20
		// gives "20:00".
		hourItems.add("0:00");
		hourItems.add("1:00");
		hourItems.add("2:00");
		hourItems.add("3:00");
		hourItems.add("4:00");
		hourItems.add("5:00");
		hourItems.add("6:00");
		hourItems.add("7:00");
		hourItems.add("8:00");
		hourItems.add("9:00");
		hourItems.add("10:00");
		hourItems.add("11:00");
		hourItems.add("12:00");
		hourItems.add("13:00");
		hourItems.add("14:00");
		hourItems.add("15:00");
		hourItems.add("16:00");
		hourItems.add("17:00");
		hourItems.add("18:00");
		hourItems.add("19:00");
		hourItems.add("20:00");
		hourItems.add("21:00");
		hourItems.add("22:00");
		hourItems.add("23:00");
		hourItems.add("24:00");
		
		// The layout must be set before any findViewById below, or each lookup returns null.
		setContentView(R.layout.wanq_dsangerenfang_layout);
		backLayout=findViewById(R.id.dsanfangdingdanfanhui);
		backLayout.setOnClickListener(this);
		banner=findViewById(R.id.userImage);
		introText=findViewById(R.id.userIntro);
		editText=findViewById(R.id.userBianji);
		instantOrderLayout=findViewById(R.id.lijixiadan);
		oneHourLayout=findViewById(R.id.ontHLayout);
		twoHourLayout=findViewById(R.id.twoHLayout);
		threeHourLayout=findViewById(R.id.thereHLayout);
		chatLayout=findViewById(R.id.peiwanLiaotian);
		chooseOrderLayout=findViewById(R.id.pwanlayoutLtxzddan);
		
		oneHourLayout.setOnClickListener(this);
		twoHourLayout.setOnClickListener(this);
		threeHourLayout.setOnClickListener(this);
		chatLayout.setOnClickListener(this);
		
		accompanyScrollView=findViewById(R.id.pwanHorizontalView);
		authText=findViewById(R.id.shilirenz);
		serviceTimeText=findViewById(R.id.fuwushichang);
		orderCountText=findViewById(R.id.jiedanshu);
		scoreText=findViewById(R.id.zhonghepf);
		priceOneHour=findViewById(R.id.oneH);
		priceTwoHour=findViewById(R.id.twoH);
		priceThreeHour=findViewById(R.id.thereH);
		
		editText.setOnClickListener(this);
		addGameButton=findViewById(R.id.peiwanaddGame);
		addGameButton.setOnClickListener(this);
		
		moreTimeLayout=findViewById(R.id.chakangengduoTime);
		moreTimeLayout.setOnClickListener(this);
		gameScrollView=findViewById(R.id.pwanyouxiHorizontalView);
		// The instant-order layout starts in the selected state, which its drawable state can
		// reflect; the hour layouts start unselected until one is tapped.
		instantOrderLayout.setSelected(true);
		instantOrderLayout.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume rather than only in onCreate, so returning from the edit screen
		// shows fresh data; message 4 clears its lists for that reason.
		loadUserInfo(uid);
		
	}
	/**
	 * Message codes: 1 binds the listing lists and selects the first listing, 2 shows the chosen
	 * listing's stats, 3 opens the full time picker, 4 shows the loaded user and may chain into 1.
	 */
	private class MessageHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 1:
					// Sent only from message 4 after otherTuaList was found non-empty, so index 0
					// exists here.
					loadAccompany(otherAccompanies.get(0).pid); // 加载默认的陪玩信息
					// Builds the order from the first listing with a start time of the first day
					// and first hour, for example first day item + "-0:00", a duration of 1 and
					// that listing's one-hour price.
					order=new OrderBean(otherAccompanies.get(0).agid, otherAccompanies.get(0).pid, otherAccompanies.get(0).uid, otherAccompanies.get(0).agid,
							dayItems.get(0)+"-"+hourItems.get(0), 1, otherAccompanies.get(0).oneHour);
					AccompanyGalleryAdapter accompanyGalleryAdapter=new AccompanyGalleryAdapter(DsanFangActivity.this,otherAccompanies);
					// Both scroll views take the adapter together with an item count, given here
					// as the list size.
					accompanyScrollView.setAdapter(accompanyGalleryAdapter,otherAccompanies.size());
					accompanyScrollView.setOnItemClickListener(new PwanHorizontalScrollView.AccompanyItemClickListener() {
						@Override
						public void onItemClick(View view, int position) {
							// Each tap requests fresh detail for the tapped listing; the stats
							// area changes only when that response arrives and message 2 runs.
							loadAccompany(otherAccompanies.get(position).pid);
							// Only the tapped view is recoloured; this code doesn't reset views
							// tapped earlier.
							view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
							// 组合订单信息
							order.pid=otherAccompanies.get(position).pid;
							order.uid=otherAccompanies.get(position).uid;
							order.aid=otherAccompanies.get(position).agid;
							// The game check in the instant-order case looks at gameName, so a
							// listing whose agid parsed as "" makes that check fail.
							order.gameName=otherAccompanies.get(position).agid;
							order.HourDJ=otherAccompanies.get(position).oneHour;
						}
					});
					AccompanyAdapter accompanyAdapter=new AccompanyAdapter(DsanFangActivity.this,otherAccompanies);
					// Bound to the same listing list; its tap only recolours the view and doesn't
					// touch order or the stats.
					gameScrollView.setAdapter(accompanyAdapter,otherAccompanies.size());
					gameScrollView.setOnItemClickListener(new PwanDbujHorizontalScrollView.GameItemClickListener() {
						@Override
						public void onItemClick(View view, int position) {
							view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
							
						}
					});
					break;
				case 2:
					// The auth text is fixed here. The other values come from accompany.tuaCount,
					// which loadAccompany always builds before sending this message.
					authText.setText("无");
					// For example a serviceTime of 12 shows as "12h".
					serviceTimeText.setText(accompany.tuaCount.serviceTime+"h");
					orderCountText.setText(accompany.tuaCount.reviceNum+"");
					scoreText.setText(accompany.tuaCount.evaluate+"星");
					// The prices are Double, so an oneHour of 30 shows as "$:30.0".
					priceOneHour.setText("$:"+accompany.oneHour);
					priceTwoHour.setText("$:"+accompany.twoHour);
					priceThreeHour.setText("$:"+accompany.threeHour);
					break;
				case 3:
					// Reached from the "more time" tap through message 3.
					showTimePicker();
				break;
				case 4:
					// Both user and its image list must be present; otherwise the banner and intro
					// text keep their earlier content.
					if (user!=null&&user.userImage!=null){
						introText.setText(user.imageIntro);
						// 每次 onResume 都会重新加载，先清空旧数据
						imageUrls.clear();
						userImages.clear();
						for (int i = 0; i < user.userImage.size(); i++) {
							imageUrls.add(user.userImage.get(i).image);
							userImages.add(new UserImageBean(user.userImage.get(i).pid, user.userImage.get(i).image));
						}
						// The banner receives the URL list. Its loader's displayImage casts the
						// item to a String URL and the target to an ImageView, then loads it
						// through Glide with every cache level on disk and high priority.
						banner.setImages(imageUrls).setIndicatorStyle(0)
								.setImageLoader(new BannerImageLoader<View>(){
									private static final long serialVersionUID = 1L;
									@Override
									public void displayImage(Context context, Object s, View imageView) {
										Glide.with(DsanFangActivity.this).load((String) s)
												.diskCacheStrategy(DiskCacheStrategy.ALL)
												.priority(Priority.HIGH)
												.into((ImageView) imageView);
									}
									@Override
									public View createImageView(Context context) {
										return null;
									}
								}).build();
					}
					// Message 1 is sent only for a non-empty listing list, because it reads index
					// 0. Sending it queues it behind the current message rather than running it
					// inline.
					if (user!=null&&user.otherTuaList!=null&&!user.otherTuaList.isEmpty()){
						otherAccompanies=user.otherTuaList;
						messageHandler.sendEmptyMessage(1);
					}
					
					break;
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// Plus button in the full picker: text "3" becomes "03", parses to 3 and is written
			// back as 4, and order.timeHour follows it.
			case R.id.peiwanshijianJIA:
				// 清空的时长读作 0
				int numberJIA= Integer.parseInt("0"+timeNumberEdit.getText().toString())+1;
				timeNumberEdit.setText(numberJIA+"");
				order.timeHour=numberJIA;
				break;
			case R.id.peiwanshijianJIAN:
				// Minus never goes below 0. At 0 neither the text nor order.timeHour changes.
				int numberJIAN= Integer.parseInt("0"+timeNumberEdit.getText().toString());
				if (numberJIAN>0){
					int s=numberJIAN-1;
					timeNumberEdit.setText(s+"");
					order.timeHour=s;
				}
				
				break;
			// Cancel only closes the dialog. The wheel listeners have already written the start
			// time into order while scrolling, so that choice is kept.
			case R.id.quxiao:
				if (timeDialog!=null){
					timeDialog.dismiss();
				}
				break;
			case R.id.quxiao2:
				if (timeDialog!=null){
					timeDialog.dismiss();
				}
				break;
			case R.id.queren2:
				// Confirm in the simple picker sets only the start time; the duration was already
				// set by the hour button that opened it.
				order.startTime=selectedDay+"-"+selectedHour;
				if (timeDialog!=null){
					timeDialog.dismiss();
				}
				break;
			case R.id.queren:
				// Confirm in the full picker also takes the duration from the count field. An
				// empty field reads as 0, which then stops the instant order at its duration
				// check.
				order.startTime=selectedDay+"-"+selectedHour;
				order.timeHour= Integer.parseInt("0"+timeNumberEdit.getText().toString());
				if (timeDialog!=null){
					timeDialog.dismiss();
				}
				break;
			case R.id.userBianji:
				
				// Opens the edit screen as a new task with the image pairs; the list is an
				// ArrayList, which is Serializable, so it can go in the extra.
				Intent intent=new Intent(this, GrenPeiWanBjActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("obs", (Serializable) userImages);
				startActivity(intent);
				break;
			case R.id.chakangengduoTime:
				// The more-time tap goes through message 3, which opens the full picker.
				messageHandler.sendEmptyMessage(3);
				break;
			case R.id.dsanfangdingdanfanhui:
				finish();
				break;
			case R.id.lijixiadan:
				// Checks game, then start time, then duration. The first one missing shows its
				// prompt and returns, so later checks and the next screen are skipped.
				if (TextUtils.isEmpty(order.gameName)){
					Toast.makeText(DsanFangActivity.this,"请选择约玩游戏",Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(order.startTime)){
					Toast.makeText(DsanFangActivity.this,"请选择约玩开始时间",Toast.LENGTH_SHORT).show();
					return;
				}
				if (order.timeHour==0){
					Toast.makeText(DsanFangActivity.this,"请选择约玩时长",Toast.LENGTH_SHORT).show();
					return;
				}
				Intent orderIntent=new Intent(this,LijiXdanActivity.class);
				// Only an order that passed all three checks reaches the order screen, under the
				// key "orderData".
				orderIntent.putExtra("orderData",order);
				startActivity(orderIntent);
				break;
			case R.id.ontHLayout:
				// Each hour button sets the duration to its own hour count, opens the simple
				// start-time picker and selects only its own layout, so exactly one hour option
				// looks selected.
				order.timeHour=1;
				showSimpleTimePicker();
				oneHourLayout.setSelected(true);
				twoHourLayout.setSelected(false);
				threeHourLayout.setSelected(false);
				break;
			case R.id.twoHLayout:
				order.timeHour=2;
				showSimpleTimePicker();
				oneHourLayout.setSelected(false);
				twoHourLayout.setSelected(true);
				threeHourLayout.setSelected(false);
				break;
			case R.id.thereHLayout:
				order.timeHour=3;
				showSimpleTimePicker();
				
				oneHourLayout.setSelected(false);
				twoHourLayout.setSelected(false);
				threeHourLayout.setSelected(true);
				break;
			case R.id.peiwanLiaotian:
				// Chat shows a placeholder toast and does nothing else.
				Toast.makeText(DsanFangActivity.this,"亲爱滴的小主该功能正在拼命建设中~",Toast.LENGTH_SHORT).show();
				break;
			case R.id.peiwanaddGame:
				// Opens the add-game screen through the AppUtils helper.
				AppUtils.getInstance(this).startActivity2(CWPWanActivity.class);
				break;
		}
	}
	// 有选择开始时间和时间长度的选择器
	private void showTimePicker(){
		// Full picker with day and hour wheels plus a duration counter. Each call inflates a new
		// layout and overwrites timeDialog and the picker view fields, so onClick always acts on
		// the latest dialog.
		timeDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
		View contentView=LayoutInflater.from(this).inflate(R.layout.wanq_pwiwantime_xz_layout,null);
		timeDialog.setContentView(contentView);
		timeLayout=contentView.findViewById(R.id.peiwanshijianLayout);
		timeMinusButton=contentView.findViewById(R.id.peiwanshijianJIAN);
		timeNumberEdit=contentView.findViewById(R.id.peiwanshijianNum);
		timePlusButton=contentView.findViewById(R.id.peiwanshijianJIA);
		cancelButton= contentView.findViewById(R.id.quxiao);
		confirmButton = contentView.findViewById(R.id.queren);
		
		dayLoopView=contentView.findViewById(R.id.loopViewTie1);
		// Each wheel change rebuilds order.startTime from both current selections; for example day
		// index 1 with hour "20:00" gives the second day item + "-20:00".
		dayLoopView.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				selectedDay=dayItems.get(index);
				order.startTime=selectedDay+"-"+selectedHour;
			}
		});
		// Items are set after the listener and the wheel starts at index 0, which matches the
		// selectedDay default.
		dayLoopView.setItems(dayItems);
		dayLoopView.setInitPosition(0);
		// Stops the wheel from wrapping from the last entry back to the first.
		dayLoopView.setNotLoop();
		dayLoopView.setTextSize(12);
		
		hourLoopView=contentView.findViewById(R.id.loopView2);
		hourLoopView.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				selectedHour=hourItems.get(index);
				order.startTime=selectedDay+"-"+selectedHour;
			}
		});
		hourLoopView.setItems(hourItems);
		hourLoopView.setInitPosition(0);
		hourLoopView.setNotLoop();
		hourLoopView.setTextSize(14);
		
		
		// These buttons reuse the activity's onClick, which routes them by their ids
		// peiwanshijianJIA, peiwanshijianJIAN, quxiao and queren.
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		timeMinusButton.setOnClickListener(this);
		timePlusButton.setOnClickListener(this);
		
		// Read after setContentView has attached the view to the dialog, which gives it layout
		// params; the width is then set to the full display width in pixels.
		ViewGroup.LayoutParams params = contentView.getLayoutParams();
		params.width = getResources().getDisplayMetrics().widthPixels;
		contentView.setLayoutParams(params);
		final Window window = timeDialog.getWindow();
		// The dialog window is centred. Its attributes are read and written back unchanged.
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wlp = window.getAttributes();
		window.setAttributes(wlp);
		timeDialog.show();
	}
	// 简单的时间选择器
	private void showSimpleTimePicker(){
		// Start-time-only picker opened by the hour buttons. It has no duration counter, so
		// timeHour stays as the button set it.
		timeDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
		View contentView=LayoutInflater.from(this).inflate(R.layout.wanq_pwiwantime_xz_two_layout,null);
		timeDialog.setContentView(contentView);
		cancelButton2= contentView.findViewById(R.id.quxiao2);
		confirmButton2 = contentView.findViewById(R.id.queren2);
		
		// The second layout reuses the wheel ids loopViewTie1 and loopView2, so the same lookups
		// work on the new content view.
		dayLoopView2=contentView.findViewById(R.id.loopViewTie1);
		dayLoopView2.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				selectedDay=dayItems.get(index);
				order.startTime=selectedDay+"-"+selectedHour;
			}
		});
		dayLoopView2.setItems(dayItems);
		dayLoopView2.setInitPosition(0);
		dayLoopView2.setNotLoop();
		dayLoopView2.setTextSize(12);
		
		hourLoopView2=contentView.findViewById(R.id.loopView2);
		// Same rule as the full picker: every hour change rewrites order.startTime with the
		// current day.
		hourLoopView2.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				selectedHour=hourItems.get(index);
				order.startTime=selectedDay+"-"+selectedHour;
				
			}
		});
		hourLoopView2.setItems(hourItems);
		hourLoopView2.setInitPosition(0);
		hourLoopView2.setNotLoop();
		hourLoopView2.setTextSize(14);
		
		
		// Its buttons use the ids quxiao2 and queren2, which onClick handles apart from the full
		// picker's buttons.
		cancelButton2.setOnClickListener(this);
		confirmButton2.setOnClickListener(this);
		
		ViewGroup.LayoutParams params = contentView.getLayoutParams();
		params.width = getResources().getDisplayMetrics().widthPixels;
		contentView.setLayoutParams(params);
		final Window window = timeDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wlp = window.getAttributes();
		window.setAttributes(wlp);
		timeDialog.show();
	}
	/**
	 * Posts a detail request for the listing pid, parses the reply into accompany and sends
	 * message 2. Failure callbacks and parse errors leave accompany and the stats display
	 * unchanged.
	 */
	private void loadAccompany(String pid) {
		try {
			HttpClient.getInstance(this)
					.post("http://app-server.example/api/tusersaccompanyApi/accompanyDetailUserCenter",
							RequestParams.getInstance(DsanFangActivity.this)
									.accompanyDetail(pid),
							new ResponseCallback() {
								@Override
								public void onSuccess(String data) {
									try {
										JSONObject object=new JSONObject(data);
										int result=object.getInt("result");
										// Only a result of 0 is parsed; any other value ends here
										// with no message.
										if (result==0){
											JSONObject object1=object.getJSONObject("datas");
											if (object1!=null){
												// Each field starts at a default ("" or 0) and keeps
												// it if its key is missing or has the wrong type,
												// because each read is wrapped in its own catch.
												String pid,agid,agaid,agpid,rolename,goodat;
												double originalPrice,oneHour,twoHour,threeHour;
												String uid,image;
												int state;
												pid="";
												agid="";
												agaid="";
												agpid="";
												rolename="";
												goodat="";
												originalPrice=0;
												oneHour=0;
												twoHour=0;
												threeHour=0;
												uid="";
												image="";
												state=0;
												try {
													pid=object1.getString("pid");
												}catch (Exception e){
													
												}
												try {
													agid=object1.getString("agid");
												}catch (Exception e){
												
												}
												try {
													agaid=object1.getString("agaid");
												}catch (Exception e){
												
												}
												try {
													agpid=object1.getString("agpid");
												}catch (Exception e){
												
												}
												try {
													rolename=object1.getString("roleName");
												}catch (Exception e){
												
												}
												try {
													goodat=object1.getString("goodAt");
												}catch (Exception e){
												
												}
												try {
													originalPrice=object1.getDouble("originalPrice");
												}catch (Exception e){
												
												}
												try {
													oneHour=object1.getDouble("oneHour");
												}catch (Exception e){
												
												}
												try {
													twoHour=object1.getDouble("twoHour");
												}catch (Exception e){
												
												}
												try {
													threeHour=object1.getDouble("threeHour");
												}catch (Exception e){
												
												}
												try {
													uid=object1.getString("uid");
												}catch (Exception e){
												
												}
												try {
													image=object1.getString("image");
												}catch (Exception e){
												
												}
												try {
													state=object1.getInt("state");
												}catch (Exception e){
												
												}
												// Unlike the fields above, tuaCount isn't optional:
												// if it is missing, getJSONObject throws, the outer
												// catch takes it, and message 2 is never sent.
												JSONObject tuainfo=object1.getJSONObject("tuaCount");
												String _pid;
												int serviceTime,reviceNum;
												double evaluate;
												String strength,aid,createTime;
												_pid="";
												serviceTime=0;
												reviceNum=0;
												evaluate=0;
												strength="";
												aid="";
												createTime="";
												// Count fields follow the same pattern: a missing
												// serviceTime, reviceNum or evaluate stays 0 and
												// shows as such in message 2.
												try {
													_pid=tuainfo.getString("pid");
												}catch (Exception e){
													
												}
												try {
													serviceTime=tuainfo.getInt("serviceTime");
												}catch (Exception e){
													
												}
												try {
													reviceNum=tuainfo.getInt("reviceNum");
												}catch (Exception e){
													
												}
												try {
													evaluate=tuainfo.getDouble("evaluate");
												}catch (Exception e){
													
												}
												try {
													strength=tuainfo.getString("strength");
												}catch (Exception e){
													
												}
												try {
													aid=tuainfo.getString("aid");
												}catch (Exception e){
													
												}
												try {
													createTime=tuainfo.getString("createTime");
												}catch (Exception e){
													
												}
												// The new listing replaces accompany before the
												// message is sent, so message 2 always reads the
												// object built in this callback.
												accompany=new TUsersAccompany(pid,agid,agaid,agpid,rolename,goodat,originalPrice,Double.valueOf(oneHour),Double.valueOf(twoHour),
														Double.valueOf(threeHour),uid,image,state,new TUsersAccompanyCount(_pid,Integer.valueOf(serviceTime),Integer.valueOf(reviceNum),Double.valueOf(evaluate),strength,aid,createTime));
												messageHandler.sendEmptyMessage(2);
											}
										}
									} catch (Exception e) {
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
	//查询用户信息
	private void loadUserInfo(String userId) {
		// Posts a user-data request for userId and turns the reply into user, then sends message
		// 4. Reply fields are read one by one with defaults; nested lists are kept as JSON text
		// and parsed again below. On failure nothing is updated.
		try {
			HttpClient.getInstance(this)
					.post("http://app-server.example/api/tusersApi/findUserData",
							RequestParams.getInstance(DsanFangActivity.this).userDataParams(userId),
							new ResponseCallback() {
								@Override
								public void onSuccess(String data) {
									try {
										JSONObject object = new JSONObject(data);
										// Only a result of 0 is parsed.
										if (object.getInt("result") == 0) {
											JSONObject obs = object.getJSONObject("datas");
											String datas = obs.toString();
											// An empty datas text or "[]" ends the callback
											// without building a user or sending message 4.
											if (TextUtils.isEmpty(datas) || datas.equals("[]")) {
												return;
											}
											JSONObject userobj = new JSONObject(datas);
											String pid = "";
											String loginName = "";
											String nickName = "";
											String upicon = "";
											String phone = "";
											String rigstTime = "";
											String intro = "";
											String birthday = "";
											String age = "";
											int sex = 0;
											String city = "";
											String contellion = "";
											String imageIntro = "";
											String label = "";
											String images = "";
											String tuaList = "";
											String relNumber = "";
											String gameList = "";
											try {
												// Scalar strings are trimmed; a missing key leaves
												// "" and a missing sex leaves 0.
												pid = userobj.getString("pid").trim();
											} catch (Exception e) {
											
											}
											try {
												loginName = userobj.getString("loginName").trim();
											} catch (Exception e) {
											
											}
											try {
												nickName = userobj.getString("nickName").trim();
											} catch (Exception e) {
											
											}
											try {
												upicon = userobj.getString("icon").trim();
											} catch (Exception e) {
											
											}
											try {
												phone = userobj.getString("phone").trim();
											} catch (Exception e) {
											
											}
											try {
												rigstTime = userobj.getString("rigstTime").trim();
											} catch (Exception e) {
											
											}
											try {
												intro = userobj.getString("intro").trim();
											} catch (Exception e) {
											
											}
											try {
												birthday = userobj.getString("birthday").trim();
											} catch (Exception e) {
											
											}
											try {
												age = userobj.getString("age").trim();
											} catch (Exception e) {
											
											}
											try {
												sex = userobj.getInt("sex");
											} catch (Exception e) {
											
											}
											try {
												city = userobj.getString("city").trim();
											} catch (Exception e) {
											
											}
											try {
												contellion = userobj.getString("constellation").trim();
											} catch (Exception e) {
											
											}
											try {
												imageIntro = userobj.getString("imageIntro").trim();
											} catch (Exception e) {
											
											}
											try {
												// Arrays and the relation object are kept as JSON
												// text; an empty string below means the key was
												// missing, and its list then stays null.
												label = userobj.getJSONArray("userLabel").toString();
											} catch (Exception e) {
											
											}
											try {
												images = userobj.getJSONArray("userImage").toString();
											} catch (Exception e) {
											
											}
											try {
												tuaList = userobj.getJSONArray("otherTuaList").toString();
											} catch (Exception e) {
											
											}
											try {
												relNumber = userobj.getJSONObject("userRelNumber").toString();
											} catch (Exception e) {
											
											}
											try {
												gameList = userobj.getJSONArray("games").toString();
											} catch (Exception e) {
											
											}
											//游戏list
											List<TGame> games = null;
											// Each game entry needs both pid and icon; other TGame
											// fields get fixed defaults. A missing key throws, the
											// outer catch stops the whole parse, and user keeps
											// its previous value.
											if (!TextUtils.isEmpty(gameList)) {
												games = new ArrayList<>();
												JSONArray gamelistarrys = new JSONArray(gameList);
												for (int k = 0; k < gamelistarrys.length(); k++) {
													JSONObject objectuserGame = gamelistarrys.getJSONObject(k);
													String _p = objectuserGame.getString("pid");
													String _i = objectuserGame.getString("icon");
													TGame game = new TGame(_p, "", _i, 0.0, "", "");
													games.add(game);
												}
											}
											//图片list
											List<TUsersImage> images1 = null;
											if (!TextUtils.isEmpty(images)) {
												images1 = new ArrayList<>();
												JSONArray imagearray = new JSONArray(images);
												// Each image entry needs all six keys, with the same
												// whole-parse stop if one is missing.
												for (int m = 0; m < imagearray.length(); m++) {
													JSONObject objectuserImage = imagearray.getJSONObject(m);
													String _pid = objectuserImage.getString("pid");
													String _uid = objectuserImage.getString("uid");
													String _image = objectuserImage.getString("image");
													String uptime = objectuserImage.getString("uptime");
													int state = objectuserImage.getInt("state");
													int isCover = objectuserImage.getInt("isCover");
													TUsersImage timage = new TUsersImage(_pid, _uid, _image, "", state, isCover, uptime);
													images1.add(timage);
												}
											}
											
											//陪玩list
											List<TUsersAccompany> tuas = null;
											if (!TextUtils.isEmpty(tuaList)) {
												tuas = new ArrayList<>();
												JSONArray tuarray = new JSONArray(tuaList);
												// Listing entries, by contrast, tolerate each
												// missing key on its own; for example an entry
												// without oneHour gets price 0.0 and is still added.
												for (int j = 0; j < tuarray.length(); j++) {
													JSONObject objecttua = tuarray.getJSONObject(j);
													String pid1 = "";
													try {
														pid1 = objecttua.getString("pid");
													} catch (Exception e) {
														
													}
													String agid = "";
													try {
														agid = objecttua.getString("agid");
													} catch (Exception e) {
														
													}
													String agaid = "";
													try {
														agaid = objecttua.getString("agaid");
													} catch (Exception e) {
														
													}
													String agpid = "";
													try {
														agpid = objecttua.getString("agpid");
													} catch (Exception e) {
														
													}
													String rolename = "";
													try {
														rolename = objecttua.getString("roleName");
													} catch (Exception e) {
														
													}
													String goodat = "";
													try {
														goodat = objecttua.getString("goodAt");
														
													} catch (Exception e) {
														
													}
													double originalPrice = 0;
													try {
														originalPrice = objecttua.getDouble("originalPrice");
													} catch (Exception e) {
														
													}
													double oneHour = 0;
													try {
														oneHour = objecttua.getDouble("oneHour");
													} catch (Exception e) {
														
													}
													
													double twoHour = 0;
													try {
														twoHour = objecttua.getDouble("twoHour");
													} catch (Exception e) {
														
													}
													
													double threeHour = 0;
													try {
														threeHour = objecttua.getDouble("threeHour");
													} catch (Exception e) {
														
													}
													String uid1 = "";
													try {
														uid1 = objecttua.getString("uid");
														
													} catch (Exception e) {
														
													}
													String imageA = "";
													try {
														imageA = objecttua.getString("image");
														
													} catch (Exception e) {
														
													}
													int state1 = 0;
													try {
														state1 = objecttua.getInt("state");
														
													} catch (Exception e) {
														
													}
													TUsersAccompany accompany1 = new TUsersAccompany(pid1,
															agid,
															agaid,
															agpid,
															rolename,
															goodat,
															Double.valueOf(originalPrice),
															Double.valueOf(oneHour),
															Double.valueOf(twoHour),
															Double.valueOf(threeHour),
															uid1,
															imageA,
															state1);
													tuas.add(accompany1);
												}
											}
											//用户关系数量
											UserRelNumber userRelNumber = null;
											// Relation counts default to 0 one by one; the object
											// itself is built only when the key was present.
											if (!TextUtils.isEmpty(relNumber)) {
												JSONObject indexrelobj = new JSONObject(relNumber);
												Integer followNumber = 0;
												try {
													followNumber = indexrelobj.getInt("followNumber");
												} catch (Exception e) {
													
												}
												
												Integer fansNumber = 0;
												try {
													fansNumber = indexrelobj.getInt("fansNumber");
												} catch (Exception e) {
													
												}
												
												Integer zanNumber = 0;
												try {
													zanNumber = indexrelobj.getInt("zanNumber");
												} catch (Exception e) {
													
												}
												
												Integer froumNumber = 0;
												try {
													froumNumber = indexrelobj.getInt("froumNumber");
												} catch (Exception e) {
													
												}
												userRelNumber = new UserRelNumber(followNumber, fansNumber, zanNumber, froumNumber);
											}
											/**
											 * 开放信息
											 */
											JSONObject friendsobj = null;
											TUsersOpenFriends openFriends = null;
											try {
												// The open-info blocks are read from obs, the same
												// datas object, and each stays null when its key is
												// missing.
												friendsobj = obs.getJSONObject("friends");
											} catch (Exception e) {
											
											}
											if (friendsobj != null) {
												String pid1 = "";
												try {
													pid1 = friendsobj.getString("pid");
												} catch (Exception e) {
												
												}
												String uid1 = "";
												try {
													uid1 = friendsobj.getString("uid");
												} catch (Exception e) {
												
												}
												int labelvip = 0;
												try {
													labelvip = friendsobj.getInt("labelVip");
												} catch (Exception e) {
												
												}
												String otime = "";
												try {
													otime = friendsobj.getString("openTime");
												} catch (Exception e) {
												
												}
												// Friends info uses the defaults "" and 0 for any
												// absent field.
												openFriends = new TUsersOpenFriends(pid1, uid1, labelvip, otime);
												
												
											}
											//娱乐方式
											JSONObject entertainobj = null;
											TUsersOpenEntertainment entertainment = null;
											try {
												entertainobj = obs.getJSONObject("entertainment");
											} catch (Exception e) {
												
											}
											if (entertainobj != null) {
												String eid = "";
												try {
													eid = entertainobj.getString("pid");
												} catch (Exception e) {
												
												}
												String euid = "";
												try {
													euid = entertainobj.getString("uid");
												} catch (Exception e) {
												
												}
												int labelen = 0;
												try {
													labelen = entertainobj.getInt("labelEnter");
												} catch (Exception e) {
												
												}
												int labelvip = 0;
												try {
													labelvip = entertainobj.getInt("labelVip");
												} catch (Exception e) {
												
												}
												String otime = "";
												try {
													otime = entertainobj.getString("openTime");
												} catch (Exception e) {
												
												}
												// Entertainment info is built from its own object,
												// with the same per-field defaults.
												entertainment = new TUsersOpenEntertainment(eid, euid, labelvip, labelen, otime);
											}
											JSONObject occupationobj = null;
											TUsersOpenOccupation occupation = null;
											try {
												occupationobj = obs.getJSONObject("occupation");
											} catch (Exception e) {
												
											}
											if (occupationobj != null) {
												String eid = "";
												try {
													eid = occupationobj.getString("pid");
												} catch (Exception e) {
												
												}
												String euid = "";
												try {
													euid = occupationobj.getString("uid");
												} catch (Exception e) {
												
												}
												int labeloka = 0;
												try {
													labeloka = occupationobj.getInt("labelOkami");
												} catch (Exception e) {
												
												}
												int labelvip = 0;
												try {
													labelvip = occupationobj.getInt("labelVip");
												} catch (Exception e) {
												
												}
												String otime = "";
												try {
													otime = occupationobj.getString("openTime");
												} catch (Exception e) {
												
												}
												// Occupation info follows the same per-field
												// defaults as the other two blocks.
												occupation = new TUsersOpenOccupation(eid, euid, labelvip, labeloka, otime);
											}
											
											// Assembles the user from everything parsed above;
											// lists whose keys were missing are passed as null,
											// which message 4 checks before using images and
											// listings.
											user = new TUsers(pid, loginName, nickName, upicon, birthday, Integer.valueOf(sex), phone, intro, age, city, contellion,
													imageIntro, games, null, images1, tuas, userRelNumber,
													openFriends,
													entertainment,
													occupation);
											// Hands the finished user to the handler; all view
											// updates for it happen in message 4.
											messageHandler.sendEmptyMessage(4);
										}
									} catch (Exception e) {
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
}
