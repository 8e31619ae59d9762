/*
 * Shows the chat rooms of one chosen game and lets the user create a new room. Each resume calls
 * loadGames, whose message 1 reselects the previously chosen game (or the first one), rebuilds the
 * game tabs and calls loadRooms; the rooms it parses are appended to roomList and drawn through
 * message 2. Pull-down refresh clears roomList and restarts at page 0, and pull-up asks for the
 * next page of 10. The create dialog collects name, remark, area, mode, rank and player count.
 * Every option picker shares dialogItems and selectedValue, and createChatRoom opens the new
 * room's detail screen on success.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.model.bean.CjfjDatasBean;
import com.game.wanq.player.model.bean.TChatRoom;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.ckgdBean;
import com.game.wanq.player.model.ChatRoomAdapter;
import com.game.wanq.player.model.CjfjDataAdapter;
import com.game.wanq.player.model.GanmenGalleryAdapter;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.whget.LtsBQHorizontalScrollView;
import com.wanq.create.player.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Clicks on the title bar, the create button and every view in the create dialog all arrive at the
 * single onClick below.
 */
public class LTShiActivity extends Activity implements
		View.OnClickListener{
	/**
	 * Created in onCreate, so it is bound to the main looper and messages sent from network
	 * callbacks run their UI work there; what holds the message code, e.g. 1 for games loaded, 2
	 * for rooms loaded, 6 for a toast whose text is in obj.
	 */
	private UiHandler handler;
	private PrefsHelper appSession;
	private LinearLayout backLayout;
	private ImageView titleLeftIcon;
	private PtrClassicFrameLayout refreshLayout;
	/**
	 * Passed as start to loadRooms together with a limit of 10; it is reset to 0 on refresh and on
	 * game change, and goes up by one on load-more.
	 */
	private int pageIndex;
	private TextView titleText;
	private ListView roomListView;
	private ChatRoomAdapter roomAdapter;
	/**
	 * Shared with roomAdapter; loadRooms only appends to it, and the view is redrawn only when
	 * message 2 or a tab click calls notifyDataSetChanged.
	 */
	private List<TChatRoom> roomList;
	/**
	 * Rebuilt on every games response; a tab's position equals its index here, which the tab click
	 * handler relies on.
	 */
	private List<ckgdBean> gameList;
	private LtsBQHorizontalScrollView gameTabs;
	private GanmenGalleryAdapter gameTabAdapter;
	/**
	 * The chosen game; kept across resumes so indexOfGame can reselect it. The id goes to every
	 * room, area and rank request, and all three go to createChatRoom.
	 */
	private String selectedGameId, selectedGameTitle, selectedGameLogo;
	private LinearLayout createRoomLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppUtils.setTranslucentStatusBar(this);
		super.onCreate(savedInstanceState);
		appSession = PrefsHelper.getInstance(this);
		gameList = new ArrayList<ckgdBean>();
		roomList = new ArrayList<TChatRoom>();
		// Constructed on the main thread with no explicit looper, so it takes the main looper.
		handler = new UiHandler();
		setContentView(R.layout.wanq_ltshi_layout);
		// Must follow setContentView, because findViewById returns null before the layout is
		// inflated.
		AppUtils.adaptStatusBar(this, (FrameLayout) findViewById(R.id.mRlall));
		
		backLayout = (LinearLayout) findViewById(R.id.fanhuiLinear);
		titleLeftIcon = (ImageView) findViewById(R.id.titlexiLeft);
		titleText = (TextView) findViewById(R.id.fxyouxizhongxinText);
		backLayout.setOnClickListener(this);
		titleLeftIcon.setOnClickListener(this);
		// createFromAsset throws if the font file is absent from assets.
		Typeface face = Typeface.createFromAsset(getAssets(), "HYYakuHei-65W.ttf");
		titleText.setTypeface(face);
		gameTabs = (LtsBQHorizontalScrollView) findViewById(R.id.tlsBqian);
		roomListView = (ListView) findViewById(R.id.mLtshiilst);
		roomAdapter = new ChatRoomAdapter(LTShiActivity.this, roomList);
		roomListView.setAdapter(roomAdapter);
		createRoomLayout = (LinearLayout) findViewById(R.id.chuangjianfangjian);
		createRoomLayout.setOnClickListener(this);
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.anliq_view_frame);
		refreshLayout.setLastUpdateTimeRelateObject(LTShiActivity.this);
		// PtrDefaultHandler2 adds pull-up load-more to the usual pull-down refresh.
		refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
			
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				// Checks roomListView rather than the passed content view, so refresh can start
				// only when the list is scrolled to its top.
				return super.checkCanDoRefresh(frame, roomListView, header);
			}
			
			@Override
			public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content,
					View footer) {
				// Likewise, load-more can start only when roomListView is scrolled to its bottom.
				return super.checkCanDoLoadMore(frame, roomListView, footer);
			}
			
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// The header closes at once instead of waiting for the response; the list updates
				// later through message 2.
				refreshLayout.refreshComplete();
				// Emptied first because loadRooms only appends; the refresh then starts again from
				// page 0 with 10 rooms.
				roomList.clear();
				pageIndex = 0;
				loadRooms(selectedGameId, pageIndex, 10);
			}
			
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				refreshLayout.refreshComplete();
				// Example: after the first load pageIndex is 0, so the first pull-up requests
				// start 1 with limit 10, and the rows are appended after the existing ones.
				pageIndex = pageIndex + 1;
				loadRooms(selectedGameId, pageIndex, 10);		
			}
		});
		
		// Header tuning: resistance 1.7 slows the pull, refresh triggers at 1.2 times the header
		// height, closing takes 1000 ms, refresh starts on release rather than during the pull,
		// and the header stays visible while refreshing.
		refreshLayout.setResistance(1.7f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
		refreshLayout.setDurationToClose(1000);
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);
		
	}
	
	/**
	 * Each case reads shared fields that the sending callback filled in before it sent the
	 * message.
	 */
	private class UiHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// The previous game's rooms are dropped before the chosen game's rooms are
					// reloaded.
					roomList.clear();
					// nothing to select when the server returned no games
					if (gameList.isEmpty())
					  break;
					// Keeps the earlier choice if it is still present, else falls back to 0; e.g.
					// games [A, B, C] with selectedGameId B give selected 1, while a null id or a
					// removed game gives 0.
					int selected = indexOfGame(selectedGameId);
					selectedGameId = gameList.get(selected).pid;
					selectedGameTitle = gameList.get(selected).ganmenem;
					selectedGameLogo = gameList.get(selected).gameLogo;
					pageIndex = 0;
					loadRooms(selectedGameId, pageIndex, 10);
					// The tab strip is rebuilt from the fresh gameList on every games response.
					gameTabAdapter = new GanmenGalleryAdapter(
							LTShiActivity.this, gameList);
					gameTabs.setAdapter(gameTabAdapter, gameList.size());
					// setAdapter marks the first tab; the kept game's tab is marked instead
					ViewGroup tabViews = (ViewGroup) gameTabs.getChildAt(0);
					// When selected is 0, both lines touch the same tab and it ends up selected.
					tabViews.getChildAt(0).setSelected(false);
					tabViews.getChildAt(selected).setSelected(true);
					gameTabs.setOnItemClickListener(new LtsBQHorizontalScrollView.OnItemClickListener() {
						@Override
						public void onItemClick(View parent,int itemPosition) {
							parent.setSelected(true);
							// Clearing and notifying at once removes the old game's rooms from
							// view before the new page arrives.
							roomList.clear();
							if(roomAdapter != null)
							  roomAdapter.notifyDataSetChanged();
							// itemPosition indexes gameList directly, since the tab adapter was
							// built from this same list in the same order.
							selectedGameId = gameList.get(itemPosition).pid;
							selectedGameTitle = gameList.get(itemPosition).ganmenem;
							selectedGameLogo = gameList.get(itemPosition).gameLogo;
							pageIndex = 0;
							loadRooms(selectedGameId, pageIndex, 10);
						}
					});
					break;
				case 2:
					// loadRooms has already appended the rows; this only redraws the list.
					if(roomAdapter != null)
					  roomAdapter.notifyDataSetChanged();
					break;
				case 3:
					// dialogItems holds the server's areas with the first one preselected; the
					// picker writes into the area field.
					showOptionsDialog(regionText);
					break;
				case 4:
					// Same flow for ranks, written into the rank field.
					showOptionsDialog(rankText);
					break;
				case 5:
					showOptionsDialog(regionText);
					break;
				case 6:
					// obj carries the text set by createChatRoom, either a fixed failure text or
					// the server's msg.
					Toast.makeText(LTShiActivity.this,
							msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();	
		// Runs on every return to the foreground, so games and then the chosen game's first page
		// of rooms are reloaded each time.
		loadGames();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fjQfu:
				// Area options are fetched for the current game; the picker opens only after
				// message 3 arrives.
				loadGameAreas(selectedGameId);
				break;
			case R.id.fjMshi:
				// Fixed mode options: the first is marked (clickType 1) and selectedValue matches
				// it, because showOptionsDialog writes selectedValue into the field before the
				// user picks anything.
				dialogItems.clear();
				selectedValue = "单排";
				dialogItems.add(new CjfjDatasBean(1, "单排"));
				dialogItems.add(new CjfjDatasBean(0, "双排"));
				showOptionsDialog(modeText);
				break;
			case R.id.fjDwei:
				loadGameRanks(selectedGameId);
				break;
			case R.id.fjRshu:
				// Fixed player counts, first one marked; at confirm the suffix is removed by
				// replace so parseInt sees only digits, e.g. 10人 becomes 10.
				dialogItems.clear();
				selectedValue = "3人";
				dialogItems.add(new CjfjDatasBean(1, "3人"));
				dialogItems.add(new CjfjDatasBean(0, "4人"));
				dialogItems.add(new CjfjDatasBean(0, "5人"));
				dialogItems.add(new CjfjDatasBean(0, "10人"));
				dialogItems.add(new CjfjDatasBean(0, "20人"));
				dialogItems.add(new CjfjDatasBean(0, "50人"));
				showOptionsDialog(playerCountText);
				break;
			case R.id.quxiaoLayout:
				if(createDialog != null)
				  createDialog.dismiss();
				break;
			case R.id.fanhuiLinear:
				finish();
				break;
			case R.id.titlexiLeft:
				AppUtils.getInstance(this).startActivity2(HdongZxActivity.class);
				break;
			case R.id.chuangjianfangjian:
				showCreateRoomDialog();
				break;
			case R.id.querenLayout:
				// Fields are checked in dialog order and the first empty one stops submission with
				// a toast; only when all six are filled is the dialog closed and the request sent.
				String roomName = roomNameInput.getText().toString();
				if(TextUtils.isEmpty(roomName)){
					Toast.makeText(LTShiActivity.this, "请输入房间名称", Toast.LENGTH_SHORT).show();
				    return;
				}
				String remark = remarkInput.getText().toString();
				if(TextUtils.isEmpty(remark)) {
					Toast.makeText(LTShiActivity.this, "请输入简介", Toast.LENGTH_SHORT).show();
					return;
				}
				String quhao = regionText.getText().toString();
				if(TextUtils.isEmpty(quhao)) {
					Toast.makeText(LTShiActivity.this, "请选择区服", Toast.LENGTH_SHORT).show();
					return;
				}
				String mode = modeText.getText().toString();
				if(TextUtils.isEmpty(mode)) {
					Toast.makeText(LTShiActivity.this, "请选择模式", Toast.LENGTH_SHORT).show();
					return;
				}
				String rank = rankText.getText().toString();
				if(TextUtils.isEmpty(rank)) {
					Toast.makeText(LTShiActivity.this, "请选择段位", Toast.LENGTH_SHORT).show();
					return;
				}
				// An untouched count field is empty and is caught here; a picked label always
				// reduces to digits, so parseInt below gets a number.
				String count = playerCountText.getText().toString().replace("人", "");
				if(TextUtils.isEmpty(count)) {
					Toast.makeText(LTShiActivity.this, "请选择人数", Toast.LENGTH_SHORT).show();
					return;
				}
				if(createDialog != null)
				  createDialog.dismiss();
				// The room name fills the ctype slot, and the game id, title and logo come from
				// the chosen tab, not from the dialog.
				createChatRoom(roomName, selectedGameId, selectedGameTitle, quhao, selectedGameLogo,
						   mode, rank, remark, Integer.parseInt(count));
				break;
		}
	}
	
	/**
	 * Linear search by pid. It returns 0 when gameId is null or not found, so callers must first
	 * make sure gameList is not empty.
	 */
	private int indexOfGame(String gameId) {
		for (int i = 0; i < gameList.size(); i++) {
			if (gameId != null && gameId.equals(gameList.get(i).pid))
				return i;
		}
		return 0;
	}
	
	/**
	 * Posts with no parameters. On result 0 it replaces gameList and sends message 1; failures and
	 * nonzero results leave the old list and UI unchanged.
	 */
	private void loadGames() {
		String path = "http://api.playroom.example/api/tusersaccompanyApi/accompanyGame";
		try {
			HttpClient.getInstance(this).post(path, null, new ResponseCallback() {
				
				@Override
				public void onFailure(String message) {
				}
				
				@Override
				public void onSuccess(String message) {
					try {
						JSONObject json = new JSONObject(message);
						if(json.getInt("result") == 0){
							gameList.clear();
							JSONArray datas = json.getJSONArray("datas");
							for (int i = 0; i < datas.length(); i++) {
								JSONObject item = datas.getJSONObject(i);
								// A missing key leaves an empty string rather than dropping the
								// game.
								String pid = "";
								try {
									pid = item.getString("pid");
								} catch (Exception e) {
								}
								String game = "";
								try {
									game = item.getString("game");
								} catch (Exception e) {
								}
								String gameLogo = "";
								try {
									gameLogo = item.getString("gameLogo");
								} catch (Exception e) {
								}
								gameList.add(new ckgdBean(pid, game, gameLogo));
							}
							handler.sendEmptyMessage(1);
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fetches one page of rooms for game ctype and appends them to roomList; callers decide
	 * whether to clear first (refresh and game change do, load-more does not). It sends message 2
	 * only on result 0, and failures send nothing.
	 */
	private void loadRooms(String ctype, int start, int limit) {
		String path = "http://api.playroom.example/api/im/roomList";
		try {
			HttpClient.getInstance(this).post(path, RequestParams.getInstance(LTShiActivity.this).roomListParams(ctype, start, limit), new ResponseCallback() {
				
				@Override
				public void onFailure(String message) {
				}
				
				@Override
				public void onSuccess(String message) {
					try {
						JSONObject json = new JSONObject(message);
						if(json.getInt("result") == 0){
							JSONArray datas = json.getJSONArray("datas");
							// Declared once and reassigned per item; each is reset to its default
							// before parsing, so a missing key never carries over the previous
							// room's value.
							String pid;
							String createUser;
							String chatRoomId;
							String chatRoomName;
							String gameId;
							String gameName;
							String gameArea;
							String gameIcon;
							String gamePattern;
							String gameParagraph;
							String remarks;
							Integer maxNumber;
							Integer nowNumber;
							Integer allNumber;
							String nowUser;
							String allUser;
							String endActive;
							String createTime;
							for (int i = 0; i < datas.length(); i++) {
								JSONObject item = datas.getJSONObject(i);
								pid = "";
								try {
									pid = item.getString("pid");
								} catch (Exception e) {
								}
								createUser = "";
								try {
									createUser = item.getString("createUser");
								} catch (Exception e) {
								}
								chatRoomId = "";
								try {
									chatRoomId = item.getString("chatRoomId");
							    } catch (Exception e) {
								}
							    chatRoomName = "";
								try {
									chatRoomName = item.getString("chatRoomName");
								} catch (Exception e) {
								}
							    gameId = "";
								try {
									gameId = item.getString("gameId");
								} catch (Exception e) {
								}
								gameName = "";
								try {
									gameName = item.getString("gameName");
								} catch (Exception e) {
								}
								gameArea = "";
								try {
									gameArea = item.getString("gameArea");
								} catch (Exception e) {
								}
								gameIcon = "";
								try {
									gameIcon = item.getString("gameIcon");
								} catch (Exception e) {
								}
								gamePattern = "";
								try {
									gamePattern = item.getString("gamePattern");
								} catch (Exception e) {
								}
								gameParagraph = "";
								try {
									gameParagraph = item.getString("gameParagraph");
								} catch (Exception e) {
								}
								remarks = "";
								try {
									remarks = item.getString("remarks");
								} catch (Exception e) {
								}
								// Numeric fields default to 0; org.json's getInt also accepts
								// numeric strings, and any other value leaves the default.
								maxNumber = 0;
								try {
									maxNumber = item.getInt("maxNumber");
								} catch (Exception e) {
								}
								nowNumber = 0;
								try {
									nowNumber = item.getInt("nowNumber");
								} catch (Exception e) {
								}
								allNumber = 0;
								try {
									allNumber = item.getInt("allNumber");
								} catch (Exception e) {
								}
								nowUser = "";
								try {
									nowUser = item.getString("nowUser");
								} catch (Exception e) {
								}
								allUser = "";
								try {
									allUser = item.getString("allUser");
								} catch (Exception e) {
								}
								endActive = "";
								try {
									endActive = item.getString("endActive");
								} catch (Exception e) {
								}
								createTime = "";
								try {
									createTime = item.getString("createTime");
								} catch (Exception e) {
								}
								String usersJson = "users";
								String userPid;
								String userLoginName;
								String userNickName;
								String userIcon;
								String userPassword;
								List<TUsers> _friends = new ArrayList<TUsers>();
								
								// optJSONArray gives null when users is absent or not an array,
								// leaving the room with an empty member list.
								JSONArray userArray = item.optJSONArray(usersJson);
								if(userArray != null && userArray.length() > 0) {
									for (int j = 0; j < userArray.length(); j++) {
										 JSONObject userItem = userArray.getJSONObject(j);
										 userPid  = "";
										try {
											userPid = userItem.getString("pid");
										} catch (Exception e) {
										}
										 userLoginName = "";
										try {
											userLoginName = userItem.getString("loginName");
										} catch (Exception e) {
										}
										userNickName = "";
										try {
											userNickName = userItem.getString("nickName");
										} catch (Exception e) {
										}
										userIcon = "";
										try {
											userIcon = userItem.getString("icon");
										} catch (Exception e) {
										}
										userPassword = "";
										try {
											userPassword = userItem.getString("password");
										} catch (Exception e) {
										}
										
										// In this loop the fourth TUsers argument is always an
										// empty string.
										_friends.add(new TUsers(userPid, userNickName,
												userIcon, "", userLoginName,
												userPassword));
									}
								}
								
								// Appended in response order, so later pages land after earlier
								// ones.
								roomList.add(new TChatRoom(pid, createUser, chatRoomId, chatRoomName, gameId, gameName,gameArea,
										    gameIcon, gamePattern, gameParagraph, remarks, maxNumber, nowNumber, allNumber, nowUser, allUser,
										    endActive, createTime, _friends));
							}
							
							handler.sendEmptyMessage(2);
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts the new room's fields. On result 0 it parses the returned room the same way loadRooms
	 * parses each item and opens LTShiXQActivity with it; on another result it shows the server's
	 * msg; on transport failure it posts a fixed toast through message 6.
	 */
	private void createChatRoom(String ctype, String gameId, String gameName, String gameArea, 
			       String gameIcon, String gamePattern, String gameParagraph, String remarks, final int maxNumber) {
		String path = "http://api.playroom.example/api/im/createChatRoom";
		try {
			HttpClient.getInstance(this).post(path, RequestParams.getInstance(LTShiActivity.this).createChatRoomParams(ctype, gameId, gameName, gameArea, 
					      gameIcon, gamePattern, gameParagraph, remarks, maxNumber), new ResponseCallback() {
				
				@Override
				public void onFailure(String message) {
					Message msg = new Message();
					msg.what = 6;
					msg.obj = "创建房间失败";
					handler.sendMessage(msg);
				}
				
				@Override
				public void onSuccess(String message) {
					try {
						JSONObject json = new JSONObject(message);
						if (json.getInt("result") == 0) {
							JSONObject datas = null;
							try {
								datas = json.getJSONObject("datas");
							} catch (Exception e) {
							}
							// A successful result without a datas object opens nothing.
							if(datas != null) {
								String pid;
								String createUser;
								String chatRoomId;
								String chatRoomName;
								String gameId;
								String gameName;
								String gameArea;
								String gameIcon;
								String gamePattern;
								String gameParagraph;
								String remarks;
								Integer maxNumber;
								Integer nowNumber;
								Integer allNumber;
								String nowUser;
								String allUser;
								String endActive;
								String createTime;
								
								pid = "";
								try {
									pid = datas.getString("pid");
								} catch (Exception e) {
								}
								createUser = "";
								try {
									createUser = datas.getString("createUser");
								} catch (Exception e) {
								}
								chatRoomId = "";
								try {
									chatRoomId = datas.getString("chatRoomId");
							    } catch (Exception e) {
								}
							    chatRoomName = "";
								try {
									chatRoomName = datas.getString("chatRoomName");
								} catch (Exception e) {
								}
							    gameId = "";
								try {
									gameId = datas.getString("gameId");
								} catch (Exception e) {
								}
								gameName = "";
								try {
									gameName = datas.getString("gameName");
								} catch (Exception e) {
								}
								gameArea = "";
								try {
									gameArea = datas.getString("gameArea");
								} catch (Exception e) {
								}
								gameIcon = "";
								try {
									gameIcon = datas.getString("gameIcon");
								} catch (Exception e) {
								}
								gamePattern = "";
								try {
									gamePattern = datas.getString("gamePattern");
								} catch (Exception e) {
								}
								gameParagraph = "";
								try {
									gameParagraph = datas.getString("gameParagraph");
								} catch (Exception e) {
								}
								remarks = "";
								try {
									remarks = datas.getString("remarks");
								} catch (Exception e) {
								}
								maxNumber = 0;
								try {
									maxNumber = datas.getInt("maxNumber");
								} catch (Exception e) {
								}
								nowNumber = 0;
								try {
									nowNumber = datas.getInt("nowNumber");
								} catch (Exception e) {
								}
								allNumber = 0;
								try {
									allNumber = datas.getInt("allNumber");
								} catch (Exception e) {
								}
								nowUser = "";
								try {
									nowUser = datas.getString("nowUser");
								} catch (Exception e) {
								}
								allUser = "";
								try {
									allUser = datas.getString("allUser");
								} catch (Exception e) {
								}
								endActive = "";
								try {
									endActive = datas.getString("endActive");
								} catch (Exception e) {
								}
								createTime = "";
								try {
									createTime = datas.getString("createTime");
								} catch (Exception e) {
								}
								
								String userPid;
								String userLoginName;
								String userNickName;
								String userIcon;
								String userPassword;
								List<TUsers> _friends = new ArrayList<TUsers>();
								
								JSONArray userArray = datas.optJSONArray("users");
								if(userArray != null && userArray.length() > 0) {
									for (int j = 0; j < userArray.length(); j++) {
										 JSONObject userItem = userArray.getJSONObject(j);
										 userPid  = "";
										try {
											userPid = userItem.getString("pid");
										} catch (Exception e) {
										}
										 userLoginName = "";
										try {
											userLoginName = userItem.getString("loginName");
										} catch (Exception e) {
										}
										userNickName = "";
										try {
											userNickName = userItem.getString("nickName");
										} catch (Exception e) {
										}
										userIcon = "";
										try {
											userIcon = userItem.getString("icon");
										} catch (Exception e) {
										}
										userPassword = "";
										try {
											userPassword = userItem.getString("password");
										} catch (Exception e) {
										}
										
										_friends.add(new TUsers(userPid, userNickName,
												userIcon, "", userLoginName,
												userPassword));
									}
								}
								TChatRoom tChatRoom = new TChatRoom(pid, createUser, chatRoomId, chatRoomName, gameId, gameName,gameArea,
									    gameIcon, gamePattern, gameParagraph, remarks, maxNumber, nowNumber, allNumber, nowUser, allUser, 
									    endActive, createTime, _friends);
								Intent intent = new Intent(LTShiActivity.this, LTShiXQActivity.class);
								// putExtra with an object only compiles if TChatRoom is
								// Serializable or Parcelable; the detail screen also gets chat
								// type 3 and chatRoomId under the userId key.
								intent.putExtra("tChatRooms", tChatRoom);
								intent.putExtra("chatType", 3);
								intent.putExtra("userId", tChatRoom.chatRoomId);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								LTShiActivity.this.startActivity(intent);
							}
						} else {
							// The server's refusal text is shown through case 6.
							Message msg = new Message();
							msg.what = 6;
							msg.obj = json.getString("msg");
							handler.dispatchMessage(msg);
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
	 * Fetches the areas of game ctype and rebuilds dialogItems from them, marking the first.
	 */
	private void loadGameAreas(String ctype) {
		String path = "http://api.playroom.example/api/tusersaccompanyApi/accompanyGameArea";
		try {
			HttpClient.getInstance(this).post(path, RequestParams.getInstance(this).gameIdParams(ctype), new ResponseCallback() {
				
				@Override
				public void onFailure(String message) {
				}
				
				@Override
				public void onSuccess(String message) {
					try {
						JSONObject json = new JSONObject(message);
						if(json.getInt("result") == 0) {
							// Cleared only on result 0, so a failed request leaves the previous
							// picker's items in place.
							dialogItems.clear();
							JSONArray datas = json.getJSONArray("datas");
							String area;
							if(datas != null) {
								for (int i = 0; i < datas.length(); i++) {
									JSONObject item = datas.getJSONObject(i);
									try {
										item.getString("pid");
									} catch (Exception e) {
										e.printStackTrace();
									}
									area = "";
									try {
										area = item.getString("area");
									} catch (Exception e) {
										e.printStackTrace();
									}
									try {
										item.getString("agpid");
									} catch (Exception e) {
										e.printStackTrace();
									}
									
									// Example: areas [X, Y] set selectedValue to X and mark X with
									// 1 and Y with 0; showOptionsDialog then writes X into the
									// area field.
									if(i == 0) {
										selectedValue = area;
										dialogItems.add(new CjfjDatasBean(1, area));
									} else {
										dialogItems.add(new CjfjDatasBean(0, area));
									}
								}
								// Sent only on result 0; case 3 opens the picker bound to the area
								// field.
								handler.sendEmptyMessage(3);
							}
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as loadGameAreas, but it reads the pg key and finishes with message 4 for the rank
	 * field.
	 */
	private void loadGameRanks(String ctype) {
		String path = "http://api.playroom.example/api/tusersaccompanyApi/accompanyGamePg";
		try {
			HttpClient.getInstance(this).post(path, RequestParams.getInstance(this).gameIdParams(ctype), new ResponseCallback() {
				
				@Override
				public void onFailure(String message) {
				}
				
				@Override
				public void onSuccess(String message) {
					try {
						JSONObject json = new JSONObject(message);
						if(json.getInt("result") == 0) {
							dialogItems.clear();
							JSONArray datas = json.getJSONArray("datas");
							String pg;
							if(datas != null) {
								for (int i = 0; i < datas.length(); i++) {
									JSONObject item = datas.getJSONObject(i);
									try {
										item.getString("pid");
									} catch (Exception e) {
										e.printStackTrace();
									}
									try {
										item.getString("agpid");
									} catch (Exception e) {
										e.printStackTrace();
									}
									pg = "";
									try {
										pg = item.getString("pg");
									} catch (Exception e) {
										e.printStackTrace();
									}
									
									// The first rank becomes selectedValue and is marked, matching
									// what the picker shows first.
									if(i == 0) {
										selectedValue = pg;
										dialogItems.add(new CjfjDatasBean(1, pg));
									} else {
										dialogItems.add(new CjfjDatasBean(0, pg));
									}
								}
								handler.sendEmptyMessage(4);
							}
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/***************************************Create Room***************************************************************/
	private LinearLayout cancelLayout; // 取消
	private LinearLayout confirmLayout;  //确认
	private TextView regionText; //区服
	private TextView modeText; // 模式
	private TextView rankText;   //段位
	private TextView playerCountText; //人数
	private EditText roomNameInput;  //房间名称
	private EditText remarkInput;   //简介
	private Dialog createDialog; 
	/**
	 * Name of the marked option; every option source sets it to its first entry before the picker
	 * opens, and a tap replaces it.
	 */
	private String selectedValue;
	private ListView datasList;
	/**
	 * Builds a new dialog on each call and rebinds all input fields to its views, so earlier
	 * entries are not carried over; onClick reads these fields when confirm is tapped.
	 */
	private void showCreateRoomDialog() {
		createDialog = new Dialog(this, R.style._dialog);
		View _this = LayoutInflater.from(this).inflate(R.layout.wanq_cjlts_dialog_layout, null);
		createDialog.setContentView(_this);
		cancelLayout = (LinearLayout) _this.findViewById(R.id.quxiaoLayout);
		confirmLayout = (LinearLayout) _this.findViewById(R.id.querenLayout);
		confirmLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		roomNameInput = (EditText) _this.findViewById(R.id.fjName);
		regionText = (TextView) _this.findViewById(R.id.fjQfu);
		modeText = (TextView) _this.findViewById(R.id.fjMshi);
		rankText = (TextView) _this.findViewById(R.id.fjDwei);
		playerCountText = (TextView) _this.findViewById(R.id.fjRshu);
		remarkInput = (EditText) _this.findViewById(R.id.fjBzhu);
		regionText.setOnClickListener(this);
		modeText.setOnClickListener(this);
		rankText.setOnClickListener(this);
		playerCountText.setOnClickListener(this);
		
		// setContentView has already added the root to the window, which gives it layout params,
		// so params is not null; its width is set to the full screen width in pixels.
		ViewGroup.LayoutParams params = _this.getLayoutParams();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		params.width = dm.widthPixels;
				
		_this.setLayoutParams(params);
		Window dialogWindow = createDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setAttributes(lp);
		
		createDialog.show();
	}
	private Dialog datasDialog;
	private CjfjDataAdapter datasAdapter;  //适配器
	private List<CjfjDatasBean> dialogItems = new ArrayList<CjfjDatasBean>();
	/**
	 * Writes selectedValue into textView before the list opens, so the first option counts as
	 * chosen even if the picker is dismissed without a tap.
	 */
	private void showOptionsDialog(final TextView textView) {
		// dialogItems and selectedValue must already be filled for this picker; the callers above
		// fill them just before the call.
		textView.setText(selectedValue);
		datasDialog = new Dialog(LTShiActivity.this, R.style._dialog);
		View _this = LayoutInflater.from(LTShiActivity.this).inflate(R.layout.wanq_cjlts_datas_dialog_layout, null);
		datasDialog.setContentView(_this);
		datasList = (ListView) _this.findViewById(R.id.cjltsDatas);
		datasAdapter = new CjfjDataAdapter(LTShiActivity.this, dialogItems);
		datasList.setAdapter(datasAdapter);
		datasList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Leaves exactly one item marked: e.g. tapping index 2 of marks [1, 0, 0] gives
				// [0, 0, 1].
				for (int i = 0; i < dialogItems.size(); i++) {
					dialogItems.get(i).clickType = 0;
				}
				// The tapped name becomes the field's text and the default for any picker reopened
				// before the next loader runs.
				selectedValue = dialogItems.get(position).name;
				textView.setText(selectedValue);
				dialogItems.get(position).clickType = 1;
				datasAdapter.notifyDataSetChanged();
				datasDialog.dismiss();
			}
		});
		
		ViewGroup.LayoutParams params = _this.getLayoutParams();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		params.width = dm.widthPixels;
				
		_this.setLayoutParams(params);
		Window dialogWindow = datasDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setAttributes(lp);
		
		datasDialog.show();
	}
	
}
