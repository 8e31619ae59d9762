/*
 * Turns a list of emoticon groups into one flat ViewPager. init or addEmojiconGroup runs each
 * group through buildGroupPages, which slices the group into GridView pages whose last cell is a
 * backspace key, and appends those pages to pageViews. groups, groupPageCounts and pageViews grow
 * together, so a pager position maps back to its group by summing page counts, as groupOf and
 * setGroupPostion do. Taps in a grid reach the listener as an emoticon or a backspace. Page
 * changes are reported either as a move within a group or as a switch to another group.
 * setGroupPostion does nothing until init has set an adapter.
 */
package com.com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.com.hyphenate.easeui.domain.EmojiconEntity;
import com.com.hyphenate.easeui.domain.EmojiconGroupEntity;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情分页：每个分组按“列数×行数−1个表情+1个删除键”分成若干页，所有分组的页连成一个ViewPager。
 * 翻页时通知监听是组内翻页（onScrolled）还是换了分组（onGroupChanged）。
 */
public class EaseEmojiconPagerView extends ViewPager {

    private List<EmojiconGroupEntity> groups = new ArrayList<>();
    /**
     * 每个分组的页数，顺序与groups相同
     */
    private List<Integer> groupPageCounts = new ArrayList<>();
    /**
     * Every page of every group, in pager order. The adapter hands out these same views instead of
     * building new ones.
     */
    private List<View> pageViews = new ArrayList<>();
    private int emojiconColumns;
    private int emojiconRows;
    /**
     * Largest page count of any single group, reported to the listener as the dot count.
     */
    private int maxPageCount;
    /**
     * Last selected position. The next selection is compared with it to tell a move within a group
     * from a group change.
     */
    private int previousPagerPosition;
    private PagerViewListener pagerViewListener;
    private PagerAdapter pagerAdapter;

    public interface PagerViewListener {
        void onEmojiconClicked(EmojiconEntity emojicon);

        void onBackspaceClicked();

        void onScrolled(int oldPosition, int newPosition);

        void onGroupChanged(int position, int groupSize);

        void onGroupStarted(int groupSize, int dotCount);

        void onDotSelected(int selectPosition);

        void onDotsCountChanged(int dotCount);
    }

    public EaseEmojiconPagerView(Context context) {
        this(context, null);
    }

    public EaseEmojiconPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerViewListener(PagerViewListener listener) {
        this.pagerViewListener = listener;
    }

    public void init(List<EmojiconGroupEntity> groupList, int emojiconColumns, int emojiconRows) {
        this.emojiconColumns = emojiconColumns;
        this.emojiconRows = emojiconRows;
        // Clearing all state first means a repeated init rebuilds from groupList alone.
        groups.clear();
        groupPageCounts.clear();
        pageViews.clear();
        maxPageCount = 0;
        for (EmojiconGroupEntity group : groupList) {
            appendGroup(group);
        }
        // Pages are built up front, so the adapter only attaches and detaches the stored views.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pageViews.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        setAdapter(pagerAdapter);
        previousPagerPosition = 0;
        addOnPageChangeListener(new PageChangeListener());
        // The listener is told only when at least one group exists. It receives the largest group
        // page count and the first group's page count.
        if (pagerViewListener != null && !groupPageCounts.isEmpty()) {
            pagerViewListener.onGroupStarted(maxPageCount, groupPageCounts.get(0));
        }
    }

    /**
     * 跳到第position个分组的第一页
     */
    public void setGroupPostion(int position) {
        if (getAdapter() == null || position < 0 || position >= groups.size()) {
            return;
        }
        // A group's first page is the sum of the page counts before it; for example, counts [3, 2]
        // and position 1 give page 3.
        int page = 0;
        for (int i = 0; i < position; i++) {
            page += groupPageCounts.get(i);
        }
        setCurrentItem(page);
    }

