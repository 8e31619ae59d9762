/*
 * Shows TUsersMoney records in a RecyclerView, one row per record. Each row holds the record's
 * intro, its changed amount followed by 金币, and a short month/day hour:minute time.
 * onCreateViewHolder inflates a CoinRecordViewHolder and bindItem fills it, parsing the record's
 * time string on every bind. Under a GridLayoutManager each row spans every column.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.wanq.player.model.bean.TUsersMoney;
import com.game.wanq.player.utils.PrefsHelper;
import com.wanq.create.player.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QianBXiaRecyclerVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TUsersMoney> records;
    private OnRecordClickListener listener;
    private LayoutInflater inflater;
    private PrefsHelper helper;

    public QianBXiaRecyclerVAdapter(Context context, List<TUsersMoney> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(this.context);
        // PrefsHelper is obtained once through getInstance and kept for the adapter's lifetime.
        helper = PrefsHelper.getInstance(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.wanq_qianbaomingxi_items_layout, parent, false);
        // Each holder receives whatever listener the field holds at inflation time.
        return new CoinRecordViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof CoinRecordViewHolder) {
            bindItem((CoinRecordViewHolder) viewHolder, i);
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return records == null ? 0 : records.size();
    }

    private class CoinRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView introText;
        private TextView amountText;
        private TextView timeText;
        private OnRecordClickListener listener;

        private CoinRecordViewHolder(View itemView, OnRecordClickListener l) {
            super(itemView);
            listener = l;
            introText = (TextView) itemView.findViewById(R.id.jingbizhuangtai);
            amountText = (TextView) itemView.findViewById(R.id.jinbishuju);
            timeText = (TextView) itemView.findViewById(R.id.qianbaoTime);
        }
    }


    public interface OnRecordClickListener {
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Under a GridLayoutManager each position takes the full span count, so rows stack one per
        // line. Other layout managers are not changed.
        if (manager instanceof GridLayoutManager) {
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
     * Every error is caught and printed, including a time that does not match "yyyy-MM-dd
     * HH:mm:ss". Fields set before the error keep their new values, the time is cleared, and other
     * later fields keep the recycled row's old text.
     */
    private void bindItem(CoinRecordViewHolder viewHolder, int position) {
        try {
            TUsersMoney tUsersMoney = records.get(position);
            viewHolder.introText.setText(tUsersMoney.intro);
            // updateMoney is concatenated as is, so any sign or formatting it carries appears
            // before 金币.
            viewHolder.amountText.setText(tUsersMoney.updateMoney + "金币");
            // Builds a new formatter on every bind and parses in the device's default locale and
            // time zone. A null or malformed time throws here and lands in the catch.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(tUsersMoney.time);
            // Holds the current moment first, then is reused for the parsed time after setTime.
            Calendar calendar = Calendar.getInstance();
            if (calendar.before(date)) {
                throw new IllegalArgumentException(
                        "The birthDay is before Now.It's unbelievable!");
            }

            calendar.setTime(date);
            // Calendar.MONTH counts from 0, so 1 is added and January shows as 1.
            int cMonth = calendar.get(Calendar.MONTH) + 1;
            int cDay = calendar.get(Calendar.DAY_OF_MONTH);
            // HOUR_OF_DAY is the 24-hour field (0–23), and neither number is padded, so 14:05 shows as
            // "14:5".
            int cHour =calendar.get(Calendar.HOUR_OF_DAY);
            int cMinute =calendar.get(Calendar.MINUTE);
            // A slash separates month and day, and two spaces separate the date from the time.
            viewHolder.timeText.setText(cMonth+"/"+cDay+"  "+cHour+":"+cMinute);
        } catch (Exception e) {
            viewHolder.timeText.setText("");
            e.printStackTrace();
        }
    }
}
