/*
 * Collects a team name, a game, a club and an optional picture, then posts them as a multipart
 * form to create a team. initViews starts two asynchronous requests that fill gameList and
 * clubList. The game popup and the club dialog opened from onClicked pick from those lists and
 * store the chosen ids on chooseGameTv's tag and in selectedClubPid. The photo dialog opens an
 * album or camera picker, and its result comes back through onActivityResult into imagePath. The
 * next button checks these choices in order and hands the body to createTeam2, which saves the new
 * team pid and opens MainActivity on success.
 */
package com.game.wanq.player.newwork.activity;

import com.game.wanq.player.net.LoadingDialog;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.newwork.activity.view.SelectClubDialog;
import com.game.wanq.player.newwork.activity.view.SelectPicPopupWindow;
import com.game.wanq.player.newwork.base.activity.BaseFragment;
import com.game.wanq.player.newwork.bean.GameBean;
import com.game.wanq.player.newwork.bean.MatchClubBean;
import com.game.wanq.player.newwork.bean.SelectBeans;
import com.game.wanq.player.newwork.bean.TeamBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class NewCreateTeamFragment extends BaseFragment {

	/**
	 * These view fields are package-private because NewCreateTeamFragment_ViewBinding fills them.
	 * They are null before binding and after unbind.
	 */
	TextView newElectricTopTv;
	Button newNextBtn;
	EditText teamNameTv;
	/**
	 * Its tag holds the pid of the chosen game, and onClicked casts that tag to String.
	 */
	TextView chooseGameTv;
	LinearLayout root_ll;
	CircleImageView createTeamImg;
	TextView selectedClubTv;
	private Dialog photoDialog;
	private Disposable matchGameDisposable;
	/**
	 * Filled only by loadGameList's response. While the list is empty, tapping chooseGameTv does
	 * nothing.
	 */
	private List<GameBean> gameList = new ArrayList<>();
	private List<MatchClubBean> clubList = new ArrayList<>();
	/**
	 * Set only by the club dialog's listener. The next button refuses to submit while this is
	 * empty.
	 */
	private String selectedClubPid;
	/**
	 * Set only when a picker returns a non-empty path. It is sent as uploadFile if the file has
	 * content.
	 */
	private String imagePath;

	@Override
	protected int getLayoutId() {
		return R.layout.new_create_team_fragment;
	}

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		newElectricTopTv.setText("建立一个战队");
		newNextBtn.setText("即刻开始");
		teamNameTv.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The button is enabled only for a name with non-whitespace content. For example,
				// "  " trims to length 0 and disables it, while "ab" enables it.
				if (editable.toString().trim().length() == 0)
					newNextBtn.setEnabled(false);
				else if (!StringUtil.isEmpty(editable.toString().trim()))
					newNextBtn.setEnabled(true);
				else
					newNextBtn.setEnabled(false);
			}
		});
		// The picker library gets this loader on every initViews, before either picker can be
		// opened from the photo dialog.
		ImageLoader imageLoader = (context, path, img) ->
				Glide.with(context)
						.load(path)
						.into(img);
		ISNav.getInstance().init(imageLoader);
		// Both loads finish later, so the lists may still be empty when the user first taps the
		// game or club field.
		loadGameList();
		loadClubList();
	}

	private void loadGameList() {
		// Clearing first keeps a repeated initViews from appending a second copy of the games to
		// the list.
		this.gameList.clear();
		// The disposable is kept so that onDestroy can stop this response from reaching gameList
		// after the fragment is destroyed.
		this.matchGameDisposable = HttpUtils.getInstance().getHttp()
				.getMatchGameListNew(1)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(model -> {
					// Only result 0 with non-null data fills the list. Any other result, or an
					// error, leaves it empty because the error handler does nothing.
					if (model.getResult() == 0 && model.getDatas() != null) {
						this.gameList.addAll(model.getDatas());
					}
				}, throwable -> {
				});
	}

	private void loadClubList() {
		this.clubList.clear();
		HttpUtils.getInstance().excuteTask(new Runnable() {
			@Override
			public void run() {
				// The request is enqueued from a task handed to excuteTask. Its callback adds
				// clubs only for readCode 0 with non-null data, and a failure leaves clubList
				// empty.
				HttpUtils.getInstance().getHttp()
						.getMatchClubList(0, 999)
						.enqueue(new ICallback<List<MatchClubBean>>() {
							@Override
							protected void onSuccess(int readCode, String msg, List<MatchClubBean> data) {
								if (readCode == 0 && data != null)
									clubList.addAll(data);
							}

							@Override
							protected void onFail(Call<ResponseModel<List<MatchClubBean>>> call, Throwable t) {
							}
						});
			}
		});


	}

	@Override
	protected void initData() {

	}

	public void onClicked(View v) {
		switch (v.getId()) {
			// The checks run in the order login, team name, game, club. The first failure shows a
			// toast and returns before the loading dialog appears, so no request is sent.
			case R.id.newNextBtn:
				PrefsHelper userPrefs = PrefsHelper.getInstance(getActivity());
				String uid = userPrefs.getString(userPrefs.userIdKey, "");
				if (StringUtil.isEmpty(uid)) {
					Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
					return;
				}
				String teamName = teamNameTv.getText().toString().trim();
				String gameName = chooseGameTv.getText().toString().trim();
				String gamePid = (String) chooseGameTv.getTag();
				if (StringUtil.isEmpty(teamName)) {
					Toast.makeText(getActivity(), "战队名不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				// A game counts as chosen only after the popup listener has replaced the fixed
				// label text and set the pid tag. Both are checked.
				if (gameName.equals("擅长的游戏") || StringUtil.isEmpty(gamePid)) {
					Toast.makeText(getActivity(), "请选择擅长的游戏", Toast.LENGTH_SHORT).show();
					return;
				}
				if (StringUtil.isEmpty(selectedClubPid)) {
					Toast.makeText(getActivity(), "请选择俱乐部", Toast.LENGTH_SHORT).show();
					return;
				}
				// Dismissed only in createTeam2's callbacks, and only while the fragment is still
				// attached to an activity.
				LoadingDialog.getInstance(getActivity()).show();
				// Apart from uid, teamName, matchGamePid and teamClub, every form field is a fixed
				// value sent with each team.
				MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
				builder.addFormDataPart("uid", uid);
				builder.addFormDataPart("teamName", teamName);
				builder.addFormDataPart("superMatchName", "default");
				builder.addFormDataPart("cityClub", "重庆");
				builder.addFormDataPart("teamLevel", String.valueOf(1));
				builder.addFormDataPart("matchGamePid", gamePid);
				builder.addFormDataPart("teamClub", selectedClubPid);
				// A fixed JSON array of question objects, each with question, type, value and
				// rmark fields, and every value is empty.
				builder.addFormDataPart("question", "[{\"question\":\"你关注的电子竞技团队是什么？\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"你喜欢喝什么饮品？\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"你喜欢的明星是谁？\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"你用的笔记本电脑型号是什么？\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"你经常去哪家咖啡馆或者饮品店？\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"谁是你最喜欢的电竞玩家？\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"如果超级联赛需要就我注册的活动与我联系，我希望通过以下方式联系我：\",\"type\":2,\"value\":\"\",\"rmark\":\"电话-电子邮箱-所有这些\"},{\"question\":\"名字\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"姓\",\"type\":0,\"value\":\"\",\"rmark\":\"\"},{\"question\":\"性别\",\"type\":1,\"value\":\"\",\"rmark\":\"男-女\"},{\"question\":\"详细地址\",\"type\":0,\"value\":\"\",\"rmark\":\"\"}]\n");
				// A missing file is created empty and then skipped by the length check, so
				// uploadFile is sent only for a picked image that has content.
				if (!StringUtil.isEmpty(imagePath)) {
					File file = new File(imagePath);
					if (!file.exists())
						try {
							file.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					if (file.length() > 0)
						builder.addFormDataPart("uploadFile", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
				}
				createTeam2(builder.build());
				break;
			case R.id.chooseGameTv:
				// With no games loaded the tap is ignored. Otherwise each GameBean is copied into
				// a SelectBeans that carries only its pid and name for the popup.
				if (gameList.size() > 0) {
					List<SelectBeans> list = new ArrayList<>();
					for (GameBean bean : gameList) {
						SelectBeans selectBeans = new SelectBeans();
						selectBeans.setPid(bean.getPid());
						selectBeans.setName(bean.getName());
						list.add(selectBeans);
					}
					SelectPicPopupWindow window = new SelectPicPopupWindow(getActivity(), list);
					window.setOnItemClickListener(selectBeans -> {
						window.dismiss();
						chooseGameTv.setText(String.format("%s", selectBeans.getName()));
						chooseGameTv.setTag(selectBeans.getPid());
					});
					// Shown at the bottom of the window that root_ll belongs to, with no offset.
					window.showAtLocation(root_ll, Gravity.BOTTOM, 0, 0);
				}
				break;
			case R.id.createTeamImg:
				showPhotoDialog();
				break;
			case R.id.selectedClubTv:
				// A new dialog is built from the current clubList on each tap. Its listener stores
				// the pid for submission and shows the address and name joined by a space.
				SelectClubDialog dialog = new SelectClubDialog(getActivity(), this.clubList);
				dialog.setOnSelectClubListener(data -> {
					selectedClubPid = data.getPid();
					selectedClubTv.setText(String.format("%s %s", data.getAddress(), data.getName()));
				});
				dialog.show();
				break;
		}
	}

	private void createTeam2(RequestBody body) {
		HttpUtils.getInstance().excuteTask(new Runnable() {
			@Override
			public void run() {
				HttpUtils.getInstance().getHttp()
						.createTeam(body)
						.enqueue(new ICallback<TeamBean>() {
							@Override
							protected void onSuccess(int readCode, String msg, TeamBean data) {
								// getActivity() is null once the fragment has been detached, and
								// returning early keeps the callback from using a missing
								// activity.
								if (getActivity() == null)
									return;
								LoadingDialog.getInstance(getActivity()).dismiss();
								// A non-zero readCode or null data only dismisses the loading
								// dialog. On success the team pid is stored, MainActivity opens
								// with f_key_indexs set to 2, and the host activity's result
								// becomes RESULT_OK.
								if (readCode == 0 && data != null) {
									PrefsHelper userPrefs = PrefsHelper.getInstance(getActivity());
									userPrefs.put(userPrefs.teamPidKey, data.getPid());
									startActivity(new Intent(getActivity(), MainActivity.class)
											.putExtra("f_key_indexs", 2));
									getActivity().setResult(Activity.RESULT_OK);
								}
							}

							@Override
							protected void onFail(Call<ResponseModel<TeamBean>> call, Throwable t) {
								if (getActivity() == null)
									return;
								LoadingDialog.getInstance(getActivity()).dismiss();
							}
						});
			}
		});
	}

	private void showPhotoDialog() {
		// A new Dialog is built on each tap and replaces the reference that
		// PhotoOptionClickListener dismisses.
		photoDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.wanq_genghuan_usericon, null);
		photoDialog.setContentView(view);
		Button btn_open_camera = (Button) view.findViewById(R.id.xiangce);
		Button btn_take_photo = (Button) view.findViewById(R.id.paizao);
		Button btn_cancel = (Button) view.findViewById(R.id.quxiao);
		PhotoOptionClickListener clickListener = new PhotoOptionClickListener();
		//设置按钮监听
		btn_open_camera.setOnClickListener(clickListener);
		btn_take_photo.setOnClickListener(clickListener);
		btn_cancel.setOnClickListener(clickListener);

		//获取参数对象
		ViewGroup.LayoutParams params = view.getLayoutParams();
		//设置对话框宽度
		params.width = getResources().getDisplayMetrics().widthPixels - 80;
		// The width set above is the screen width less 80 pixels, so a 1080-pixel screen gives a
		// 1000-pixel sheet.
		view.setLayoutParams(params);
		Window dialogWindow = photoDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// Because of bottom gravity, the y offset lifts the sheet 20 pixels above the bottom edge
		// of the screen.
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.y = 20;//设置Y轴偏移量
		dialogWindow.setAttributes(lp);
		//显示dialog
		photoDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result with data clears IndexMatchParentFragment.needReload, even when the path
		// below turns out to be empty.
		if (resultCode == Activity.RESULT_OK && data != null) {
			IndexMatchParentFragment.needReload = false;
			String path = "";
			// The request codes match those passed by PhotoOptionClickListener. The camera's 1010
			// returns one path string, and the album list's 1011 returns a list whose first path
			// is used.
			if (requestCode == 1010) {
				path = data.getStringExtra("result");
			} else if (requestCode == 1011) {
				List<String> images = data.getStringArrayListExtra("result");
				if (images != null)
					path = images.get(0);
			}
			// On an empty path, the previous imagePath and picture are kept.
			if (StringUtil.isEmpty(path)) {
				Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_LONG).show();
				return;
			}
			this.imagePath = path;
			// The placeholder shows while Glide loads the file, and dontAnimate turns off Glide's
			// load animation for the circular view.
			DrawableRequestBuilder request = Glide.with(getActivity()).load(path);
			request.placeholder(R.drawable.icon_create_team_2);
			request.dontAnimate();
			request.into(this.createTeamImg);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the game-list subscription is held here. Disposing it stops its callback from
		// adding to gameList after destroy.
		if (matchGameDisposable != null && !matchGameDisposable.isDisposed()) {
			matchGameDisposable.dispose();
		}
	}

	/**
	 * Every option first dismisses the sheet held in photoDialog, so after a picker returns the
	 * user sees the form.
	 */
	private class PhotoOptionClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.xiangce:
					photoDialog.dismiss();

					// A single-selection album picker without cropping. Its result returns with
					// request code 1011.
					ISListConfig imgConfig = new ISListConfig.Builder()
							.multiSelect(false)
							.rememberSelected(false)
							.btnBgColor(Color.GRAY)
							.btnTextColor(Color.BLUE)
							.statusBarColor(Color.parseColor("#3F51B5"))
							.backResId(R.drawable.btn_back_gray)
							.title("图片")
							.titleColor(Color.WHITE)
							.titleBgColor(Color.parseColor("#3F51B5"))
							.cropSize(1, 1, 200, 200)
							.needCrop(false)
							.needCamera(true)
							.maxNum(9)
							.build();

					//打开选择
					ISNav.getInstance().toListActivity(NewCreateTeamFragment.this, imgConfig, 1011);

					break;
				// The camera branch uses request code 1010, which onActivityResult reads as a
				// single path string.
				case R.id.paizao:
					//隐藏照相对话框
					photoDialog.dismiss();
					//拍照配置
					ISCameraConfig cameraConfig = new ISCameraConfig.Builder()
							.needCrop(false)
							.cropSize(1, 1, 200, 200)
							.build();
					//打开选择
					ISNav.getInstance().toCameraActivity(NewCreateTeamFragment.this, cameraConfig, 1010);
					break;
				case R.id.quxiao:
					//隐藏照相对话框
					photoDialog.dismiss();
					break;
			}
		}
	}
}
