/*
 * Runs a screen that loads pages of suggested players and shows them as cards in a zoom-out view
 * pager. Each load appends the page to the shared friends list and rebuilds the adapter over that
 * list. A card click comes back through the adapter's listener, which may drop that player, ask
 * for the next page and rebuild again. The close button and the stored-preference check in
 * prepare() both leave for MainActivity.
 */
package com.game.wanq.player.newwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.newwork.adapter.AddGFriendViewPagerAdapter;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserSuperBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.ZoomOutPageTransformer;
import com.game.wanq.player.newwork.view.BaseViewPager;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AddGFriendActivity extends BaseActivity {
    @BindView(R.id.mViewPagerContainer)
    LinearLayout mViewPagerContainer;
    @BindView(R.id.dCenterHorizontalView)
    BaseViewPager dCenterHorizontalView;
    @BindView(R.id.closeBtn)
    Button closeBtn;
    @BindView(com.kevin.crop.R.id.showTitle)
    TextView showTitle;
    @BindView(R.id.statusBarV)
    View statusBarV;
    /**
     * Shared list that every adapter built in setupViewPager reads; loads append to it and card
     * clicks remove from it.
     */
    private List<UserSuperBean> friends = new ArrayList<>();
    private AddGFriendViewPagerAdapter adapter;
    /**
     * Set on the first close tap so a second tap before finish() takes effect starts no second
     * MainActivity.
     */
    private boolean finishing = false;
    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * LoadingDialog handed over by the adapter through onSelectionComplete; kept only so onDestroy
     * can dismiss it.
     */
    private LoadingDialog dialog;
    @Override
    protected void prepare() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(this);
        // When the boolean stored under the isFirstLogin key is true, the screen goes straight to
        // MainActivity and finishes before the base prepare() runs.
        if (prefs.getBoolean2(prefs.isFirstLogin, false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        super.prepare();
        setFullTransparentBar();
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // A later run has finished in prepare() and goes on to home: no players are asked for.
        if (isFinishing()) return;
        adjustViewHeight(statusBarV);
        dCenterHorizontalView.setPageTransformer(true,new ZoomOutPageTransformer());
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!finishing){
                    finishing = true;
                    startActivity(new Intent(AddGFriendActivity.this,MainActivity.class));
                    finish();
                }
            }
        });
       loadAddFriends(pageIndex,pageSize);
    }
    /**
     * Builds a new adapter over the same friends list on every call, so the pager starts again
     * from the first card. canRefresh decides whether the next click edits the list. Loads pass
     * false and click rebuilds pass true, so the first click after a load only rebuilds.
     */
    private void setupViewPager(final boolean canRefresh){
        adapter = new AddGFriendViewPagerAdapter(friends,this,showTitle);
        adapter.setOnDataChangeListener(new AddGFriendViewPagerAdapter.OnDataChangeListener() {
            @Override
            public void onSelectionComplete(LoadingDialog dialog) {
                AddGFriendActivity.this.dialog = dialog;
            }

            @Override
            public void onFriendClicked(UserSuperBean user) {
                // With canRefresh true and 10 players held, the clicked one is removed. Eight
                // clicks bring the list to 2, which is below 3, so the next page is requested.
                if(canRefresh) {
                    friends.remove(user);
                    if (friends.size() < 3) {
                        // Pre-increment: the field moves on first and the request uses the new
                        // value. On the first refill the field becomes 1 and 1 is sent.
                        loadAddFriends(++pageIndex, pageSize);
                    }
                }
                // Rebuilt even when nothing was removed, so the following click on the new adapter
                // can edit the list.
                setupViewPager(true);
            }
        });
        dCenterHorizontalView.setAdapter(adapter);
        // The 50 dp gap is converted to pixels for the current screen density before it is given
        // to setPageMargin.
        int margin = DensityUtils.dp2px(this,50.0F);
        dCenterHorizontalView.setPageMargin(margin);
        dCenterHorizontalView.setCurrentItem(0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(dialog != null) dialog.dismiss();
    }

    /**
     * The pageIndex parameter shadows the field. Inside the callback, the bare name is the page
     * that was requested, while AddGFriendActivity.this.pageIndex is the shared field.
     */
    private void loadAddFriends(int pageIndex,int size) {
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().getAddFriends(pageIndex, size).enqueue(new ICallback() {
                    @Override
                    protected void onSuccess(int code, String message, Object data) {
                        onFriendsLoaded(code,message,(List<UserSuperBean>)data);
                    }

                    @Override
                    protected void onFail(Call call, Throwable t) {

                    }
                    protected void onFriendsLoaded(int code,String msg,List<UserSuperBean> list){
                        if(code == 0 && list != null){
                            // Appends rather than replaces, so players still on screen stay ahead
                            // of the new page.
                            friends.addAll(list);
                            setupViewPager(false);
                        }else if(pageIndex != 0){
                            // A non-zero code or a null list on a later page resets paging to 0
                            // and repeats the request with the same size. A failed page 0 is not
                            // resent here.
                            AddGFriendActivity.this.pageIndex = 0;
                            loadAddFriends(AddGFriendActivity.this.pageIndex,size);
                        }

                    }
                });
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.add_goods_friend_layout;
    }
}
