/*
 * Tab page for the signed-in user. showUser runs on every resume and every time the hidden tab is
 * shown again. With no stored user id it shows only the sign-in area, and tapping it opens
 * GrenActivity. Otherwise it shows the user area filled from PrefsHelper at once and calls
 * loadUserData. That method posts the id and, when the fragment is still attached and result is 0,
 * replaces the nickname, intro and avatar with the server's values and fills the like, follow and
 * fan counts; each showUser call sends a new request.
 */
package com.game.wanq.player.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import org.json.JSONObject;

/**
 * 个人页面 as the fourth tab (llGren) of view.MainActivity: the signed-in user's own page, which
 * FaxianAdapter, GDuoWebActivity and YuwanWebFragment switch to instead of opening LoginCGActivity
 * for the user's own id. Without a signed-in user it offers the sign-in screen, GrenActivity.
 */
public class LoginCGMainActivity extends Fragment implements View.OnClickListener {
    private View rootView;
    private LinearLayout loginLayout, userLayout;
    private ImageView avatarImage;
    private TextView nicknameText, userIdText, introText, zanText, followText, fansText;
    private PrefsHelper prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.wanq_gren_main_layout, container, false);
        // Fetched here so that showUser, first called from onResume after this, can read it.
        prefs = PrefsHelper.getInstance(getActivity());
        loginLayout = (LinearLayout) rootView.findViewById(R.id.grenMainLogin);
        userLayout = (LinearLayout) rootView.findViewById(R.id.grenMainUser);
        avatarImage = (ImageView) rootView.findViewById(R.id.grenMainIcon);
        nicknameText = (TextView) rootView.findViewById(R.id.grenMainNickName);
        userIdText = (TextView) rootView.findViewById(R.id.grenMainUserId);
        introText = (TextView) rootView.findViewById(R.id.grenMainIntro);
        zanText = (TextView) rootView.findViewById(R.id.grenMainZan);
        followText = (TextView) rootView.findViewById(R.id.grenMainFollow);
        fansText = (TextView) rootView.findViewById(R.id.grenMainFans);
        // Only the sign-in area gets a listener, so onClick handles just that id.
        loginLayout.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * TabSwitcher hides and shows this fragment rather than recreating it, so the page is read
     * again each time the tab comes back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged is not called for the first showing; onResume covers that case.
        if (!hidden) {
            showUser();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.grenMainLogin) {
            AppUtils.getInstance(getActivity()).startActivity2(GrenActivity.class);
        }
    }

    /**
     * Shows what is stored for the signed-in user at once, then what the server holds.
     */
    private void showUser() {
        String uid = prefs.getString(prefs.userIdKey, "");
        // An empty or missing id (default "") counts as signed out. The user area is then hidden
        // and no request is sent.
        if (TextUtils.isEmpty(uid)) {
            loginLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.GONE);
            return;
        }
        loginLayout.setVisibility(View.GONE);
        userLayout.setVisibility(View.VISIBLE);
        // For example, uid 1024 shows as "ID:1024".
        userIdText.setText("ID:" + uid);
        nicknameText.setText(prefs.getString(prefs.nickNameKey, ""));
        String icon = prefs.getString(prefs.iconKey, "");
        // With no stored icon, the avatar keeps what it showed before; the server answer may still
        // set one.
        if (!TextUtils.isEmpty(icon)) {
            // Glide is bound to this fragment, so the load follows the fragment's lifecycle.
            Glide.with(this).load(icon).into(avatarImage);
        }
        loadUserData(uid);
    }

    private void loadUserData(String uid) {
        try {
            // userDataParams gets the uid and true.
            HttpClient.getInstance(getActivity())
                    .post("http://api.server.example/api/tusersApi/findUserData",
                            RequestParams.getInstance(getActivity()).userDataParams(uid, true),
                            new ResponseCallback() {
                                @Override
                                public void onSuccess(String str) {
                                    // The answer may come after the tab's views are gone.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    try {
                                        JSONObject jsonObject = new JSONObject(str);
                                        // Any result but 0 leaves the values read from PrefsHelper
                                        // on screen.
                                        if (jsonObject.getInt("result") != 0) {
                                            return;
                                        }
                                        JSONObject datasObj = jsonObject.getJSONObject("datas");
                                        // optString falls back to "", so a missing field blanks
                                        // the text and replaces the stored nickname. The intro is
                                        // filled only here.
                                        nicknameText.setText(datasObj.optString("nickName", ""));
                                        introText.setText(datasObj.optString("intro", ""));
                                        String icon = datasObj.optString("icon", "");
                                        if (!TextUtils.isEmpty(icon)) {
                                            Glide.with(LoginCGMainActivity.this).load(icon).into(avatarImage);
                                        }
                                        // The counts are set only when "userRelNumber" is an
                                        // object; otherwise the earlier values remain.
                                        JSONObject relNumber = datasObj.optJSONObject("userRelNumber");
                                        if (relNumber != null) {
                                            // Each count sits above its label on a second line.
                                            // For example, zanNumber 12 gives "12" and then "获赞";
                                            // a missing count shows 0.
                                            zanText.setText(relNumber.optInt("zanNumber", 0) + "\n获赞");
                                            followText.setText(relNumber.optInt("followNumber", 0) + "\n关注");
                                            fansText.setText(relNumber.optInt("fansNumber", 0) + "\n粉丝");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(String str) {
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
