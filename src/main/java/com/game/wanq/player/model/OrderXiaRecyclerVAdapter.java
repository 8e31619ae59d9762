/*
 * Shows a list of accompany orders in a RecyclerView, mapping each order's numeric state to a
 * label and to which action controls are visible and what they do. bindOrderItem reads the order
 * at a position and branches on its state. The controls either call requestPayment or
 * requestStateUpdate, or open DingDTuidingActivity with the order for a refund. Both request
 * methods post to the server through the HttpClient singleton, using parameters built by
 * RequestParams. Their callbacks report back the same way: the server's msg, or a fixed failure
 * text, goes into a what=1 Message sent to ToastHandler, which shows it as a toast on the thread
 * that created the adapter.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.TUsersAccompanyOrders;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.DingDTuidingActivity;
import com.wanq.create.player.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 我的订单（我下的单）
 */
public class OrderXiaRecyclerVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by inflation, Glide loads, Intents, toasts and the HttpClient and RequestParams
     * singletons for the adapter's whole lifetime.
     */
    private Context context;
    /**
     * Read by position on every bind; the reference is stored as given, so later changes the
     * caller makes to this list show up on the next bind.
     */
    private List<TUsersAccompanyOrders> orders;
    private OrderItemListener listener;
    private PrefsHelper helper;
    private LayoutInflater inflater;
    /**
     * Receives what=1 messages carrying display text from the request callbacks.
     */
    private ToastHandler handler;

    public interface OrderItemListener {

    }

    public OrderXiaRecyclerVAdapter(Context context, List<TUsersAccompanyOrders> orders) {
        this.context = context;
        this.orders = orders;
        // The no-argument Handler constructor binds to the current thread's Looper, so the adapter
        // must be built on a thread that has one, normally the main thread.
        this.handler = new ToastHandler();
        this.inflater = LayoutInflater.from(this.context);
        this.helper = PrefsHelper.getInstance(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType; attachToRoot is false because
        // RecyclerView adds the view itself.
        return new OrderViewHolder(inflater.inflate(R.layout.wanq_orderxia_items_layout, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched rather than cast.
        if (holder instanceof OrderViewHolder) {//判断是否是对应的ViewHolder对象
            bindOrderItem((OrderViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        return this.orders == null ? 0 : this.orders.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Returning the full span count makes each item fill a whole row; with 3 spans every item
        // gets size 3. Other layout managers are left as they are.
        if (manager instanceof GridLayoutManager) {//网格布局下每个条目占据一整行
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    /**
     * Looks up the row's views once at creation so each bind can reuse them; layout and the three
     * buttons are the views whose visibility changes by state.
     */
    private class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView typeText;
        private ImageView userIcon;
        private TextView gameNameText;
        private TextView timeText;
        private TextView payTypeText;
        private TextView refundButton;
        private TextView pendingButton;
        private TextView payAgainButton;
        private LinearLayout layout;

        private OrderItemListener listener;

        private OrderViewHolder(View itemView, OrderItemListener listener) {
            super(itemView);
            this.listener = listener;
            // 初始化控件
            typeText = (TextView) itemView.findViewById(R.id.orderDType);
            userIcon = (ImageView) itemView.findViewById(R.id.orderUserIcon);
            gameNameText = (TextView) itemView.findViewById(R.id.orderGameName);
            timeText = (TextView) itemView.findViewById(R.id.orderTime);
            payTypeText = (TextView) itemView.findViewById(R.id.orderZfType);
            refundButton = (TextView) itemView.findViewById(R.id.orderSqingTk);
            pendingButton = (TextView) itemView.findViewById(R.id.orderWchengDD);
            payAgainButton = (TextView) itemView.findViewById(R.id.orderZaiCiZhifu);
            layout = (LinearLayout) itemView.findViewById(R.id.orderLayout);
        }
    }

    /* 绑定数据 */
    private void bindOrderItem(OrderViewHolder holder, final int position) {
        // position comes from RecyclerView and lies in 0..getItemCount()-1.
        final TUsersAccompanyOrders order = this.orders.get(position);
        String typeText = "";
        Log.i("6188",order.title+"---state->>"+order.state);
        // Every handled state sets the visibility of layout and payAgainButton explicitly, because
        // holders are recycled and keep whatever the previous order set. A state outside -1..11
        // leaves typeText empty and keeps the earlier visibility.
        switch (order.state) {//根据订单状态显示ui
            case -1://支付超时
                typeText = "支付超时";
                holder.layout.setVisibility(View.GONE);
                holder.payAgainButton.setVisibility(View.GONE);
                break;
            case 0://继续支付
                typeText = "继续支付";
                holder.layout.setVisibility(View.GONE);//隐藏底部布局
                holder.payAgainButton.setVisibility(View.VISIBLE);//显示再次支付按钮
                // Pays again for this order with the recipient id, the total as a double, model 0
                // and an empty password.
                holder.payAgainButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPayment(order.reviceUid, order.allPrice.doubleValue(), 0, order.pid, "");//重新支付
                    }
                });
                break;
            case 1://待接单
                typeText = "待接单";
                holder.layout.setVisibility(View.VISIBLE);
                holder.pendingButton.setVisibility(View.GONE);
                holder.payAgainButton.setVisibility(View.GONE);
                holder.pendingButton.setOnClickListener(new View.OnClickListener() {//结束订单
                    @Override
                    public void onClick(View v) {
                        requestStateUpdate(order.pid, 8, "", "");//更新订单状态
                    }
                });
                // Passes the whole order to the refund screen; FLAG_ACTIVITY_NEW_TASK lets
                // startActivity work when context is not an Activity.
                holder.refundButton.setOnClickListener(new View.OnClickListener() {//申请退款
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DingDTuidingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("tUsersAccompanyOrders", order);
                        context.startActivity(intent);
                    }
                });
                break;
            case 2://开始约玩
                typeText = "开始约玩";
                holder.layout.setVisibility(View.VISIBLE);
                holder.payAgainButton.setVisibility(View.GONE);
                holder.pendingButton.setVisibility(View.VISIBLE);
                // The text is set on each bind because states 2 and 3 share this button with
                // different labels.
                holder.pendingButton.setText("开始约玩");
                holder.pendingButton.setOnClickListener(new View.OnClickListener() {//开始约玩
                    @Override
                    public void onClick(View v) {
                        // Requests the move to state 3, the state whose branch offers ending the
                        // order.
                        requestStateUpdate(order.pid, 3, "", "");//更新订单状态
                    }
                });
                holder.refundButton.setOnClickListener(new View.OnClickListener() {//申请退款
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DingDTuidingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("tUsersAccompanyOrders", order);
                        context.startActivity(intent);
                    }
                });
                break;
            case 3://完成约玩
                typeText = "完成约玩";
                holder.layout.setVisibility(View.VISIBLE);
                holder.pendingButton.setVisibility(View.VISIBLE);
                holder.pendingButton.setText("结束订单");
                holder.payAgainButton.setVisibility(View.GONE);
                holder.pendingButton.setOnClickListener(new View.OnClickListener() {//结束订单
                    @Override
                    public void onClick(View v) {
                        // Requests the move to state 8, whose branch hides every action control.
                        requestStateUpdate(order.pid, 8, "", "");//更新订单状态
                    }
                });
                holder.refundButton.setOnClickListener(new View.OnClickListener() {//申请退款
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DingDTuidingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("tUsersAccompanyOrders", order);
                        context.startActivity(intent);
                    }
                });
                break;
            // From here on no state has actions: both action areas are hidden and only the label
            // changes. States 5 and 10 share one label text, as do 7 and 11.
            case 4://退款
                typeText = "退款";
                holder.layout.setVisibility(View.GONE);
                holder.payAgainButton.setVisibility(View.GONE);
                break;
            case 5://退款失败
                typeText = "退款失败";
                holder.layout.setVisibility(View.GONE);
                holder.payAgainButton.setVisibility(View.GONE);
                break;
            case 6://退款中
                typeText = "退款中";
                holder.layout.setVisibility(View.GONE);
                holder.payAgainButton.setVisibility(View.GONE);
                break;
            case 7://退款成功
                typeText = "退款成功";
                holder.layout.setVisibility(View.GONE);
                holder.payAgainButton.setVisibility(View.GONE);
                break;
            case 8://结束订单
                typeText = "结束订单";
                holder.layout.setVisibility(View.GONE);
                holder.payAgainButton.setVisibility(View.GONE);
                break;
            case 9://取消订单
                typeText = "取消订单";
                holder.layout.setVisibility(View.GONE);
                holder.payAgainButton.setVisibility(View.GONE);
                break;
            case 10://退款失败
                typeText = "退款失败";
                holder.layout.setVisibility(View.GONE);
                holder.payAgainButton.setVisibility(View.GONE);
                break;
            case 11://退款成功
                typeText = "退款成功";
                holder.layout.setVisibility(View.GONE);
                holder.payAgainButton.setVisibility(View.GONE);
                break;
        }
        // Set after the switch so the label chosen for the state is written in one place; it also
        // prefixes payTypeText below.
        holder.typeText.setText(typeText);
        //使用Glide加载用户头像
        Glide.with(context)
                .load(order.reviceIcon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .centerCrop().into(holder.userIcon);
        holder.gameNameText.setText(order.aid);
        // Joins bespokeTime, " * ", the number and the hours unit; with number 2 the text ends in
        // " * 2小时".
        holder.timeText.setText(order.bespokeTime + " * " + order.number + "小时");
        // The state label prefixes the price, so state 0 shows 继续支付 followed by allPrice and 元.
        holder.payTypeText.setText(typeText + order.allPrice + "元");
    }


    /* 支付请求 */
    private void requestPayment(String uid, double money, Integer model, String orderId, String password) {
        // Exceptions while building or sending the request are only printed, so this path shows no
        // toast.
        try {
            HttpClient.getInstance(this.context)
                    .post("https://api.example/api/tusersmoneyApi/xnbPay", RequestParams.getInstance(context).payParams(uid, money, model, orderId, password), new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Log.i("6188", "--支付-->>" + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                // getString throws when msg is missing or the body is not JSON;
                                // the catch then drops the message, so no toast appears.
                                String string = object.getString("msg");
                                // Message.obtain takes a Message from the shared pool; what=1 is
                                // the only code ToastHandler acts on.
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = string;
                                handler.sendMessage(message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String response) {
                            // On a network failure a fixed text replaces the server's msg;
                            // obtainMessage fills what and obj in one call.
                            handler.obtainMessage(1, "支付失败").sendToTarget();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 修改订单状态 */
    private void requestStateUpdate(String orderId, int state, String title, String orderTime) {
        try {
            // Sends the order id, the target state, and the title and time strings; every caller
            // in this class passes empty strings for the last two.
            HttpClient.getInstance(this.context)
                    .post("http://api.example/api/tusersaccompanyordersApi/updateUsersOrderState", RequestParams.getInstance(context).orderStateParams(orderId, state, title, orderTime), new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Log.i("6188", "--修改状态-->>" + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                // Same handling as the payment response: the server's msg becomes
                                // the toast text, and a missing msg means no toast.
                                String string = object.getString("msg");
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = string;
                                handler.sendMessage(message);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String response) {
                            // Fixed failure text for the state update, shown through the same
                            // what=1 path.
                            handler.obtainMessage(1, "修改订单状态失败").sendToTarget();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示服务端返回的消息
     */
    private class ToastHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what=1 is shown; both senders put a non-null String in obj, which toString
            // needs.
            if (msg.what == 1) {
                // Runs on the Looper the handler was bound to, so the toast is created on that
                // thread.
                Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
