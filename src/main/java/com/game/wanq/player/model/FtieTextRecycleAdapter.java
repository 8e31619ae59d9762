/*
 * Shows a post's content blocks in a RecyclerView, choosing a row layout from each FtieBean's
 * showType: editable text, an image loaded with Glide, or a video player. The item's contextUrl
 * feeds every layout: it is the text row's hint, the image URL or the video source. Text rows
 * report their trimmed input through FtieListener in two cases: when the keyboard sends an editor
 * action, and when a layout pass finds the soft keyboard closed. Under a GridLayoutManager every
 * row spans the full width.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.FtieBean;
import com.wanq.create.player.R;

import java.util.List;

public class FtieTextRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ from one another.
     */
    private final int viewTypeText = 0xFF00;
    private final int viewTypeImage = 0xFF01;
    private final int viewTypeVideo = 0xFF02;
    private Context context;
    private List<FtieBean> items;
    private LayoutInflater inflater;

    /**
     * Each TextViewHolder copies this when it is created, so it must be set through setListener
     * before text rows are inflated.
     */
    private FtieListener listener;

    public FtieTextRecycleAdapter(Context context, List<FtieBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * The null default is not returned, because getItemViewType yields only the three codes
     * handled here.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case viewTypeText:
                viewHolder = new TextViewHolder(inflater.inflate(R.layout.wanq_fatietext_items, parent, false), listener);
                break;
            case viewTypeImage:
                viewHolder = new ImageViewHolder(inflater.inflate(R.layout.wanq_fatieimage_items, parent, false));
                break;
            case viewTypeVideo:
                viewHolder = new VideoViewHolder(inflater.inflate(R.layout.wanq_fatievidoe_items, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextViewHolder) {
            bindTextHolder(((TextViewHolder) holder), position);
        } else if (holder instanceof ImageViewHolder) {
            bindImageHolder(((ImageViewHolder) holder), position);
        } else if (holder instanceof VideoViewHolder) {
            bindVideoHolder(((VideoViewHolder) holder), position);
        }
    }

    @Override public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * showType 1 is text, 2 is image and 3 is video; any other value, such as 0, falls back to a
     * text row.
     */
    @Override public int getItemViewType(int position) {
        FtieBean item = items.get(position);
        if (item.showType == 1) {
            return viewTypeText;
        }
        if (item.showType == 2) {
            return viewTypeImage;
        }
        if (item.showType == 3) {
            return viewTypeVideo;
        }
        return viewTypeText;
    }

    /**
     * Every position takes the whole span count, so a grid shows one item per row; other layout
     * managers are left as they are.
     */
    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override public int getSpanSize(int position) {
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    private class TextViewHolder extends RecyclerView.ViewHolder {
        private EditText editText;
        private FtieListener listener;
        /**
         * Position of the item last bound here; the single layout listener reads it at callback
         * time because that listener outlives rebinding to other positions.
         */
        private int boundPosition;
        /**
         * Stops the layout listener from being added again each time a recycled holder is rebound.
         */
        private boolean layoutListenerAdded;

        public TextViewHolder(View itemView, FtieListener listener) {
            super(itemView);
            this.listener = listener;
            editText = (EditText) itemView.findViewById(R.id.fatieText);
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.fatieImge);
        }
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder {
        private JZVideoPlayerStandard videoView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoView = (JZVideoPlayerStandard) itemView.findViewById(R.id.ftievideo);
        }
    }

    private void bindTextHolder(final TextViewHolder holder, final int position) {
        holder.editText.setHint(items.get(position).contextUrl);
        // A new editor listener replaces the previous one on each bind, so the position it
        // captures matches the current item.
        holder.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_NEXT:
                    case EditorInfo.IME_ACTION_NONE:
                    case EditorInfo.IME_ACTION_PREVIOUS:
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_SEND:
                        // Every listed action id, including UNSPECIFIED and NONE, leads here;
                        // blank or whitespace-only input goes to onTextEmpty instead of
                        // onTextSubmit.
                        String text = holder.editText.getText().toString().trim();
                        if(!TextUtils.isEmpty(text))
                            holder.listener.onTextSubmit(text, position);
                        else holder.listener.onTextEmpty(text, position);
                        break;
                }
                // Returning false leaves the action unconsumed, so the editor still runs its
                // default handling, such as closing the keyboard on DONE.
                return false;
            }
        });
        //判断软键盘是否已经收起
        holder.boundPosition = position;
        // The layout listener is registered only on a holder's first bind; later binds just update
        // boundPosition.
        if (holder.layoutListenerAdded) {
            return;
        }
        holder.layoutListenerAdded = true;
        holder.editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                Rect r = new Rect();
                holder.editText.getWindowVisibleDisplayFrame(r);
                int screenHeight = holder.editText.getRootView().getHeight();
                // The gap in pixels between the root view's height and the visible frame's bottom;
                // a small gap counts as keyboard closed. Example: root height 1920 and frame
                // bottom 1800 give 120, within 200, so non-empty text is submitted; a frame bottom
                // of 1100 gives 820 and nothing happens.
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference <= 200) {
                    String text = holder.editText.getText().toString().trim();
                    // This runs on every layout pass while the keyboard is closed, so onTextSubmit
                    // can receive the same text repeatedly for one position; empty text is never
                    // reported from here.
                    if(!TextUtils.isEmpty(text))
                        holder.listener.onTextSubmit(text, holder.boundPosition);
                }
            }
        });
    }

    private void bindImageHolder(ImageViewHolder holder, int position) {
        Glide
                .with(context)
                .load(items.get(position).contextUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(holder.imageView);
    }

    private void bindVideoHolder(VideoViewHolder holder, int position) {
        // Uses the item's contextUrl as the video source in the normal, non-fullscreen window
        // mode.
        holder.videoView.setUp(items.get(position).contextUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, new Object[]{""});
        // Exceptions from goOnPlayOnPause are discarded so that binding the row still completes.
        try {
            JZVideoPlayerStandard.goOnPlayOnPause();
        }catch (Exception e){

        }
    }

    public void setListener(FtieListener listener) {
        this.listener = listener;
    }

    /**
     * content is the trimmed text and position is the adapter position of the row it came from.
     */
    public interface FtieListener{
        void onTextSubmit(Object content, int position);
        void onTextEmpty(Object content, int position);
    }
}
