/*
 * Binds a list of pwCkgeduoBean rows into player cards showing avatar, nickname, shortened id,
 * intro, hourly price and order count. Under a GridLayoutManager each card takes a full row. Each
 * bind clears the follow icon, then posts a follow-state query whose reply goes through the
 * Handler, which selects the icon on the Looper of the thread that built the adapter. Tapping the
 * icon posts a follow update unless the current user id matches the player. A reply with a result
 * other than 1 is toasted, and the icon named by the shared pendingView field is set from that
 * reply's text. Avatar taps go to the UserItemListener that was set before the holders were
 * created.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.pwCkgeduoBean;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

public class CkGDRecycleAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Single view type used by getItemViewType and by the 0xff00 case in onCreateViewHolder; the
     * two must stay equal or onCreateViewHolder returns null.
     */
    private final  int viewType = 0xff00;
    private Context context;
    private List<pwCkgeduoBean> items;
    private LayoutInflater inflater;
    private UserItemListener itemClickListener;
    private PrefsHelper userPrefs;
    private AppUtils appUtils;
    private boolean longScreen;

    public CkGDRecycleAdapter(Context context, List<pwCkgeduoBean> items) {
        // The application context is not tied to any activity, so inflation, toasts and Glide
        // loads here do not follow a screen's lifecycle.
        this.context = context.getApplicationContext();
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        userPrefs = PrefsHelper.getInstance(this.context);
        appUtils = AppUtils.getInstance(this.context);
        longScreen = appUtils.isLongScreen();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns 0xff00, so this case is the only one reached; any other
        // type falls through to null.
        switch (viewType){
            case 0xff00:
                View layout = inflater.inflate(R.layout.wanq_geren_pwgduo_item,parent,false);
                // The listener is captured now, so setItemClickListener must be called before the
                // first holders are created; holders made earlier keep the old, possibly null,
                // listener.
                return new UserViewHolder(layout,itemClickListener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  UserViewHolder){
            bindItem((UserViewHolder) holder,position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if(manager instanceof GridLayoutManager){
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Every position spans the whole span count, so the grid shows one card per row; with
            // 3 spans, getSpanSize returns 3 for each item. This only applies if the layout
            // manager is a GridLayoutManager when the adapter is attached.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    private void bindItem(final UserViewHolder holder, int position){
        final pwCkgeduoBean bean = items.get(position);
        TUsers tUsers = bean.tUsers;
        Glide.with(context)
                .load(tUsers.icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(holder.avatarView);

        holder.nameView.setText(tUsers.nickName);
        // Shows the first eight characters of pid; a pid shorter than 8 characters throws
        // StringIndexOutOfBoundsException, and a null pid throws NullPointerException.
        holder.idView.setText("star player id:"+tUsers.pid.substring(0,8));
        holder.introView.setText(tUsers.intro);
        holder.priceView.setText(bean.userDjian+"/小时");
        // This local named context shadows the field for the rest of the method, which is why the
        // click handler below qualifies the field with CkGDRecycleAdapter.this.
        String context = "接单数: "+bean.userDingdanNum;
        holder.orderCountView.setText(context);
        // 判断当前用户是否已经关注此玩家，如果已经关注就设为选中状态
        holder.followIcon.setSelected(false);
        checkFollowState(bean.tUsers.pid,holder.followIcon);
        holder.followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing user id defaults to "".
                String mPid = userPrefs.getString(userPrefs.userIdKey,"");
                // 当前用户id与该玩家id不一致时更新关注状态，一致时提示不能自己关注自己
                String userPid = bean.tUsers.pid;
                if(!mPid.equals(userPid)){
                    // Always sends state 0; a reply with result 1 leaves the icon as it is, and
                    // any other reply sets it through message 0x4.
                    updateFollowState(0,bean.tUsers.pid,holder.followIcon);
                }else {
                    // Qualified because the plain name context here means the String local
                    // declared above.
                    Toast.makeText(CkGDRecycleAdapter.this.context,"不能自己关注自己.",Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the listener this holder captured, not the adapter's current field; throws
                // NullPointerException if none was set before the holder was created.
                holder.itemListener.onSelected(bean);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public void setItemClickListener(UserItemListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    private class UserViewHolder extends RecyclerView.ViewHolder{

        private CircleImageView avatarView;
        private ImageView  followIcon;
        private TextView nameView,idView,introView,priceView,orderCountView;
        private UserItemListener itemListener;

        /**
         * Looks up the card's views once per holder, so binding only sets their content.
         */
        private UserViewHolder(View itemView, UserItemListener itemListener) {
            super(itemView);
            this.itemListener = itemListener;
            avatarView = (CircleImageView) itemView.findViewById(R.id.pwgdtusericon);
            followIcon = (ImageView) itemView.findViewById(R.id.pwgdtxiaoJiaH);
            nameView = (TextView) itemView.findViewById(R.id.pwgdUsername);
            idView = (TextView) itemView.findViewById(R.id.pwgduserid);
            introView = (TextView) itemView.findViewById(R.id.pwgdusercontext);
            priceView = (TextView) itemView.findViewById(R.id.pwgddanjia);
            orderCountView = (TextView) itemView.findViewById(R.id.pwgdjiedshu);
        }
    }


    /**
     * The icon whose update reply is awaited; each updateFollowState call overwrites it, and
     * message 0x4 acts on whatever view it holds when that message is handled.
     */
    private ImageView pendingView;
    // 0x3: 标记为已关注; 0x4: 提示服务器返回的信息并更新选中状态
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Handler() with no Looper binds to the Looper of the thread that built the adapter,
            // so both cases touch views there, whatever thread the network callback runs on.
            switch (msg.what){
                case 0x3:
                    ((ImageView)msg.obj).setSelected(true);
                    break;
                case 0x4:
                    Toast.makeText(context,msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    // Any msg containing "取消" clears the icon; all other text selects it.
                    if(msg.obj.toString().contains("取消"))
                        pendingView.setSelected(false);
                    else
                        pendingView.setSelected(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 更新用户关注状态.
     */
    private void updateFollowState(int state, String bossPid, final ImageView view){
        try{
            // Stored before posting so the Handler can reach this view when the reply arrives.
            pendingView = view;
            HttpClient.getInstance(context)
                    .post("http://api.example/api/tusersApi/updateUserRel"
                            , RequestParams.getInstance(context).userRelParams(state,bossPid)
                            , new ResponseCallback() {
                                @Override
                                public void onSuccess(String response) {
                                     try{
                                         JSONObject json = new JSONObject(response);
                                         int result = json.getInt("result");
                                         // A result of 1 ends here with no toast and no icon
                                         // change; only other results reach the Handler.
                                         if(result == 1){
                                             return;
                                         }
                                         // 提示错误信息
                                         Message msg = Message.obtain();
                                         msg.obj = json.getString("msg");
                                         msg.what = 0x4;
                                         handler.sendMessage(msg);
                                     }catch (Exception e){e.printStackTrace();}
                                }
                                @Override
                                public void onFailure(String error) {
                                }
                            });
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Posts a state query with state 0 and selects view through message 0x3; a failed parse or a
     * missing key is caught and leaves the view unselected.
     */
    private void checkFollowState(String bossPid, final View view) {
        try{
            HttpClient.getInstance(context)
                    .post("http://api.example/api/tusersApi/findUserRelState"
                            , RequestParams.getInstance(context).userRelParams(0,bossPid)
                            , new ResponseCallback() {
                                @Override
                                public void onSuccess(String response) {
                                   try{
                                       JSONObject json = new JSONObject(response);
                                       int result = json.getInt("result");
                                       if(result == 1){
                                           return;
                                       }
                                       // For example, result 0 with msg "未关注" leaves the icon
                                       // cleared, and result 0 with any other msg selects it.
                                       if(!json.getString("msg").equals("未关注")){
                                           Message msg = Message.obtain();
                                           msg.what = 0x3;
                                           msg.obj =  view;
                                           handler.sendMessage(msg);
                                       }

                                    }catch (Exception e){e.printStackTrace();}
                                }
                                @Override
                                public void onFailure(String error) {}
                            });
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * The whole tapped bean is passed as an Object.
     */
    public interface UserItemListener{
        void onSelected(Object obj);
    }
}
