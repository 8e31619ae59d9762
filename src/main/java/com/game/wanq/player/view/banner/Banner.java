/*
 * Runs an endless-looping image carousel on a ViewPager. Callers configure it through chainable
 * setters and then call build(). build() shows the chosen indicator, creates pageCount + 2 pages
 * (the first a copy of the last image, the last a copy of the first) and attaches the adapter at
 * item 1. Page callbacks jump from a copy to its real page without animation and update dots,
 * "n/total" text and titles. A timer-driven runnable steps pages while auto play is on and pauses
 * during touches. The pager's scroller is replaced by reflection so page animations last
 * scrollDuration.
 */
package com.game.wanq.player.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.view.banner.listener.BannerClickListener;
import com.game.wanq.player.view.banner.listener.LegacyItemClickListener;
import com.wanq.create.player.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
	private BannerViewPager viewPager;
	private Context context;
	private List<String> titles;
	/**
	 * Raw list of image sources; setImages also derives pageCount from its size.
	 */
	private List images;
	/**
	 * Holds the pager's pages: pageCount + 2 views with a copy at each end, or none when there are
	 * no images.
	 */
	private List<View> pageViews;
	/**
	 * One dot per image, index 0 for the first image; filled only for indicator styles 1, 4 and 5.
	 */
	private List<ImageView> indicatorViews;
	private DisplayMetrics displayMetrics;
	private BannerScroller scroller;
	private BannerPagerAdapter pagerAdapter;

	private ViewPager.OnPageChangeListener pageChangeListener;
	private LegacyItemClickListener legacyClickListener;
	private BannerImageLoader<View> imageLoader;
	private BannerClickListener clickListener;
	private int indicatorWidth;
	private int indicatorHeight;
	private int defaultIndicatorSize;
	private int placeholderRes;
	private int titleHeight;
	private int titleBackgroundColor;
	private int titleTextColor;
	private int titleTextSize;
	/**
	 * Current pager index including the copy pages, so it ranges from 0 to pageCount + 1. The auto
	 * play task advances it and onPageSelected overwrites it.
	 */
	private int currentPosition;
	private int itemMargin = 5;
	// 1 circle, 2 number, 3 number with title, 4 circle with title, 5 inside circle
	private int indicatorStyle = 1;
	/**
	 * Delay between auto play steps passed to the timer; the delay_time attribute can override it.
	 */
	private int autoPlayInterval = 2000;
	private int scrollDuration = 800;
	private boolean autoPlay = true;
	private boolean scrollable = true;
	private int indicatorSelectedRes = R.drawable.fanl_gray_radius;
	private int indicatorNormalRes = R.drawable.fanl_white_radius;
	private int layoutRes = R.layout.fanl_banner;
	private int pageCount = 0;
	/**
	 * -1 leaves the circle indicator's layout gravity as the layout defines it.
	 */
	private int indicatorGravity = -1;
	/**
	 * Pager index of the dot last marked selected; starts at 1, the first real page.
	 */
	private int lastPosition = 1;
	private int scaleTypeIndex = 1;
	private LinearLayout insideIndicator,circleIndicator;
	private LinearLayout titleContainer;
	private ImageView defaultImage;
	private TextView titleText, indicatorText, insideIndicatorText;

	private BannerTimer timer = new BannerTimer();
	/**
	 * Steps one page forward only while there is more than one image and auto play is on. With
	 * pageCount 3 the index goes 1, 2, 3, 4, where 4 is the copy of the first image. From 4 (or 0)
	 * the formula gives 4 % 4 + 1 = 1, so the pager jumps to the real first page without
	 * animation. The task is then rescheduled with the single-argument schedule instead of waiting
	 * autoPlayInterval.
	 */
	private final Runnable autoPlayTask = new Runnable() {
		@Override
		public void run() {
			if (pageCount > 1 && autoPlay) {
				currentPosition = currentPosition % (pageCount + 1) + 1;
				if (currentPosition == 1) {
					viewPager.setCurrentItem(currentPosition, false);
					timer.schedule(autoPlayTask);
				} else {
					viewPager.setCurrentItem(currentPosition);
					timer.schedule(autoPlayTask, autoPlayInterval);
				}
			}
		}

	};

	public Banner(Context context) {
		this(context, null);
	}

	public Banner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		titles = new ArrayList<>();
		images = new ArrayList<>();
		pageViews = new ArrayList<>();
		indicatorViews = new ArrayList<>();
		displayMetrics = context.getResources().getDisplayMetrics();
		// The default dot size is 1/80 of the screen width, e.g. 1080 / 80 = 13 px after integer
		// division. It is computed before initView because readAttributes uses it as the fallback.
		defaultIndicatorSize = displayMetrics.widthPixels / 80;
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		pageViews.clear();
		// Attributes are read before inflating because banner_layout can replace layoutRes. They
		// are also read before injectScroller because scroll_time sets the duration it applies.
		readAttributes(context, attrs);
		View view = LayoutInflater.from(context).inflate(layoutRes, this, true);
		defaultImage = (ImageView) view.findViewById(R.id.bannerDefaultImage);
		viewPager = (BannerViewPager) view.findViewById(R.id.bannerViewPager);
		titleContainer = (LinearLayout) view.findViewById(R.id.titleView);
		circleIndicator = (LinearLayout) view.findViewById(R.id.circleIndicator);
		insideIndicator = (LinearLayout) view.findViewById(R.id.indicatorInside);
		titleText = (TextView) view.findViewById(R.id.bannerTitle);
		indicatorText = (TextView) view.findViewById(R.id.numIndicator);
		insideIndicatorText = (TextView) view.findViewById(R.id.numIndicatorInside);
		defaultImage.setImageResource(placeholderRes);
		injectScroller();
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		indicatorWidth = defaultIndicatorSize;
		indicatorHeight = defaultIndicatorSize;
		// Without attributes only the dot size is reset; every other field keeps its initializer.
		if (attrs == null)
			return;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Banner);
		indicatorWidth = a.getDimensionPixelSize(R.styleable.Banner_indicator_width, defaultIndicatorSize);
		indicatorHeight = a.getDimensionPixelSize(R.styleable.Banner_indicator_height, defaultIndicatorSize);
		itemMargin = a.getDimensionPixelSize(R.styleable.Banner_indicator_margin, 5);
		indicatorSelectedRes = a.getResourceId(R.styleable.Banner_indicator_drawable_selected,R.drawable.fanl_gray_radius);
		indicatorNormalRes = a.getResourceId(R.styleable.Banner_indicator_drawable_unselected,R.drawable.fanl_white_radius);
		scaleTypeIndex = a.getInt(R.styleable.Banner_image_scale_type, scaleTypeIndex);
		autoPlayInterval = a.getInt(R.styleable.Banner_delay_time, 2000);
		scrollDuration = a.getInt(R.styleable.Banner_scroll_time, 800);
		autoPlay = a.getBoolean(R.styleable.Banner_is_auto_play, true);
		// When an attribute is absent, -1 is stored and applyTitleStyle then leaves that title
		// property as the layout defines it.
		titleBackgroundColor = a.getColor(R.styleable.Banner_title_background, -1);
		titleHeight = a.getDimensionPixelSize(R.styleable.Banner_title_height, -1);
		titleTextColor = a.getColor(R.styleable.Banner_title_textcolor, -1);
		titleTextSize = a.getDimensionPixelSize(R.styleable.Banner_title_textsize, -1);
		layoutRes = a.getResourceId(R.styleable.Banner_banner_layout, layoutRes);
		a.recycle();
	}

	private void injectScroller() {
		try {
			// Replaces the ViewPager's private mScroller field with a BannerScroller so page
			// changes animate over scrollDuration. If reflection fails, the stack trace is printed
			// and the pager keeps its own scroller.
			Field mField = ViewPager.class.getDeclaredField("mScroller");
			mField.setAccessible(true);
			scroller = new BannerScroller(viewPager.getContext());
			scroller.setDuration(scrollDuration);
			mField.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Banner setAutoPlay(boolean isAutoPlay){
		this.autoPlay = isAutoPlay;
		return this;
	}

	public Banner setImageLoader(BannerImageLoader<View> loader) {
		this.imageLoader = loader;
		return this;
	}

	/**
	 * Titles are read only by indicator styles 3, 4 and 5, which require exactly one title per
	 * image.
	 */
	public Banner setTitles(List<String> titlesList) {
		this.titles = titlesList;
		return this;
	}

	public Banner setIndicatorStyle(int indicatorStyle) {
		this.indicatorStyle = indicatorStyle;
		return this;
	}

	/**
	 * pageCount comes from this list, so images must be set before build(); changing them
	 * afterwards has no effect until build() runs again.
	 */
	public Banner setImages(List<?> imagesList) {
		this.images = imagesList;
		this.pageCount = images.size();
		return this;
	}

	public Banner build() {
		// The order matters: visibility and title checks use pageCount, setImageList builds pages
		// and dots, and only then is the adapter attached.
		applyIndicatorVisibility();
		setImageList(images);
		setupViewPager();
		return this;
	}

	private void applyTitleStyle(){
		// Thrown for styles 3 to 5 when title and image counts differ, because onPageSelected
		// looks up a title for every real page.
		if (titles.size() != images.size()){
			throw new RuntimeException("[Banner] --> The number of titles and images is different");
		}
		if (titleBackgroundColor != -1){
			titleContainer.setBackgroundColor(titleBackgroundColor);
		}
		if (titleHeight != -1){
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
			titleContainer.setLayoutParams(params);
		}
		if (titleTextColor != -1){
			titleText.setTextColor(titleTextColor);
		}
		if (titleTextSize != -1){
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
		}
		if (titles != null && titles.size() > 0){
			titleText.setText(titles.get(0));
			titleText.setVisibility(VISIBLE);
			titleContainer.setVisibility(View.VISIBLE);
		}
	}


	private void applyIndicatorVisibility(){
		// Indicators appear only with two or more images; any style outside 1 to 5 shows none.
		int visibility = pageCount > 1? View.VISIBLE : View.GONE;
		switch (indicatorStyle) {
			case 1:
				circleIndicator.setVisibility(visibility);
				break;
			case 2:
				indicatorText.setVisibility(visibility);
				break;
			case 3:
				insideIndicatorText.setVisibility(visibility);
				applyTitleStyle();
				break;
			case 4:
				circleIndicator.setVisibility(visibility);
				applyTitleStyle();
				break;
			case 5:
				insideIndicator.setVisibility(visibility);
				applyTitleStyle();
				break;
			default:
				break;
		}
	}

	private void setupIndicatorText() {
		// Clearing here lets setImageList refill the page list from scratch, so a repeated build()
		// does not append a second set of pages.
		pageViews.clear();
		// 设置指示器的样式
		switch (indicatorStyle) {
			case 1:
			case 4:
			case 5:
				createCircleIndicators();
				break;
			case 3:
				// Number styles start at "1/pageCount", e.g. "1/3" for three images.
				insideIndicatorText.setText("1/"+pageCount);
				break;
			case 2:
				indicatorText.setText("1/"+pageCount);
				break;
		}
	}

	private void setImageList(List<?> imagesUrl) {
		// With no images the placeholder is shown and no pages exist, so the adapter reports zero
		// pages.
		if (imagesUrl == null || imagesUrl.size() <= 0) {
			pageViews.clear();
			defaultImage.setVisibility(VISIBLE);
			return;
		}
		defaultImage.setVisibility(GONE);
		setupIndicatorText();

		// Builds pageCount + 2 pages. With pageCount 3, index 0 shows image 2, indexes 1 to 3 show
		// images 0 to 2, and index 4 shows image 0. This gives a copy page at each end.
		for (int i = 0; i <= pageCount + 1; i++) {
			View imageView = null;
			if (imageLoader != null)
				imageView = imageLoader.createImageView(context);
			if (imageView == null){
				imageView = new ImageView(context);
			}
			setScaleType(imageView);
			Object url = null;
			if (i == 0)
				url = imagesUrl.get(pageCount - 1);
			else if (i == pageCount + 1)
				url = imagesUrl.get(0);
			else
				url = imagesUrl.get(i - 1);
			pageViews.add(imageView);
			// Each source is cast to String before display, so while a loader is set the image
			// list must hold strings. Without a loader the pages stay empty.
			if (imageLoader != null)
				imageLoader.displayImage(context, (String) url, imageView);
		}
	}


	private void setScaleType(View imageView) {
		// Views that are not ImageViews keep whatever scale type the loader gave them, and indexes
		// outside 0 to 7 leave the ImageView's default.
		if (imageView instanceof ImageView){
			ImageView view = (ImageView) imageView;
			switch (scaleTypeIndex) {
				case 0:
					view.setScaleType(ImageView.ScaleType.CENTER);
					break;
				case 1:
					view.setScaleType(ImageView.ScaleType.CENTER_CROP);
					break;
				case 2:
					view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					break;
				case 3:
					view.setScaleType(ImageView.ScaleType.FIT_CENTER);
					break;
				case 4:
					view.setScaleType(ImageView.ScaleType.FIT_END);
					break;
				case 5:
					view.setScaleType(ImageView.ScaleType.FIT_START);
					break;
				case 6:
					view.setScaleType(ImageView.ScaleType.FIT_XY);
					break;
				case 7:
					view.setScaleType(ImageView.ScaleType.MATRIX);
					break;
                default:
                    break;
			}
		}
	}

	private void createCircleIndicators() {
		// Both containers are emptied so a rebuild does not add a second row of dots.
		indicatorViews.clear();
		circleIndicator.removeAllViews();
		insideIndicator.removeAllViews();
		for (int i = 0; i < pageCount; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth,
					indicatorHeight);
			params.leftMargin = params.rightMargin = itemMargin;
			// The first dot starts selected, matching the initial pager index 1.
			if (i == 0) {
				imageView.setImageResource(indicatorSelectedRes);
			} else {
				imageView.setImageResource(indicatorNormalRes);
			}
			indicatorViews.add(imageView);
			// Styles 1 and 4 place dots in the outer indicator and style 5 places them inside. The
			// views are tracked in indicatorViews either way.
			switch (indicatorStyle) {
				case 1:
				case 4:
					circleIndicator.addView(imageView, params);
					break;
				case 5:
					insideIndicator.addView(imageView, params);
					break;
			}
		}
	}

	private void setupViewPager() {
		currentPosition = 1;
		// The adapter and page listener are created once, so calling build() again reuses them
		// instead of registering the listener twice.
		if (pagerAdapter == null) {
			pagerAdapter = new BannerPagerAdapter();
			viewPager.addOnPageChangeListener(this);
		}
		viewPager.setAdapter(pagerAdapter);
		viewPager.setFocusable(true);
		// Item 1 is the first real image; item 0 is the copy of the last.
		viewPager.setCurrentItem(1);
		if (indicatorGravity != -1){
			circleIndicator.setGravity(indicatorGravity);
		}
		// Swiping is enabled only with more than one image.
		if (scrollable && pageCount > 1){
			viewPager.setScrollable(true);
		}else{
			viewPager.setScrollable(false);
		}
		if (autoPlay){
			startAutoPlay();
		}
	}

	public void startAutoPlay() {
		// The pending step is cancelled before scheduling, so a restart waits a full interval from
		// now.
		timer.cancel(autoPlayTask);
		timer.schedule(autoPlayTask, autoPlayInterval);
	}

	public void stopAutoPlay() {
		timer.cancel(autoPlayTask);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While auto play is on, a finger down stops stepping and lifting or cancelling the touch
		// restarts it, so pages do not move under the user's finger.
		if (autoPlay) {
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_UP
					|| action == MotionEvent.ACTION_CANCEL
					|| action == MotionEvent.ACTION_OUTSIDE) {
				startAutoPlay();
			} else if (action == MotionEvent.ACTION_DOWN) {
				stopAutoPlay();
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public int getRealPosition(int position) {
		// Maps a pager index to a 0-based image index. With pageCount 3: 0 gives -1 % 3 = -1,
		// corrected to 2; 2 gives 1; 4 gives 3 % 3 = 0. pageCount must be positive, since zero
		// makes the modulo throw ArithmeticException.
		int realPosition = (position - 1) % pageCount;
		if (realPosition < 0)
			realPosition += pageCount;
		return realPosition;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
		// When idle or dragging, a copy page is swapped, without
		// animation, for the real page holding the same image, so the loop never reaches the
		// pager's ends.
		switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:
				if (currentPosition == 0) {
					viewPager.setCurrentItem(pageCount, false);
				} else if (currentPosition == pageCount + 1) {
					viewPager.setCurrentItem(1, false);
				}
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				if (currentPosition == pageCount + 1) {
					viewPager.setCurrentItem(1, false);
				} else if (currentPosition == 0) {
					viewPager.setCurrentItem(pageCount, false);
				}
				break;
            default:
                break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageChangeListener != null) {
			// The outside listener receives the real image index instead of the raw pager index.
			pageChangeListener.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The raw index is kept so the auto play task and the scroll-state swap can tell when a
		// copy page is showing.
		this.currentPosition = position;
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(getRealPosition(position));
		}
		int realPosition = position;
		if (indicatorStyle == 1
				|| indicatorStyle == 5
				|| indicatorStyle == 4) {
			// Dot indexes wrap the same way as getRealPosition. With pageCount 3, pager index 4
			// gives (4 - 1 + 3) % 3 = 0 and index 0 gives 2, so a copy page and the real page it
			// mirrors light the same dot.
			indicatorViews.get((lastPosition - 1 + pageCount) % pageCount).setImageResource(indicatorNormalRes);
			indicatorViews.get((realPosition - 1 + pageCount) % pageCount).setImageResource(indicatorSelectedRes);
			lastPosition = realPosition;
		}
		// Converts to a 1-based image number for the text and titles: copy page 0 counts as
		// pageCount and pageCount + 1 counts as 1.
		if (realPosition == 0)
			realPosition = pageCount;
		if (realPosition > pageCount){
			realPosition = 1;
		}
		switch (indicatorStyle) {
			case 1:
				break;
			case 2:
				indicatorText.setText(realPosition+"/"+pageCount);
				break;
			case 3:
				insideIndicatorText.setText(realPosition+"/"+pageCount);
				// Requires a title for every image; titles.get throws when the list is shorter.
				titleText.setText(titles.get(realPosition - 1));
				titleText.setSelected(true);
				break;
			case 4:
				titleText.setText(titles.get(realPosition - 1));
				titleText.setSelected(true);
				break;
			case 5:
				titleText.setText(titles.get(realPosition - 1));
				titleText.setSelected(true);
				break;
		}
	}

	public Banner setClickListener(BannerClickListener clickListener) {
		this.clickListener = clickListener;
		return this;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
		pageChangeListener = onPageChangeListener;
	}

	/**
	 * Hands the prebuilt views in pageViews to the pager instead of creating pages on demand.
	 */
	class BannerPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			container.addView(pageViews.get(position));
			View view = pageViews.get(position);
			if (legacyClickListener != null) {
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Toast.makeText(getContext(),"你正在使用旧版点击事件接口，下标是从1开始，",Toast.LENGTH_SHORT).show();
						legacyClickListener.onItemClick(position);
					}
				});
			}
			if (clickListener != null){
				// The click listener receives the 0-based image index, so a click on either copy
				// page reports the image it shows.
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						clickListener.onBannerClick(getRealPosition(position));
					}
				});
			}
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// instantiateItem returns the page view itself as its key, so an identity comparison
			// matches them.
			return view == obj;
		}
	}
}
