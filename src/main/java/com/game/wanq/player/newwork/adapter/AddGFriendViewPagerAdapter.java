/*
 * Pages through candidate players and lets the user toggle each one as an added friend until five
 * are chosen. Each page shows an avatar, a name, and up to three image thumbnails, or an empty
 * panel when there are none. The pages share one selectedFriends list, which instantiateItem uses
 * to restore each button's state. They also share an index counter, which is shown in the hint
 * text as the number still to pick. On the fifth selection the chosen list is written as JSON to
 * preferences and the listener is told. A loading dialog is shown, MainActivity is started, and
 * the hosting context, which must be a BaseActivity, is finished.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game.wanq.player.net.LoadingDialog;
import com.game.wanq.player.newwork.activity.MainActivity;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserStartImageBean;
import com.game.wanq.player.newwork.bean.UserSuperBean;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.google.gson.GsonBuilder;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友适配器
 */
public class AddGFriendViewPagerAdapter extends PagerAdapter {
    /**
     * selectedFriends holds the current picks across all pages, while friends is the list supplied
     * by the caller.
     */
    private List<UserSuperBean> friends, selectedFriends = new ArrayList<>();
    private Context context;
    /**
     * Picks still needed, starting at 5 and kept equal to 5 minus the number selected.
     */
    private int index = 5;
    private final PreferenceHelper preferenceHelper;
    private String userId;
    private TextView textView;
    private LoadingDialog loadingDialog;
    private OnDataChangeListener dataChangeListener;

    public AddGFriendViewPagerAdapter(List<UserSuperBean> friends, Context context, TextView textHint) {
        this.friends = friends;
        this.context = context;
        preferenceHelper = PreferenceHelper.getInstance(context);
        userId = preferenceHelper.getEncodedString(preferenceHelper.userId, "");
        // Hint label rewritten after every toggle.
        this.textView = textHint;
    }


    public void setOnDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public interface OnDataChangeListener {

        /**
         * Called with the loading dialog just before it is shown and navigation starts.
         */
        void onSelectionComplete(LoadingDialog loadingDialog);

        void onFriendClicked(UserSuperBean userSuperBean);
    }


    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_g_friend_layout, container, false);
        // The page view is added to the container here and later removed in destroyItem.
        container.addView(view);
        final UserSuperBean userSuperBean = friends.get(position);
        CircleImageView userImg = view.findViewById(R.id.userImgIv);
        Glide.with(context).load(userSuperBean.getUicon()).into(userImg);
        LinearLayout userIconLL = view.findViewById(R.id.imageViewLL);
        userIconLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any avatar is tapped.
                dataChangeListener.onFriendClicked(userSuperBean);
            }
        });
        LinearLayout emptyLL = view.findViewById(R.id.emptyLL);
        LinearLayout imageIvLL = view.findViewById(R.id.imageIvLL);
        List<UserStartImageBean> userImage = userSuperBean.getUserImage();
        if (userImage == null || userImage.size() == 0) {
            emptyLL.setVisibility(View.VISIBLE);
            imageIvLL.setVisibility(View.GONE);
        } else {
            emptyLL.setVisibility(View.GONE);
            imageIvLL.setVisibility(View.VISIBLE);
        }
        // Called even for an empty list so that thumbnails from a previous use are cleared.
        fillImageThumbnails(imageIvLL, userImage);
        TextView userName = view.findViewById(R.id.userNameTv);
        userName.setText(userSuperBean.getUname());
        final Button addFriendBtn = view.findViewById(R.id.addFriendBtn);
        // Restores the toggle when a page is rebuilt. contains relies on UserSuperBean's equals.
        if (selectedFriends.contains(userSuperBean)) {
            addFriendBtn.setText("已添加");
            addFriendBtn.setTextColor(Color.BLACK);
            addFriendBtn.setSelected(true);
        } else {
            addFriendBtn.setText("加好友");
            addFriendBtn.setSelected(false);
            addFriendBtn.setTextColor(Color.WHITE);
        }
        addFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectedFriends.contains(userSuperBean)) {
                    addFriendBtn.setSelected(true);
                    addFriendBtn.setText("已添加");
                    addFriendBtn.setTextColor(Color.BLACK);
                    // Adding and removing move index in step with the list size.
                    selectedFriends.add(userSuperBean);
                    index--;
                } else {
                    addFriendBtn.setText("加好友");
                    addFriendBtn.setSelected(false);
                    addFriendBtn.setTextColor(Color.WHITE);
                    selectedFriends.remove(userSuperBean);
                    index++;
                }
                // For example, with four picked, tapping a fifth player makes index 0 and the hint
                // reads 0 before the block below runs.
                textView.setText(String.format("选择%s个热门玩家进入首页", index));
                // Only exactly five triggers completion, since no sixth can be picked after the
                // activity finishes.
                if (selectedFriends.size() == 5) {
                    String json = new GsonBuilder().create().toJson(selectedFriends);
                    PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
                    preferenceHelper.putEncodedString(preferenceHelper.addFriendSwitch, json);
                    loadingDialog = LoadingDialog.getInstance(context);
                    dataChangeListener.onSelectionComplete(loadingDialog);
                    loadingDialog.show();
                    // Starts the main screen, then casts context to BaseActivity to finish the
                    // current screen.
                    context.startActivity(new Intent(context, MainActivity.class));
                    ((BaseActivity) context).finish();
                }
            }
        });
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged, so button
        // states come from selectedFriends again.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * 填充已用名片缩略图片.
     *
     * @param imagesLL 填充容器.
     * @param images   名片展示图片.
     */
    private void fillImageThumbnails(LinearLayout imagesLL, List<UserStartImageBean> images) {
        imagesLL.removeAllViews();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                // Only the first three images are shown, and later entries are skipped.
                if (i < 3) {
                    final UserStartImageBean user = images.get(i);
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // MATCH_PARENT combined with weight 1 gives each thumbnail an equal share of
                    // the row. The right margin of 4 dp is converted to pixels by DensityUtils.
                    LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    lP.rightMargin = DensityUtils.dp2px(context, 4.0F);
                    lP.weight = 1f;
                    Glide.with(context).load(user.getImage()).into(imageView);
                    imageView.setLayoutParams(lP);
                    imagesLL.addView(imageView);
                }
            }
        }
    }
}
