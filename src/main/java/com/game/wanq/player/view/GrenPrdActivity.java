/*
 * Collects and confirms a password for the phone number and verification code passed in the
 * starting Intent, then registers the account over HTTP. Network callbacks send their results to
 * the main-thread handler as messages. Message 2 carries "phone#message" and starts a login with
 * the same password. Message 3 carries text to show, binds the push registration ID when a user id
 * is stored, and closes the screen. A parsed login reply with a result other than 1 stores the
 * profile in PrefsHelper and logs into the chat server.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.wanq.create.player.R;

import org.json.JSONObject;

public class GrenPrdActivity extends Activity implements View.OnClickListener{
	private ImageView rightIcon;//设置
	private LinearLayout rightLayout;
	private TextView titleText;
	private LinearLayout leftLayout;
	private EditText passwordInput,confirmInput;
	private Button registerButton;
	/**
	 * phone and verifyCode come from the Intent extras "phone" and "yzm". password holds the
	 * confirmed entry and is read again when the handler starts the login.
	 */
	private String phone,verifyCode,password;
	private PrefsHelper prefs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wanq_grenprd_layout);
		prefs = PrefsHelper.getInstance(this);
		phone = getIntent().getStringExtra("phone");
		verifyCode = getIntent().getStringExtra("yzm");
		// The title bar views sit inside the included R.id.title_grenprd layout, so each one is
		// looked up within it rather than from the activity root.
		rightIcon = (ImageView)findViewById(R.id.title_grenprd).findViewById(R.id.titleRgeisicon);
		titleText = (TextView)findViewById(R.id.title_grenprd).findViewById(R.id.titleContText);
		rightLayout = (LinearLayout)findViewById(R.id.title_grenprd).findViewById(R.id.titleRLayout);
		leftLayout = (LinearLayout)findViewById(R.id.title_grenprd).findViewById(R.id.titleLLayout);
		titleText.setText("新用户注册");
		rightIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shezhi));
		rightLayout.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		
		passwordInput = (EditText) findViewById(R.id.prd1);
		confirmInput = (EditText) findViewById(R.id.prd2);

		registerButton = (Button) findViewById(R.id.reBtn);
		registerButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLLayout://返回
			finish();
			break;
		case R.id.titleRLayout://设置
			AppUtils.getInstance(GrenPrdActivity.this).startActivity2(SZHIActivity.class);
			break;
		case R.id.reBtn:
			String password1 = passwordInput.getText().toString();
			if(TextUtils.isEmpty(password1)){
				Toast.makeText(GrenPrdActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
				return;
			}
			String password2 = confirmInput.getText().toString();
			if(TextUtils.isEmpty(password2)){
				Toast.makeText(GrenPrdActivity.this, "请确认密码", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Both fields must be non-empty and equal. On a match the value is kept in the field
			// before the request is sent, so the later login uses the same text.
			if(password1.equals(password2)){
				password = password2;
				register(phone, verifyCode, password);
			}else{
				Toast.makeText(GrenPrdActivity.this, "确认密码有误", Toast.LENGTH_SHORT).show();
				return;
			}
			
			break;
		default:
			break;
		}
	}
	
	private void register(String phone,String code,String password){
		try {
			Log.i("6188", phone+"-getRegister--prd--->>");
			HttpClient.getInstance(this).post("https://server.example/api/tusersApi/register",  
					RequestParams.getInstance(this).registerParams(phone, code, password), new ResponseCallback() {
				
				@Override
				public void onFailure(String error) {
					
				}
				
				@Override
				public void onSuccess(String response) {
					try {
						// A parse failure, including a missing result or msg key, is caught below
						// and sends no message, so the screen stays open.
						JSONObject jo = new JSONObject(response);
						int result = jo.getInt("result");
						String msg = jo.getString("msg");
						
						// A result of 1 only shows msg and closes the screen through message 3.
						// Any other result sends message 2 with the phone and msg joined by '#',
						// which starts the login.
						if(result==1){
							Message msdf = Message.obtain();
							msdf.obj = msg;
							msdf.what = 3;
							handler.sendMessage(msdf);
						}else{
							Message msdf = Message.obtain();
							msdf.obj = phone+"#"+msg;
							msdf.what = 2;
							handler.sendMessage(msdf);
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
	
	//注册成功-登录
		private void login2(String userName,String unionId,String password){
			try {
				HttpClient.getInstance(this).post("https://server.example/api/tusersApi/login", RequestParams.getInstance(this).loginParams(userName, unionId, password), new ResponseCallback() {
					
					@Override
					public void onFailure(String error) {
						
					}
					
					@Override
					public void onSuccess(String response) {
						try {
							JSONObject jo = new JSONObject(response);
							int result = jo.getInt("result");
							String msg = jo.getString("msg");
							//登录提示
							Message msdf = Message.obtain();
							// The toast message is posted before result is checked, so handler
							// case 3 closes the screen for every parsed login reply, whatever its
							// result.
							msdf.obj = msg;
							msdf.what = 3;
							handler.sendMessage(msdf);
							if(result==1){
								
							}else{
								// The profile comes from the "datas" value, which is itself parsed
								// as JSON. A missing icon falls back to an empty string, but any
								// other missing key throws before anything is stored.
								JSONObject dj = new JSONObject(jo.getString("datas"));
								String pid = dj.getString("pid").trim();
								String name = dj.getString("loginName").trim();
								String nickName = dj.getString("nickName").trim();
								String icon = "";
								try {
									icon = dj.getString("icon").trim();
								} catch (Exception e) {
									e.printStackTrace();
								}
								
								String phone = dj.getString("phone").trim();
								String rigstTime = dj.getString("rigstTime").trim();

								prefs.put(prefs.userIdKey, pid);
								prefs.put(prefs.userNameKey, name);
								// The password is stored encoded, and the same encoded value is
								// the chat password. The chat user name is pid followed by "user".
								prefs.put(prefs.passwordKey, AppUtils.getInstance(getApplicationContext()).encodePassword(password));
								prefs.put(prefs.nickNameKey, nickName);
								prefs.put(prefs.iconKey, icon);
								prefs.put(prefs.phoneKey, phone);
								prefs.put(prefs.registerTimeKey, rigstTime);
								prefs.put(prefs.loginStateKey, false);
								loginChat(pid+"user", AppUtils.getInstance(getApplicationContext()).encodePassword(password));
								
								GrenPrdActivity.this.finish();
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
	
	/**
	 * The chat login runs asynchronously. On success it loads groups and conversations into the
	 * chat client; on failure it only logs.
	 */
	private void loginChat(String useName,String psd){
		Log.d("6188", useName+"-----------");
		//登录环信
		EMClient.getInstance().login(useName, psd, new EMCallBack() {
			@Override
			public void onSuccess() {
				//加载所有会话和群组
				EMClient.getInstance().groupManager().loadAllGroups(); 
				EMClient.getInstance().chatManager().loadAllConversations();
				Log.d("6188", "登录聊天服务器成功！");

			}
			@Override
			public void onProgress(int progress, String status) {

			}
			@Override
			public void onError(int code, String message) {
				Log.d("6188", "登录聊天服务器失败！");
			}
		});
	}
	
	/**
	 * The handler is built during field initialisation on the main thread, so messages sent from
	 * network callbacks run here on the UI thread, where the toasts and finish() calls happen.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 2://注册成功-登录
				String subPhone2 = msg.obj.toString();
				// The -1 limit keeps a trailing empty part, so "p#" yields "p" and "" rather than
				// a single element. A '#' inside the message would end index 1 at that character.
				String username = subPhone2.split("#", -1)[0];
				String msg2 = subPhone2.split("#", -1)[1];
				Toast.makeText(GrenPrdActivity.this, msg2, Toast.LENGTH_LONG).show();
				Log.i("6188", username+"-getLogin--prd--->>");
				login2(username, "", password);
				break;
			case 3://注册成功和登录后的信息提示

				String msg3 = msg.obj.toString();
				Toast.makeText(GrenPrdActivity.this, msg3, Toast.LENGTH_LONG).show();

				String rid = JPushInterface.getRegistrationID(getApplicationContext());
				Log.i("6188JG", "-rid---->>"+rid);
				// When nothing is stored under userIdKey, the push binding request is skipped.
				String uPid0 = prefs.getString(prefs.userIdKey, "");
				if(!TextUtils.isEmpty(uPid0)){
					initJpush(rid, uPid0);
				}

				GrenPrdActivity.this.finish();
				
				break;
			default:
				break;
			}
		}
		
	};
	
	//推送-初始化极光推送
		private void initJpush(String regId,String pid){
			
			try {
				// Sends the push registration ID and the user id to the server. The reply is only
				// logged.
				HttpClient.getInstance(this).post("https://server.example/api/tnotifyApi/initJpushRegId", RequestParams.getInstance(this).jpushParams(regId,pid), new ResponseCallback() {
					
					@Override
					public void onFailure(String error) {
						
					}
					
					@Override
					public void onSuccess(String response) {
						Log.i("6188", "---推送初始化-->>"+response);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

}
