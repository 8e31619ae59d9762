/*
 * Shows a chat as a RecyclerView list of EMMessage items. setData snapshots the messages and posts
 * them to a Handler, which swaps them into the list on the thread that built the adapter,
 * refreshes, and scrolls to the newest one. Each row's type comes from the sender (compared with
 * the stored user id) and the body kind; onCreateViewHolder turns it into one of six layouts or an
 * empty row, and onBindViewHolder loads avatars with Glide and fills text, picture or voice
 * length. Tapping a voice row hands an EMImageBean to the registered listener.
 */
package com.game.wanq.player.newwork.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.game.wanq.player.newwork.bean.EMImageBean;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.utils.PreferenceHelper;
import com.game.wanq.player.newwork.utils.RandomIconPicker;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read once in the constructor; getItemViewType and getSenderType compare senders against
     * userId, and userIcon is the avatar URL for own messages.
     */
    private final String userId, userIcon;
    private Context context;
    private UserInfoBean otherUser;
    /**
     * Only the handler's case 0 replaces this list, so it changes on the handler's thread while
     * the adapter methods index into it.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Built with the no-argument constructor, so it is tied to the Looper of the thread creating
     * the adapter; handleMessage runs there, and the adapter must be built on a Looper thread such
     * as the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Case 0 carries a new message list, case 1 scrolls to the last item, and case 2
            // scrolls to the position in arg1.
            switch (msg.what) {
                case 0:
                    messages.clear();
                    // The object is the ArrayList copy made in setData, so later changes to the
                    // caller's list do not reach the adapter.
                    messages.addAll((List<EMMessage>) msg.obj);
                    scrollToLatest();
                    break;
                case 1:
                    // messages.size() - 1 is the newest item; the size check keeps the position
                    // from being -1 on an empty list.
                    if (messages.size() > 0) {
                        recyclerView.scrollToPosition(messages.size() - 1);
                    }
                    break;
                case 2:
                    int position = msg.arg1;
                    recyclerView.scrollToPosition(position);
                    break;
            }
        }

        private void scrollToLatest() {
            // Notifying first lets the RecyclerView learn the new item count before it is asked to
            // scroll to the last index.
            notifyDataSetChanged();
            if (messages.size() > 0) {
                recyclerView.scrollToPosition(messages.size() - 1);
            }
        }
    };

    public ChatAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        PreferenceHelper helper = PreferenceHelper.getInstance(this.context);
        userId = helper.getEncodedString(helper.userId, "");
        userIcon = helper.getEncodedString(helper.iconUrl, "");
    }

    /**
     * otherUser is set at once, before the posted list is applied, and supplies the avatar for
     * messages not sent by the current user.
     */
    public void setData(UserInfoBean otherUser, List<EMMessage> messages) {
        this.otherUser = otherUser;
        // Dropping a pending case-0 message means two quick calls apply only the newest snapshot.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
        Message message = handler.obtainMessage(0, new ArrayList<>(messages));
        handler.sendMessage(message);
    }

    private OnItemClickListener listener;

    /**
     * Must be set before a voice row is tapped; the click handler calls it directly.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null message, or a sender that is empty or shorter than four characters, becomes type
        // 0. Example: sender "abcd1234" minus its last four characters is "abcd"; if userId is
        // "abcd" and the body is text the type is 1, otherwise 4.
        EMMessage message = messages.get(position);
        if (message != null) {
            String fromword = message.getFrom();
            if (!StringUtil.isEmpty(fromword) && fromword.length() >= 4) {
                // the sender account is the user id followed by a 4-character suffix
                String fromIm = fromword.substring(0, fromword.length() - 4);
                return getBodyViewType(message.getBody(), fromIm.equals(userId));
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    // 1-3: own text/image/voice, 4-6: the other user's text/image/voice, 0: empty
    private int getBodyViewType(EMMessageBody body, boolean fromMe) {
        if (body != null) {
            if (body instanceof EMTextMessageBody) {
                return fromMe ? 1 : 4;
            } else if (body instanceof EMImageMessageBody) {
                return fromMe ? 2 : 5;
            } else if (body instanceof EMVoiceMessageBody) {
                return fromMe ? 3 : 6;
            }
        }
        // Any other body class, or a null body, yields 0 and so an empty row.
        return 0;
    }

    /**
     * Same sender test as getItemViewType but without the body: 1 for the current user, 2 for
     * anyone else, 0 when the sender cannot be read.
     */
    private int getSenderType(EMMessage message) {
        if (message != null) {
            String fromword = message.getFrom();
            if (!StringUtil.isEmpty(fromword) && fromword.length() >= 4) {
                String fromIm = fromword.substring(0, fromword.length() - 4);
                return fromIm.equals(userId) ? 1 : 2;
            }
        }
        return 0;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types 1-3 inflate the from layouts and 4-6 the to layouts while reusing the same three
        // holder classes, so both layout sets must contain the ids those holders bind.
        switch (viewType) {
            case 1:
                View msgFTextView = LayoutInflater.from(context).inflate(R.layout.chat_text_from_item, parent, false);
                holder = new TextViewHolder(msgFTextView);
                break;
            case 2:
                View msgFImgView = LayoutInflater.from(context).inflate(R.layout.chat_img_from_item, parent, false);
                holder = new ImgViewHolder(msgFImgView);
                break;
            case 3:
                View msgFVodView = LayoutInflater.from(context).inflate(R.layout.chat_vod_from_item, parent, false);
                holder = new VodViewHolder(msgFVodView);
                break;
            case 4:
                View msgTTextView = LayoutInflater.from(context).inflate(R.layout.chat_text_to_item, parent, false);
                holder = new TextViewHolder(msgTTextView);
                break;
            case 5:
                View msgTImgView = LayoutInflater.from(context).inflate(R.layout.chat_img_to_item, parent, false);
                holder = new ImgViewHolder(msgTImgView);
                break;
            case 6:
                View msgTVodView = LayoutInflater.from(context).inflate(R.layout.chat_vod_to_item, parent, false);
                holder = new VodViewHolder(msgTVodView);
                break;
            // Type 0 and any unknown type get empty_item.
            default:
                View msgView = LayoutInflater.from(context).inflate(R.layout.empty_item, parent, false);
                holder = new EmptyViewHolder(msgView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type was chosen from this same message, so the holder normally matches the body; the
        // instanceof checks skip binding when they differ.
        EMMessage message = messages.get(position);
        if (message != null) {
            // Any value but 1, including 0 for an unreadable sender, takes the other-user branches
            // below and reads otherUser.
            final int fromType = getSenderType(message);
            EMMessageBody body = message.getBody();
            if (body != null) {
                if (body instanceof EMTextMessageBody) {
                    EMTextMessageBody bodyText = (EMTextMessageBody) body;
                    if (holder instanceof TextViewHolder) {
                        TextViewHolder vh = (TextViewHolder) holder;
                        if (fromType == 1) {
                            // Glide shows the RandomIconPicker drawable while loading and again if
                            // the URL fails.
                            Glide.with(context).load(userIcon).placeholder(RandomIconPicker.randomIconRes()).error(RandomIconPicker.randomIconRes()).dontAnimate().into(vh.userImg);
                        } else {
                            Glide.with(context).load(otherUser.getIcon()).placeholder(RandomIconPicker.randomIconRes()).error(RandomIconPicker.randomIconRes()).dontAnimate().into(vh.userImg);
                        }
                        vh.messageTv.setText(bodyText.getMessage());
                    }
                } else if (body instanceof EMImageMessageBody) {
                    EMImageMessageBody bodyImg = (EMImageMessageBody) body;
                    if (holder instanceof ImgViewHolder) {
                        final ImgViewHolder vh = (ImgViewHolder) holder;
                        if (fromType == 1) {
                            Glide.with(context).load(userIcon).placeholder(RandomIconPicker.randomIconRes()).error(RandomIconPicker.randomIconRes()).dontAnimate().into(vh.userImg);
                            // Own pictures load from the local file path, while the other user's
                            // load from the thumbnail URL.
                            Glide.with(context).load(bodyImg.getLocalUrl()).placeholder(RandomIconPicker.randomIconRes()).error(RandomIconPicker.randomIconRes()).dontAnimate().into(vh.messageImg);
                        } else {
                            Glide.with(context).load(otherUser.getIcon()).into(vh.userImg);
                            Glide.with(context).load(bodyImg.getThumbnailUrl()).placeholder(RandomIconPicker.randomIconRes()).error(RandomIconPicker.randomIconRes()).dontAnimate().into(vh.messageImg);
                        }
                    }
                } else if (body instanceof EMVoiceMessageBody) {
                    EMVoiceMessageBody bodyVod = (EMVoiceMessageBody) body;
                    if (holder instanceof VodViewHolder) {
                        final VodViewHolder vh = (VodViewHolder) holder;
                        // The bean gathers what the click listener receives: sender code (1 own, 2
                        // other), length, and a file path that prefers the local copy and falls
                        // back to the remote URL.
                        final EMImageBean imageBean = new EMImageBean();
                        if (fromType == 1) {
                            imageBean.setFrom(1);
                            Glide.with(context).load(userIcon).placeholder(RandomIconPicker.randomIconRes()).error(RandomIconPicker.randomIconRes()).dontAnimate().into(vh.userImg);
                        } else {
                            imageBean.setFrom(2);
                            Glide.with(context).load(otherUser.getIcon()).placeholder(RandomIconPicker.randomIconRes()).error(RandomIconPicker.randomIconRes()).dontAnimate().into(vh.userImg);
                        }
                        imageBean.setLengh(bodyVod.getLength());
                        if (!StringUtil.isEmpty(bodyVod.getLocalUrl())) {
                            imageBean.setFilePath(bodyVod.getLocalUrl());
                        } else {
                            imageBean.setFilePath(bodyVod.getRemoteUrl());
                        }
                        // The bean is also kept as the icon's tag, so code holding the view can
                        // read it back.
                        vh.voiceImgIv.setTag(imageBean);
                        // A length of 12 shows as 12''.
                        vh.messageTv.setText(String.format("%s''", bodyVod.getLength()));
                        // Set on every bind, replacing the previous listener, so a recycled row
                        // reports the bean of the message it now shows.
                        vh.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onItemClick(v, imageBean);
                            }
                        });
                    }
                }
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, EMImageBean imageBean);
    }

    /**
     * Built for type 0 rows; onBindViewHolder fills nothing, so the row shows empty_item as
     * inflated.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.emptyTv)
        TextView emptyTv;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind locates the matching _ViewBinding class and assigns the @BindView
            // fields, which therefore cannot be private.
            ButterKnife.bind(this, itemView);
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userImg)
        CircleImageView userImg;
        @BindView(R.id.messageTv)
        TextView messageTv;

        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userImg)
        CircleImageView userImg;
        @BindView(R.id.messageImg)
        ImageView messageImg;

        public ImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class VodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userImg)
        CircleImageView userImg;
        @BindView(R.id.messageTv)
        public TextView messageTv;
        @BindView(R.id.voiceImgIv)
        public ImageView voiceImgIv;

        public VodViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
