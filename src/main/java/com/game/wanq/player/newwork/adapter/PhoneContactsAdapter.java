/*
 * Shows phone contacts as RecyclerView rows with an avatar, two text lines and one action button
 * whose label and click action depend on each contact's state. State 2 shows a disabled added
 * label, state 1 sends a friend request and state 0 sends an invitation message, both through the
 * HTTP client from HttpUtils. On success the same button is greyed and disabled in place, without
 * changing the list data, and a toast shows the server message. Stored values are read from
 * PrefsHelper when the button is clicked, not when the row is bound.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.game.wanq.player.newwork.bean.UserPhoneBean;
import com.game.wanq.player.newwork.http.HttpUtils;
import com.game.wanq.player.newwork.http.ICallback;
import com.game.wanq.player.newwork.http.ResponseModel;
import com.game.wanq.player.newwork.utils.ImageOptions;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import retrofit2.Call;

public class PhoneContactsAdapter extends RecyclerView.Adapter<PhoneContactsAdapter.ViewHolder> {

    /**
     * May be null, in which case the list shows no rows; the list passed in is kept as is, so
     * later changes to it only appear after a RecyclerView notify call.
     */
    private List<UserPhoneBean> contacts;
    private Context context;
    private final PrefsHelper prefs;

    public PhoneContactsAdapter(Context context, List<UserPhoneBean> contacts) {
        this.context = context;
        this.contacts = contacts;
        prefs = PrefsHelper.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry is skipped, so the recycled holder keeps whatever the previously bound
        // contact showed.
        final UserPhoneBean bean = contacts.get(position);
        if (bean == null)return;
        // Glide loads the avatar with the default placeholder while loading and without a fade,
        // straight into the circular image view.
        DrawableRequestBuilder request = Glide.with(context).load(bean.getuIcon());
        request.placeholder(ImageOptions.getDefault());
        request.dontAnimate();
        request.into(holder.userImg);
        holder.userNameTv.setText(bean.getMailName());
        holder.userTipTv.setText(bean.getuNickName());

        // Any state other than 0, 1 or 2 leaves the button's text, enabled flag and listener as
        // the recycled holder last had them.
        switch (bean.getState()) {
            case 2:
                holder.btn.setText("已添加");
                holder.btn.setEnabled(false);
                holder.btn.setTextColor(Color.GRAY);
                holder.btn.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 1:
                holder.btn.setText("添加");
                holder.btn.setEnabled(true);
                holder.btn.setTextColor(Color.WHITE);
                holder.btn.setBackgroundResource(R.drawable.down_blue_shape);
                holder.btn.setOnClickListener(view -> {
                    // Reads the value stored under userIdKey, or an empty string if none, and
                    // passes it as the token argument.
                    String token = prefs.getString(prefs.userIdKey, "");
                    sendFriendRequest(holder.btn, bean.getuPid(), token, bean.getuNickName());
                });
                break;
            case 0:
                holder.btn.setText("邀请");
                holder.btn.setEnabled(true);
                holder.btn.setTextColor(Color.WHITE);
                holder.btn.setBackgroundResource(R.drawable.down_blue_shape);
                holder.btn.setOnClickListener(view -> {
                    // This branch reads the value stored under tokenKey instead, again empty if
                    // nothing is stored.
                    String token = prefs.getString(prefs.tokenKey, "");
                    sendInvitation(holder.btn, token, bean.getPhone());
                });
                break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the layout params are resolved.
        View v = LayoutInflater.from(context).inflate(R.layout.phone_contacts_adapter_item, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userImg;
        TextView userNameTv;
        TextView userTipTv;
        Button btn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void sendFriendRequest(Button button, String uPid, String token, String nickName) {
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the button and toast can be touched there; the message sent is the contact's nickname
        // followed by a fixed request text.
        HttpUtils.getInstance().getHttp().applyAddFriend(token, uPid, nickName + " 请求添加您为好友")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // Result 0 counts as success; the toast shows on every reply, with a single
                    // space when the message is empty.
                    if (model.getResult() == 0){
                        button.setText("已添加");
                        button.setEnabled(false);
                        button.setTextColor(Color.GRAY);
                        button.setBackgroundColor(Color.TRANSPARENT);
                    }
                    Toast.makeText(context, StringUtil.isEmpty(model.getMsg())?" ":model.getMsg(), Toast.LENGTH_SHORT).show();
                }, throwable -> {});
    }

    private void sendInvitation(Button button, String token, String phone) {
        // The Retrofit call is enqueued from a task handed to HttpUtils' executor; the button
        // changes only when code is 0 and the message contains the success text, while the toast
        // shows the message on every success callback.
        HttpUtils.getInstance().excuteTask(new Runnable() {
            @Override
            public void run() {
                HttpUtils.getInstance().getHttp().sendInvitationMessage(token, phone)
                        .enqueue(new ICallback<String>() {
                            @Override
                            protected void onSuccess(int code, String msg, String data) {
                                if (code == 0 && !StringUtil.isEmpty(msg) && msg.contains("成功")){
                                    button.setText("已邀请");
                                    button.setEnabled(false);
                                    button.setTextColor(Color.GRAY);
                                    button.setBackgroundColor(Color.TRANSPARENT);
                                }
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            protected void onFail(Call<ResponseModel<String>> call, Throwable t) {

                            }
                        });
            }
        });
    }
}
