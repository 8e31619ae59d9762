/*
 * Feeds the home screen's RecyclerView with sections, one per TNewHomeList. Each section shows its
 * listName as a header when it is non-empty, followed by one or more TNewHomeData game cards.
 * getItemViewType maps a section's showType to a layout, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder dispatches on the holder's class to a bind method. Card clicks go
 * to an ItemClickListener that each holder copies when created, so setListener has to be called
 * before the first holders exist. Under a GridLayoutManager every section spans the full row.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.TNewHomeData;
import com.game.wanq.player.model.bean.TNewHomeList;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.AnLiActivity;
import com.game.wanq.player.view.whget.CustomViewPager;
import com.game.wanq.player.view.whget.MyListView;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

public class mRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view-type codes are returned by getItemViewType and matched in onCreateViewHolder; any
     * other value would leave the holder null.
     */
    private final int sVIEW_TYPE_OO = 0xff00;
    private final int sVIEW_TYPE_ONE = 0xff01;
    private LayoutInflater inflater;
    private Context context;
    private AppUtils helper;
    private List<TNewHomeList> lists;
    /**
     * Copied into each holder at creation, so changing it later does not reach holders that are
     * already built.
     */
    private ItemClickListener listener;

    /**
     * Call this before the list is laid out, because holders capture the listener in their
     * constructor and never reread this field.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case sVIEW_TYPE_OO:
                holder = new OoHolder(inflater.inflate(R.layout.wanq_home_ooitem, parent, false), listener);
                break;
            case sVIEW_TYPE_ONE:
                holder = new OneHolder(inflater.inflate(R.layout.wanq_home_oneitem, parent, false), listener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by viewType, so each holder kind is paired with
        // exactly one bind method.
        if (holder instanceof OoHolder) {
            bindOoHolder((OoHolder) holder, position);
        } else if (holder instanceof OneHolder) {
            bindOneHolder((OneHolder) holder, position);
        } else if (holder instanceof PagerHolder) {
            bindPagerHolder((PagerHolder) holder, position);
        } else if (holder instanceof ListHolder) {
            bindListHolder((ListHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return null == lists ? 0 : lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // showType 0 or 4 uses the OO layout; 1 and every other value fall back to the ONE layout,
        // e.g. showType 2 maps to sVIEW_TYPE_ONE.
        int viewType = sVIEW_TYPE_ONE;
        int showType = lists.get(position).showType;
        if (showType == 0 || showType == 4) {
            viewType = sVIEW_TYPE_OO;
        } else if (showType == 1) {
            viewType = sVIEW_TYPE_ONE;
        }
        return viewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    public mRecycleAdapter(Context context, List<TNewHomeList> lists) {
        // The application context is kept, so the adapter holds no Activity, and its Glide loads
        // are tied to the app's lifetime.
        this.context = context.getApplicationContext();
        this.helper = AppUtils.getInstance(this.context);
        this.inflater = LayoutInflater.from(this.context);
        this.lists = lists;
    }

    /**
     * Binds an OO section from its first data item, so list.data must hold at least one entry.
     * showType 4 hides the inner layout, but the image and texts are still bound.
     */
    private void bindOoHolder(final OoHolder holder, final int position) {
        TNewHomeList list = lists.get(position);
        String listName = list.listName;
        if (!TextUtils.isEmpty(listName)) {
            holder.title.setVisibility(View.VISIBLE);
            holder.titleText.setText(listName);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        final TNewHomeData data = list.data.get(0);
        if (list.showType == 4) {
            holder.layout.setVisibility(View.GONE);
        } else {
            holder.layout.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(data.image).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(holder.image);
        Glide.with(context).load(data.gameIcon).override(160, 160).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(holder.gameIcon);
        holder.gameName.setText(data.gameName);
        // istj 0 makes the tag INVISIBLE rather than GONE, so it keeps its space and the row does
        // not shift.
        if(data.istj==0){
            holder.gameTag.setVisibility(View.INVISIBLE);
        }else{
            holder.gameTag.setVisibility(View.VISIBLE);
        }
        // The comment count gets the 条评论 suffix, e.g. 12 becomes "12条评论".
        holder.playCount.setText(data.commentNum + "条评论");
        holder.scoreText.setText(data.score + "");
        // trim() is called on intro, so it must be non-null; the result is then passed to
        // AppUtils.removeWhitespace.
        holder.introText.setText(helper.removeWhitespace(data.intro.trim()));

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the listener captured by the holder and passes the section's position from
                // bind time.
                holder.listener.onItemClicked(data, position);
            }
        });
    }

    /**
     * Holds the OO layout's views: an optional header, a large image, the game icon, name,
     * recommendation tag, comment count, score and intro. container is the click target.
     */
    private class OoHolder extends RecyclerView.ViewHolder {

        private RelativeLayout title;
        private TextView titleText;
        private TextView playCount, scoreText, introText;
        private ImageView image, gameIcon;
        private TextView gameName,gameTag;
        private LinearLayout layout;
        private RelativeLayout container;
        private ItemClickListener listener;

        private OoHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            layout = (LinearLayout) itemView.findViewById(R.id.oopl);
            container = (RelativeLayout) itemView.findViewById(R.id.shouyeooRlayout);
            title = (RelativeLayout) itemView.findViewById(R.id.ootitle);
            titleText = (TextView) itemView.findViewById(R.id.ootitleText);
            image = (ImageView) itemView.findViewById(R.id.shouyeooImage);
            gameIcon = (ImageView) itemView.findViewById(R.id.shouyeooGanmeIcon);
            gameName = (TextView) itemView.findViewById(R.id.shouyeooGameName);
            gameTag= (TextView) itemView.findViewById(R.id.shouyeooGameBJTJ);
            playCount = (TextView) itemView.findViewById(R.id.shouyeooplnum);
            scoreText = (TextView) itemView.findViewById(R.id.shouyeoofenshu);
            introText = (TextView) itemView.findViewById(R.id.shouyeoojianjie1);
        }
    }


    //显示一数据时使用
    private void bindOneHolder(final OneHolder holder, final int position) {
        TNewHomeList list = lists.get(position);
        String listName = list.listName;
        if (!TextUtils.isEmpty(listName)) {
            holder.title.setVisibility(View.VISIBLE);
            holder.titleText.setText(listName);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        // Binds a single-item row. With empty data the title is updated, the item views are cleared
        // and no click handler is set.
        if (list.data.size() > 0) {
            final TNewHomeData data = list.data.get(0);
            Glide.with(context).load(data.image).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(holder.image);
            holder.gameName.setText(data.gameName);
            if(data.istj==0){
                holder.gameTag.setVisibility(View.INVISIBLE);
            }else{
                holder.gameTag.setVisibility(View.VISIBLE);
            }
            holder.commentCount.setText(data.commentNum + "条评论");
            holder.scoreText.setText(data.score + "");
            holder.introText.setText(helper.removeWhitespace(data.intro.trim()));
            // The icon is resized to 140×140 here, against 160×160 in the OO layout.
            Glide.with(context).load(data.gameIcon).override(140, 140).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(holder.gameIcon);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    holder.listener.onItemClicked(data, position);

                }
            });
        } else {
            // Clearing the Glide requests stops a reused holder from still showing, or still
            // receiving, images for the section it bound before.
            Glide.clear(holder.image);
            Glide.clear(holder.gameIcon);
            holder.gameName.setText("");
            holder.gameTag.setVisibility(View.INVISIBLE);
            holder.commentCount.setText("");
            holder.scoreText.setText("");
            holder.introText.setText("");
            holder.layout.setOnClickListener(null);
        }

    }

    private class OneHolder extends RecyclerView.ViewHolder {
        private RelativeLayout title;
        private TextView titleText;
        private TextView scoreText, commentCount, introText;
        private ImageView image, gameIcon;
        private TextView gameName,gameTag;
        private LinearLayout layout;
        private ItemClickListener listener;

        private OneHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            title = (RelativeLayout) itemView.findViewById(R.id.onetitle);
            titleText = (TextView) itemView.findViewById(R.id.onetitleText);
            layout = (LinearLayout) itemView.findViewById(R.id.shouyeoneLlayout);
            image = (ImageView) itemView.findViewById(R.id.shouyeoneImage);
            gameIcon = (ImageView) itemView.findViewById(R.id.shouyeoneGanmeIcon);
            gameName = (TextView) itemView.findViewById(R.id.shouyeoneGameName);
            gameTag = (TextView) itemView.findViewById(R.id.shouyeoneGameBJTJ);
            commentCount = (TextView) itemView.findViewById(R.id.shouyeoneplnum);
            scoreText = (TextView) itemView.findViewById(R.id.shouyeonefenshu);
            introText = (TextView) itemView.findViewById(R.id.shouyeonejianjie1);
        }

    }

    /**
     * Builds pager pages of two cards each from the section's data and sets a new ShouyeTwoAdapter
     * on the pager on every bind. With null or empty data the pager keeps whatever adapter it had
     * before.
     */
    private void bindPagerHolder(PagerHolder holder, final int position) {

        TNewHomeList list = lists.get(position);
        String listName = list.listName;
        if (!TextUtils.isEmpty(listName)) {
            holder.header.setVisibility(View.VISIBLE);
            holder.title.setText(listName);
        } else {
            holder.header.setVisibility(View.GONE);
        }
        List<TNewHomeData> datas = list.data;
        if (datas != null && datas.size() > 0) {
            List<View> views = new ArrayList<View>();
            //每页显示两条数据
            for (int i = 0, j = 0; i < datas.size() / 2; i++) {
                // The page is inflated with a null parent, so it gets no layout params from a
                // container at this point.
                View itemView = inflater.inflate(R.layout.wanq_shouye_items_tewo_layout, null);
                RelativeLayout layout1 = (RelativeLayout) itemView.findViewById(R.id.shouyetwoReLayout1);
                ImageView image1 = (ImageView) itemView.findViewById(R.id.shouyetwoimage1);
                TextView playCount1 = (TextView) itemView.findViewById(R.id.shouyetwoplnum1);
                TextView scoreText1 = (TextView) itemView.findViewById(R.id.shouyetwofenshu1);
                TextView introText1 = (TextView) itemView.findViewById(R.id.shouyetwojianjie1);
                final TNewHomeData data1 = datas.get(j++);
                Glide.with(context).load(data1.image).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(image1);
                playCount1.setText(data1.commentNum + "条评论");
                scoreText1.setText(data1.score + "");
                introText1.setText(helper.removeWhitespace(data1.intro.trim()));

                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.listener.onItemClicked(data1, position);
                    }
                });
                RelativeLayout layout2 = (RelativeLayout) itemView.findViewById(R.id.shouyetwoReLayout2);
                // If filling the second card throws, the exception is logged and that card is made
                // INVISIBLE, so the page keeps its two-slot shape.
                try {
                    final TNewHomeData data2 = datas.get(j++);
                    ImageView image2 = (ImageView) itemView.findViewById(R.id.shouyetwoimage2);
                    TextView playCount2 = (TextView) itemView.findViewById(R.id.shouyetwoplnum2);
                    TextView scoreText2 = (TextView) itemView.findViewById(R.id.shouyetwofenshu2);
                    TextView introText2 = (TextView) itemView.findViewById(R.id.shouyetwojianjie2);
                    Glide.with(context).load(data2.image).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(image2);
                    playCount2.setText(data2.commentNum + "条评论");
                    scoreText2.setText(data2.score + "");
                    introText2.setText(helper.removeWhitespace(data2.intro.trim()));
                    layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.listener.onItemClicked(data2, position);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    layout2.setVisibility(View.INVISIBLE);
                }
                views.add(itemView);
            }

            // Because a fresh adapter is made on every bind, the pages are rebuilt and their
            // images reloaded each time the section is rebound.
            ShouyeTwoAdapter twoAdapter = new ShouyeTwoAdapter(context, views);
            holder.pager.setAdapter(twoAdapter);
        }
    }

    /**
     * Holder for a paged section: a header with a title, and a CustomViewPager of two-card pages.
     */
    private class PagerHolder extends RecyclerView.ViewHolder {
        private RelativeLayout header;
        private TextView title;
        private CustomViewPager pager;
        private ItemClickListener listener;

        protected PagerHolder() {
            super(null);
        }
    }

    /**
     * Fills a section through a HorizontalGameAdapter inside a MyListView. Item clicks forward the
     * tapped entry of list.data, and the more button opens AnLiActivity.
     */
    private void bindListHolder(ListHolder holder, final int position) {
        final TNewHomeList list = lists.get(position);
        String listName = list.listName;
        if (!TextUtils.isEmpty(listName)) {
            holder.header.setVisibility(View.VISIBLE);
            holder.title.setText(listName);
        } else {
            holder.header.setVisibility(View.GONE);
        }
        holder.innerAdapter = new HorizontalGameAdapter(context, list.data);
        holder.list.setAdapter(holder.innerAdapter);
        holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the inner list's row index; it shadows the section position.
                holder.listener.onItemClicked(list.data.get(position), position);
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance(context).startActivity2(AnLiActivity.class);
            }
        });
    }

    private class ListHolder extends RecyclerView.ViewHolder {
        private RelativeLayout header;
        private TextView title, moreButton;
        private MyListView list;
        private HorizontalGameAdapter innerAdapter;
        private ItemClickListener listener;

        protected ListHolder() {
            super(null);
        }
    }

    /**
     * obj is a TNewHomeData in every call here. position is the section index from the OO, ONE and
     * pager binds, but the row index within the section from the list bind.
     */
    public interface ItemClickListener {
        void onItemClicked(Object obj, int position);
    }
}