    public void addEmojiconGroup(EmojiconGroupEntity group, boolean notifyDataChange) {
        int oldMax = maxPageCount;
        appendGroup(group);
        // The listener hears of a new dot count only when the added group has more pages than any
        // group before it.
        if (pagerViewListener != null && maxPageCount > oldMax) {
            pagerViewListener.onDotsCountChanged(maxPageCount);
        }
        // With notifyDataChange false, the new views are already in pageViews, but the pager is
        // not told of them until notifyDataSetChanged runs.
        if (notifyDataChange && pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void appendGroup(EmojiconGroupEntity group) {
        List<View> pages = buildGroupPages(group);
        groups.add(group);
        groupPageCounts.add(pages.size());
        pageViews.addAll(pages);
        maxPageCount = Math.max(maxPageCount, pages.size());
    }

    private List<View> buildGroupPages(EmojiconGroupEntity group) {
        List<EmojiconEntity> emojicons = group.getEmojiconList() == null
                ? new ArrayList<EmojiconEntity>() : group.getEmojiconList();
        // The last cell of every page is the backspace key.
        int perPage = Math.max(1, emojiconColumns * emojiconRows - 1);
        // Ceiling division with at least one page. For example, 7 columns by 3 rows give 20
        // emoticons per page, so 45 emoticons make (45 + 19) / 20 = 3 pages of 20, 20 and 5. A
        // null or empty list still makes one page holding only the backspace key. The max on
        // perPage keeps the divisor at 1 or more for grids of one cell or none.
        int pageCount = Math.max(1, (emojicons.size() + perPage - 1) / perPage);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            int end = Math.min(emojicons.size(), (i + 1) * perPage);
            // The clamped start keeps subList valid for an empty group, where start and end are
            // both 0. The copy gives each page its own list.
            List<EmojiconEntity> pageItems = new ArrayList<>(emojicons.subList(Math.min(i * perPage, end), end));
            pages.add(buildPage(pageItems));
        }
        return pages;
    }

    private View buildPage(final List<EmojiconEntity> items) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(emojiconColumns);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setVerticalSpacing((int) (8 * getResources().getDisplayMetrics().density));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One cell beyond the emoticons is the backspace key, so a page of 5 emoticons has
                // 6 cells.
                return items.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < items.size() ? items.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled ImageView is reused, but its size and image are reset each time,
                // because the cell may have shown another position.
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                int size = (int) (32 * getResources().getDisplayMetrics().density);
                cell.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, size));
                cell.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                cell.setImageResource(position < items.size() ? items.get(position).getIcon() : R.drawable.ease_delete_expression);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (pagerViewListener == null) {
                    return;
                }
                // Positions past the emoticons can only be the backspace cell.
                if (position < items.size()) {
                    pagerViewListener.onEmojiconClicked(items.get(position));
                } else {
                    pagerViewListener.onBackspaceClicked();
                }
            }
        });
        return grid;
    }

    /**
     * 页position所在的分组序号与组内页序号
     */
    private int[] groupOf(int page) {
        // Walks the counts until the page falls inside a group; for example, counts [3, 2] and
        // page 4 give group 1 and page 1 within it. A page past the end falls back to the last
        // group's first page.
        int start = 0;
        for (int i = 0; i < groupPageCounts.size(); i++) {
            int count = groupPageCounts.get(i);
            if (page < start + count) {
                return new int[]{i, page - start};
            }
            start += count;
        }
        return new int[]{groupPageCounts.size() - 1, 0};
    }

    private class PageChangeListener extends SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // With no listener or no groups, the position is still recorded, so the next change
            // compares against the right page.
            if (pagerViewListener == null || groupPageCounts.isEmpty()) {
                previousPagerPosition = position;
                return;
            }
            int[] previous = groupOf(previousPagerPosition);
            int[] current = groupOf(position);
            // Within the same group, only the old and new in-group page indices are reported. For
            // another group, the new group's index and page count are reported, followed by the
            // in-group page to select.
            if (previous[0] == current[0]) {
                pagerViewListener.onScrolled(previous[1], current[1]);
            } else {
                pagerViewListener.onGroupChanged(current[0], groupPageCounts.get(current[0]));
                pagerViewListener.onDotSelected(current[1]);
            }
            previousPagerPosition = position;
        }
    }
}
