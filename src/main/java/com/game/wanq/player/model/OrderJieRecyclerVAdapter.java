/*
 * Lists TUsersAccompanyOrders entries as full-width rows and lets the user move an order to a new
 * state with buttons on the row. bindItem maps the order's numeric state to a label and decides
 * which of two buttons to show; each button's click calls updateOrderState with a target state.
 * When the server replies, the callback puts the tapped button and the reply's msg text in a
 * Message for OrderHandler, which hides that button and shows the text as a toast. The order list
 * is not changed here, so a row's label moves on only after the caller updates the data and
 * rebinds.
 */
package com.game.wanq.player.model;

import android.content.Context;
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
import com.wanq.create.player.R;

import java.util.List;

import org.json.JSONObject;

public class OrderJieRecyclerVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;

    private List<TUsersAccompanyOrders> orders;

    private Context context;

    private OrderActionListener listener;

    private PrefsHelper utils;

    // 在主线程提示状态修改结果
    private OrderHandler handler;
    private View currentView;

    public OrderJieRecyclerVAdapter(Context context, List<TUsersAccompanyOrders> orders) {

        this.context = context;
        this.orders = orders;
        // The no-argument Handler binds to the looper of the thread running this constructor, so
        // the adapter must be built on the main thread for OrderHandler to change views and show
        // toasts there.
        this.handler = new OrderHandler();
        this.inflater = LayoutInflater.from(this.context);
        this.utils = PrefsHelper.getInstance(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater built once in the constructor; each new holder receives listener as it
        // stands when that holder is created.
        return new OrderViewHolder(this.inflater.inflate(R.layout.wanq_orderjie_items_layout, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates OrderViewHolder, so the instanceof check passes for
        // every holder this adapter makes.
        if (holder instanceof OrderJieRecyclerVAdapter.OrderViewHolder) {
            bindItem((OrderJieRecyclerVAdapter.OrderViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Each item takes every span, so a grid still shows one order per row.
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    private class OrderViewHolder extends RecyclerView.ViewHolder {
        private TextView orderTypeText;//订单的状态

        private ImageView userIcon;

        private TextView gameNameText;//游戏的名称

        private TextView timeText;//游戏预约时间

        private TextView payTypeText;//支付类型

        private OrderActionListener listener;

        private TextView primaryButton;//接单，不同意退款
        private TextView secondaryButton;// 同意退款

        private LinearLayout layoutContainer;

        /**
         * Looks up all row views once; each id must exist in wanq_orderjie_items_layout, or the
         * field is null and binding fails.
         */
        private OrderViewHolder(View view, OrderActionListener listener) {
            super(view);
            this.listener = listener;
            this.orderTypeText = (TextView) view.findViewById(R.id.orderDType);
            this.userIcon = (ImageView) view.findViewById(R.id.orderUserIcon);
            this.gameNameText = (TextView) view.findViewById(R.id.orderGameName);
            this.timeText = (TextView) view.findViewById(R.id.orderTime);
            this.payTypeText = (TextView) view.findViewById(R.id.orderZfType);
            this.primaryButton = (TextView) view.findViewById(R.id.orderJdan);
            this.secondaryButton = (TextView) view.findViewById(R.id.tongyituikuan);
            this.layoutContainer = (LinearLayout) view.findViewById(R.id.orderLayout);
        }
    }

    private void bindItem(final OrderJieRecyclerVAdapter.OrderViewHolder orderViewHolder, int position) {
        String status = "";
        final TUsersAccompanyOrders orderitem = orders.get(position);
        // Hidden first on every bind because holders are recycled; only state 4 shows it again, so
        // a row that last showed a refund request doesn't keep the extra button.
        orderViewHolder.secondaryButton.setVisibility(View.GONE);
        // Only states 1 and 4 offer actions: 1 offers a move to 2, and 4 offers 5 on the primary
        // button or 6 on the secondary. The other listed states hide the primary button. A state
        // outside 1 to 11 leaves status empty and keeps the primary button's visibility and
        // listener from the row's previous binding.
        switch (orderitem.state) {
            case 1:
                //接单
                status = "接单";
                orderViewHolder.primaryButton.setVisibility(View.VISIBLE);
                orderViewHolder.primaryButton.setText("接单");
                // The listener is replaced on each bind, so it always sends this row's
                // orderitem.pid.
                orderViewHolder.primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateOrderState(orderViewHolder.primaryButton, orderitem.pid,
                                2, "", "");
                    }
                });
                break;
            case 2:
                //开始订单
                status = "开始订单";
                orderViewHolder.primaryButton.setVisibility(View.GONE);
                break;
            case 3:
                //开始成功
                status = "开始成功";
                orderViewHolder.primaryButton.setVisibility(View.GONE);
                break;
            case 4:
                //退款诉求
                status = "退款诉求";
                orderViewHolder.primaryButton.setVisibility(View.VISIBLE);
                orderViewHolder.primaryButton.setText("不意退款");
                orderViewHolder.primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateOrderState(orderViewHolder.primaryButton, orderitem.pid,
                                5, "", "");
                    }
                });
                orderViewHolder.secondaryButton.setVisibility(View.VISIBLE);
                orderViewHolder.secondaryButton.setText("同意退款");
                orderViewHolder.secondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateOrderState(orderViewHolder.secondaryButton, orderitem.pid,
                                6, "", "");
                    }
                });
                break;
            case 5:
                //退款失败
                status = "退款失败";
                orderViewHolder.primaryButton.setVisibility(View.GONE);
                break;
            case 6:
                //退款中
                status = "退款中";
                orderViewHolder.primaryButton.setVisibility(View.GONE);
                break;
            case 7:
                status = "退款成功";
                orderViewHolder.primaryButton.setVisibility(View.GONE);
                break;
            case 8:
                status = "结束订单";
                orderViewHolder.primaryButton.setVisibility(View.GONE);
                break;
            case 9:
                //取消订单
                status = "取消订单";
                orderViewHolder.primaryButton.setVisibility(View.GONE);
                break;
            case 10:
                //退款失败
                status = "退款失败";
                orderViewHolder.primaryButton.setVisibility(View.GONE);
                break;
            case 11:
                //退款成功
                status = "退款成功";
                orderViewHolder.primaryButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        orderViewHolder.orderTypeText.setText(status);
        // Loads reviceIcon into the user icon with source and result cached on disk, high priority
        // and a center crop.
        Glide.
                with(this.context).
                load(orderitem.reviceIcon).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                priority(Priority.
                        HIGH).
                centerCrop()
                .into(orderViewHolder.userIcon);
        orderViewHolder.gameNameText.setText(orderitem.aid);
        // For example, number 2 shows as bespokeTime followed by " * 2小时".
        orderViewHolder.timeText.setText(orderitem.bespokeTime + " * " + orderitem.number + "小时");
        // The state label is put in front of the price; for state 1 with allPrice printing as 30
        // the text is 接单30元.
        orderViewHolder.payTypeText.setText(status + orderitem.allPrice + "元");
    }

    /**
     * utrl and uitle go straight to orderStateParams, and every caller here passes empty strings.
     * button is the view that is hidden once the server replies.
     */
    private void updateOrderState(final TextView button, String orderId, int status, String utrl,
                                  String uitle) {
        // This catch covers only building or sending the request. A failed request reaches
        // onFailure, which tells the user, and the button stays visible.
        try {
            HttpClient.getInstance(this.context)
                    .
                            post("https://api.example/api/tusersaccompanyordersApi/" +
                                            "updateUsersOrderState",
                                    RequestParams.getInstance(this.context)
                                            .orderStateParams(orderId, status, utrl, uitle),
                                    new ResponseCallback() {
                                        @Override
                                        public void onSuccess(String response) {
                                            Log.i("6188", "--修改状态-->>" + response);
                                            try {
                                                // Each message carries its own button, so every
                                                // reply hides the button that was tapped for it.
                                                currentView = button;
                                                JSONObject jsonObject = new JSONObject(response);
                                                // A reply without msg throws to the catch, so no
                                                // message is sent, the button stays visible and no
                                                // toast appears. No result code is read, so any
                                                // reply that has msg hides the button.
                                                String msg = jsonObject.getString("msg");
                                                // Message.obtain takes a message from the global
                                                // pool instead of allocating a new one.
                                                Message message = Message.obtain();
                                                message.what = 1;
                                                message.obj = button;
                                                message.getData().putString("msg", msg);
                                                // Passing the work to handler runs the view change
                                                // and the toast on the handler's thread, whatever
                                                // thread this callback runs on.
                                                handler.sendMessage(message);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(String response) {
                                            Toast.makeText(context, "修改订单状态失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 匹配updateOrderState
    private class OrderHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled. Its obj is the button to hide, and its data holds the text.
            switch (msg.what) {
                // The cast relies on updateOrderState always putting a View in obj for this code.
                case 1:
                    ((View) msg.obj).setVisibility(View.GONE);
                    // 更新完状态后，隐藏操作按钮
                    Toast.makeText(context, msg.getData().getString("msg"),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }


    public interface OrderActionListener {

    }
}
