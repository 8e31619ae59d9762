/*
 * Shows mixed search results in one RecyclerView. Each SItemBean's type picks a game, video,
 * player or team row, and onBindViewHolder fills the row by holder class and sets its clicks to
 * open a detail, player or profile screen or to apply to a team. Video cells are sized from the
 * screen width read in the constructor. On a GridLayoutManager each video cell takes one span
 * while every other row takes two. The adapter keeps the item list it was given and a video list
 * set through setVideoList, which the video click hands to the player screen. It also keeps a set
 * of team ids already applied for: applyForTeam fills it on success, and every team bind reads it
 * back.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.activity.NewVideoPlayerDetailActivity;
import com.game.wanq.player.newwork.activity.OtherCentersActivity;
import com.game.wanq.player.newwork.bean.LabelBean;
import com.game.wanq.player.newwork.bean.SItemBean;
import com.game.wanq.player.newwork.bean.TeamBean;
import com.game.wanq.player.newwork.bean.TeamCountBean;
import com.game.wanq.player.newwork.bean.TeamMemberBean;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.UserYueNumberBean;
import com.game.wanq.player.newwork.bean.VideoBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.utils.ImageOptions;
import com.game.wanq.player.newwork.utils.LoginUtils;
import com.game.wanq.player.newwork.utils.DensityUtils;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.utils.DataCache;
import com.game.wanq.player.view.GameXqingActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

public class SearchDataAdapter extends RecyclerView.Adapter {

    /**
     * Screen width in pixels, read once in the constructor and used for every video cell's size.
     */
    private int screenWidth;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is the view type: 1 game, 2 video, 3 player, 4 team, matching
        // onCreateViewHolder and the span lookup.
        return itemList.get(position).getType();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is set only for grid managers. A span size of 2 fills the row only when
        // the grid has two columns.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Video items take one column, all other items the whole row
                    return getItemViewType(position) == 2 ? 1 : 2;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // item is final so the click listeners below can capture it; they read the bean as it is
        // at click time.
        final SItemBean item = itemList.get(position);
        if (holder instanceof GameViewHolder) {
            GameViewHolder vh = (GameViewHolder) holder;
            Glide.with(context)
                    .load(item.getImage())
                    .into(vh.gameImageIv);
            vh.gameNameTv.setText(item.getName());
            addLabels(vh.addTypeLabelLL, item.getLabelList());

            // The whole row and the download button both open the game detail screen with the same
            // gameid extra; the button starts no download itself.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GameXqingActivity.class);
                    intent.putExtra("gameid", item.getId());
                    context.startActivity(intent);
                }
            });

            vh.downLoadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GameXqingActivity.class);
                    intent.putExtra("gameid", item.getId());
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder vh = (VideoViewHolder) holder;

            Glide.with(context)
                    .load(item.getImage())
                    .into(vh.videoImg);
            vh.titleTv.setText(item.getName());

            UserInfoBean user = item.getUser();

            // Holders are recycled, so the else branch cancels the icon load and blanks the image
            // and name. Without it, a cell with no user would keep the previous cell's avatar.
            if (user != null) {
                DrawableRequestBuilder request = Glide.with(context)
                        .load(user.getIcon());
                request.placeholder(ImageOptions.getDefault());
                request.error(ImageOptions.getDefault());
                request.dontAnimate();
                request.into(vh.userImage);

                vh.userNameTv.setText(user.getNickName());
            } else {
                Glide.clear(vh.userImage);
                vh.userImage.setImageDrawable(null);
                vh.userNameTv.setText("");
            }

            // Existing params are reused when present and only their size is replaced; a new
            // WRAP_CONTENT pair is the fallback.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) vh.containerFl.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            // The screen is split into two cells per row with 2 pixels taken from each, and the
            // height keeps a width-to-height ratio of 0.62. On a 1080-pixel screen: width 1080/2 -
            // 2 = 538, height (int)(538 / 0.62) = 867.
            params.width = screenWidth / 2 - 2;
            params.height = (int) ((double) params.width / 0.62);
            // The params are set again so the view is laid out with the new size.
            vh.containerFl.setLayoutParams(params);

            // With no count bean the like text is blanked, so a recycled cell does not keep the
            // previous count.
            UserYueNumberBean snumberBean = item.getUserNumber();
            if (snumberBean != null) {
                vh.praiseTv.setText(String.format("%s", "" + snumberBean.getNumberZan()));
            } else {
                vh.praiseTv.setText("");
            }

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The loop runs over the whole list without stopping, so the last video whose
                    // pid equals the item id wins. With no match the player opens at position 0.
                    int currentPosition = 0;
                    for (int i = 0; i < videoList.size(); i++) {
                        if (videoList.get(i).getPid().equals(item.getId())) {
                            currentPosition = i;
                        }
                    }

                    Intent intent = new Intent(context, NewVideoPlayerDetailActivity.class);
                    // The player screen reads the video list from the shared cache
                    DataCache.getInstance().put("video_data_list_str", videoList);
                    intent.putExtra("video_data_position", currentPosition);
                    intent.putExtra("video_type_activity", 2);
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof PlayerViewHolder) {
            PlayerViewHolder vh = (PlayerViewHolder) holder;

            // The team message and icon show only when the item has a non-empty team name and a
            // non-null im status.
            Integer status = item.getIm();

            if (!StringUtil.isEmpty(item.getTeam())) {
                if (status != null) {
                    vh.messageTv.setVisibility(View.VISIBLE);
                    // Status 0 shows the join-team icon and text, and status 1 shows the
                    // create-team icon and text.
                    if (status == 0) {
                        vh.iconAddTeam.setVisibility(View.VISIBLE);
                        vh.iconAddTeam.setImageResource(R.drawable.icon_message_add_team);
                        vh.messageTv.setText(String.format("加入%s战队", "" + item.getTeam()));
                    } else if (status == 1) {
                        vh.iconAddTeam.setVisibility(View.VISIBLE);
                        vh.iconAddTeam.setImageResource(R.drawable.icon_message_create_team);
                        vh.messageTv.setText(String.format("建立%s战队", "" + item.getTeam()));
                    }
                } else {
                    vh.iconAddTeam.setVisibility(View.GONE);
                    vh.messageTv.setVisibility(View.GONE);
                }
            } else {
                vh.iconAddTeam.setVisibility(View.GONE);
                vh.messageTv.setVisibility(View.GONE);
            }

            // The placeholder and the error image both use the default image, so a failed load
            // still shows an avatar.
            DrawableRequestBuilder request = Glide.with(context)
                    .load(item.getImage());
            request.placeholder(ImageOptions.getDefault());
            request.error(ImageOptions.getDefault());
            request.dontAnimate();
            request.into(vh.userImg);
            vh.userNameTv.setText(item.getName());

            // Opens the other user's profile screen keyed by the item's userId, not its id.
            vh.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, OtherCentersActivity.class);
                intent.putExtra("uid", item.getUserId());
                context.startActivity(intent);
            });

        } else if (holder instanceof TeamViewHolder) {
            final TeamViewHolder vh = (TeamViewHolder) holder;
            // With no image, the static teamIcon is shown and the circular view is hidden.
            // Otherwise the picture loads into teamIcon2, with icon_add_team_smile as the
            // placeholder.
            if (StringUtil.isEmpty(item.getImage())) {
                vh.teamIcon.setVisibility(View.VISIBLE);
                vh.teamIcon2.setVisibility(View.GONE);
            } else {
                vh.teamIcon.setVisibility(View.GONE);
                vh.teamIcon2.setVisibility(View.VISIBLE);
                DrawableRequestBuilder request = Glide.with(context)
                        .load(item.getImage());
                request.placeholder(R.drawable.icon_add_team_smile);
                request.dontAnimate();
                request.into(vh.teamIcon2);
            }
            vh.teamNameTv.setText(item.getName());

            vh.gameNameTv.setText(String.format("擅长游戏：%s", StringUtil.isEmpty(item.getTeamGame()) ? "" : item.getTeamGame()));
            // %.0f rounds the score for the text, while the bars below truncate it. A score of
            // 87.6 shows as 88 but sets progressBar1 to 87.
            vh.scoreTv.setText(String.format("%.0f", item.getScore()));
            String teamUserStr = item.getTeamUserNum();
            List<TeamMemberBean> teamUserList;
            int number = 0;
            // teamUserNum holds a JSON array of members and only its length is used. An empty
            // string counts as 0 members.
            if (!StringUtil.isEmpty(teamUserStr)) {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                teamUserList = gson.fromJson(teamUserStr, new TypeToken<List<TeamMemberBean>>() {
                }.getType());
                number = teamUserList.size();
            }
            vh.teamNumberTv.setText(String.format("战队成员：%s人", number));

            TeamCountBean countBean = item.getTeamCount();
            int count = 0;
            // Events joined are alreadyNum plus beginNum; with no count bean the total stays 0.
            if (countBean != null) {
                count += countBean.getAlreadyNum();
                count += countBean.getBeginNum();
            }
            vh.joinTv.setText(String.format("参加赛事：%s次", count));

            // The bars show the score at decreasing fractions
            int score = (int) item.getScore();
            // For a score of 87 the bars get 87, 69, 53, 39 and 21, because each cast truncates
            // toward zero.
            vh.progressBar1.setProgress(score);
            vh.progressBar2.setProgress((int) (score * 0.8));
            vh.progressBar3.setProgress((int) (score * 0.62));
            vh.progressBar4.setProgress((int) (score * 0.45));
            vh.progressBar5.setProgress((int) (score * 0.25));

            // The tag records which team the button belongs to right now. applyForTeam compares
            // against it, because the holder may be rebound to another team before the reply
            // arrives.
            vh.addTeamBtn.setTag(item.getId());
            boolean applied = appliedTeamIds.contains(item.getId());
            // Teams not yet applied for get the button's original text, saved by the holder. This
            // resets a recycled button that showed the applied state for another team.
            vh.addTeamBtn.setText(applied ? "已申请" : vh.addTeamText);
            vh.addTeamBtn.setEnabled(!applied);

            vh.addTeamBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing is sent when needLogin returns true. The token is read from
                    // preferences at click time and defaults to an empty string.
                    if (LoginUtils.needLogin(context)) {
                        return;
                    }
                    PrefsHelper prefs = PrefsHelper.getInstance(context);
                    String token = prefs.getString(prefs.tokenKey, "");
                    applyForTeam(item.getId(), token, vh.addTeamBtn, item.getUserId());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type inflates its own layout without attaching it, since RecyclerView adds the row
        // to the parent itself.
        RecyclerView.ViewHolder vh = null;
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.search_game_adapter_item, parent, false);
            vh = new GameViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.search_video_adapter_item, parent, false);
            vh = new VideoViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.search_player_adapter_item, parent, false);
            vh = new PlayerViewHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.search_team_adapter_item, parent, false);
            vh = new TeamViewHolder(view);
        }
        return vh;
    }

    private Context context;
    private LayoutInflater inflater;

    /**
     * The caller's list is stored as is, not copied, so RecyclerView sees later changes to it only
     * after a notify call.
     */
    private List<SItemBean> itemList;
    /**
     * Starts empty so the video click loop has a list to iterate before setVideoList is called.
     */
    private List<VideoBean> videoList = new ArrayList<>();
    /**
     * Ids of teams whose apply request succeeded with code 0. The set lasts as long as the
     * adapter, so rebinding a team row keeps its button disabled.
     */
    private final Set<String> appliedTeamIds = new HashSet<>();

    public SearchDataAdapter(Context context, List<SItemBean> itemList) {
        this.context = context;
        this.itemList = itemList;
        inflater = LayoutInflater.from(context);
        this.screenWidth = DensityUtils.getScreenWidth(context);
    }

    /**
     * Replaces the list used by video clicks. The whole list goes into DataCache with the clicked
     * index, so its order must match what the player screen expects to page through.
     */
    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * 添加游戏标签
     */
    private void addLabels(LinearLayout linearLayout, List<LabelBean> labels) {
        // Cleared first because recycled game rows still hold the previous game's labels.
        linearLayout.removeAllViews();
        if (labels != null && labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                LabelBean label = labels.get(i);
                TextView tv = new TextView(context);
                tv.setBackgroundResource(R.drawable.edittext_info_button_normal);
                tv.setTextColor(Color.WHITE);
                // Each label gets 3dp vertical and 10dp horizontal padding, 12dp text and a 5dp
                // end margin separating it from the next label.
                int spaceV = dpToPx(3), spaceH = dpToPx(10);
                tv.setPadding(spaceH, spaceV, spaceH, spaceV);
                tv.setText(label.getName());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                // A newly created TextView has no layout params yet, so the WRAP_CONTENT params
                // below are created for every label.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                // An end margin follows layout direction, so in right-to-left layouts the gap
                // falls on the left.
                lp.setMarginEnd(dpToPx(5));
                tv.setLayoutParams(lp);

                linearLayout.addView(tv);
            }
        }
    }

    /**
     * The call is enqueued from a task run by HttpUtils. A success with code 0 marks the team as
     * applied and, if the button still shows that team, marks it applied and disables it; the
     * server message is shown for every success code.
     */
    private void applyForTeam(String teamId, String token, Button button, String userId) {
        // The request is built inside a task handed to HttpUtils and then enqueued, so the click
        // handler returns at once.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().userAskForToTeam(teamId, token, userId)
                        .enqueue(new ICallback<TeamBean>() {
                            @Override
                            protected void onSuccess(int code, String msg, TeamBean data) {
                                if (code == 0) {
                                    // Recording the id keeps the applied state when the row
                                    // scrolls away and is bound again, since onBindViewHolder
                                    // reads this set.
                                    appliedTeamIds.add(teamId);
                                    if (teamId.equals(button.getTag())) {
                                        button.setText("已申请");
                                        button.setEnabled(false);
                                    }
                                }
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            protected void onFail(Call<ResponseModel<TeamBean>> call, Throwable t) {

                            }
                        });
            }
        });
    }

    private int dpToPx(int dp) {
        // Converts through DensityUtils with the adapter's context; only addLabels uses it, for
        // label spacing.
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * Fields are package-private so the matching _ViewBinding class in this package can assign
     * them.
     */
    public class GameViewHolder extends RecyclerView.ViewHolder {
        ImageView gameImageIv;
        RatingBar ratingBar;
        TextView gameNameTv;
        LinearLayout addTypeLabelLL;
        Button downLoadBtn;

        public GameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv;
        CircleImageView userImage;
        TextView userNameTv;
        TextView praiseTv;
        ImageView videoImg;
        FrameLayout containerFl;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userImg;
        TextView timeTv;
        ImageButton cameraImg;
        TextView userNameTv;
        ImageView iconAddTeam;
        TextView messageTv;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {

        ImageView teamIcon;
        CircleImageView teamIcon2;
        TextView teamNameTv;
        TextView gameNameTv;
        TextView teamNumberTv;
        TextView joinTv;
        Button addTeamBtn;
        LinearLayout nameLL;
        TextView scoreTv;
        LinearLayout scoreLL;
        ProgressBar progressBar1;
        ProgressBar progressBar2;
        ProgressBar progressBar3;
        ProgressBar progressBar4;
        ProgressBar progressBar5;
        /**
         * Not bound from the layout. It holds the button's starting text so a rebind can restore
         * it after the applied state was shown.
         */
        CharSequence addTeamText;

        public TeamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow bind, since addTeamBtn is null until the binding class sets it.
            addTeamText = addTeamBtn.getText();
        }
    }
}
