/*
 * Shows the user's rank screen: a looping horizontal pager of six rank tiers, an experience bar,
 * and a grid of privilege icons. The user object arrives in the launching intent under "tUsers".
 * initViews reads it, and initData needs it already read to build both lists. The tier that
 * matches the user's level is flagged with type 1. onPageSelected maps the pager position back to
 * a tier and shows experience progress for the flagged tier, or a locked message for any other
 * tier. Privileges come from a comma-separated number string, with each number mapped to one icon.
 */
package com.game.wanq.player.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.game.wanq.player.model.DuanCenterHoribAdapter;
import com.game.wanq.player.model.DrawableAdapter;
import com.game.wanq.player.model.bean.DCenterBean;
import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.UserLevelBean;
import com.game.wanq.player.newwork.utils.StringUtil;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 段位
 */
public class DuanCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Bound by the generated view binding class, not by findViewById; initData resizes it through
     * adjustViewHeight.
     */
    @BindView(R.id.statusBarV)
    View statusBarV;
    private LinearLayout guizeLayout, fanuiLayout;
    private ViewPager viewPager;
    private GridView gridView;
    /**
     * Icons for the privilege grid, filled by addPrivilegeIcon and cleared in onDestroy.
     */
    private List<Drawable> privilegeIcons;
    private DrawableAdapter privilegeAdapter;
    private UserInfoBean userInfo;
    /**
     * Once built, this always holds the same six tiers in a fixed order, and at most one of them
     * has type 1.
     */
    private List<DCenterBean> levelBeans;
    private DuanCenterHoribAdapter levelAdapter;
    private TextView expText;
    private ProgressBar expProgress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duancenter_layout;
    }

    @Override
    protected void prepare() {
        super.prepare();
        setFullTransparentBar();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // initData dereferences this without a null check, so the intent must carry the extra.
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("tUsers");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        levelBeans = new ArrayList<>();
        privilegeIcons = new ArrayList<>();

        // The status bar spacer is sized before the level check, so it is adjusted even when the
        // user has no level.
        adjustViewHeight(statusBarV);
        fanuiLayout = (LinearLayout) findViewById(R.id.duanCfanui);
        fanuiLayout.setOnClickListener(this);
        guizeLayout = (LinearLayout) findViewById(R.id.duanCguize);
        guizeLayout.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.dCenterHorizontalView);
        gridView = (GridView) findViewById(R.id.dengjiTquan);
        expText = (TextView) findViewById(R.id.jyzJDText);
        expProgress = (ProgressBar) findViewById(R.id.jyJDBar);
        UserLevelBean levelBean = userInfo.gettUsersLevel();
        Log.i("6188", "onCreate: levelx " + levelBean);
        // Without a level, setup stops here: the pager and the privilege grid get no adapters, and
        // the labels keep their layout defaults.
        if (levelBean == null)
            return;
        // Each case lists the same six tiers and flags index level-1 with type 1; for example,
        // level 3 flags the third tier. A level outside 1 to 6 flags no tier, so every page shows
        // as locked.
        int level = levelBean.getLevel();
        switch (level) {
            case 1:
                UserLevelBean levelBean1 = userInfo.gettUsersLevel();
                // These values repeat what the onPageSelected call below sets, because the
                // starting page maps to index 0, which is the flagged tier for level 1.
                expText.setText("经验之:" + levelBean1.getExp() + "/" + levelBean1.getMaxExp());
                expProgress.setMax(levelBean1.getMaxExp());
                expProgress.setProgress(levelBean1.getExp());
                levelBeans.add(new DCenterBean(1, "青铜", getResources().getDrawable(R.mipmap.dwqingdong1)));
                levelBeans.add(new DCenterBean(0, "白银", getResources().getDrawable(R.mipmap.dwbaiying2)));
                levelBeans.add(new DCenterBean(0, "黄金", getResources().getDrawable(R.mipmap.dwhuangjing3)));
                levelBeans.add(new DCenterBean(0, "铂金", getResources().getDrawable(R.mipmap.dwbojing4)));
                levelBeans.add(new DCenterBean(0, "钻石", getResources().getDrawable(R.mipmap.dwzhuanshi5)));
                levelBeans.add(new DCenterBean(0, "大师", getResources().getDrawable(R.mipmap.dwdashi6)));
                break;
            case 2:
                levelBeans.add(new DCenterBean(0, "青铜", getResources().getDrawable(R.mipmap.dwqingdong1)));
                levelBeans.add(new DCenterBean(1, "白银", getResources().getDrawable(R.mipmap.dwbaiying2)));
                levelBeans.add(new DCenterBean(0, "黄金", getResources().getDrawable(R.mipmap.dwhuangjing3)));
                levelBeans.add(new DCenterBean(0, "铂金", getResources().getDrawable(R.mipmap.dwbojing4)));
                levelBeans.add(new DCenterBean(0, "钻石", getResources().getDrawable(R.mipmap.dwzhuanshi5)));
                levelBeans.add(new DCenterBean(0, "大师", getResources().getDrawable(R.mipmap.dwdashi6)));
                break;
            case 3:
                levelBeans.add(new DCenterBean(0, "青铜", getResources().getDrawable(R.mipmap.dwqingdong1)));
                levelBeans.add(new DCenterBean(0, "白银", getResources().getDrawable(R.mipmap.dwbaiying2)));
                levelBeans.add(new DCenterBean(1, "黄金", getResources().getDrawable(R.mipmap.dwhuangjing3)));
                levelBeans.add(new DCenterBean(0, "铂金", getResources().getDrawable(R.mipmap.dwbojing4)));
                levelBeans.add(new DCenterBean(0, "钻石", getResources().getDrawable(R.mipmap.dwzhuanshi5)));
                levelBeans.add(new DCenterBean(0, "大师", getResources().getDrawable(R.mipmap.dwdashi6)));
                break;
            case 4:
                levelBeans.add(new DCenterBean(0, "青铜", getResources().getDrawable(R.mipmap.dwqingdong1)));
                levelBeans.add(new DCenterBean(0, "白银", getResources().getDrawable(R.mipmap.dwbaiying2)));
                levelBeans.add(new DCenterBean(0, "黄金", getResources().getDrawable(R.mipmap.dwhuangjing3)));
                levelBeans.add(new DCenterBean(1, "铂金", getResources().getDrawable(R.mipmap.dwbojing4)));
                levelBeans.add(new DCenterBean(0, "钻石", getResources().getDrawable(R.mipmap.dwzhuanshi5)));
                levelBeans.add(new DCenterBean(0, "大师", getResources().getDrawable(R.mipmap.dwdashi6)));
                break;
            case 5:
                levelBeans.add(new DCenterBean(0, "青铜", getResources().getDrawable(R.mipmap.dwqingdong1)));
                levelBeans.add(new DCenterBean(0, "白银", getResources().getDrawable(R.mipmap.dwbaiying2)));
                levelBeans.add(new DCenterBean(0, "黄金", getResources().getDrawable(R.mipmap.dwhuangjing3)));
                levelBeans.add(new DCenterBean(0, "铂金", getResources().getDrawable(R.mipmap.dwbojing4)));
                levelBeans.add(new DCenterBean(1, "钻石", getResources().getDrawable(R.mipmap.dwzhuanshi5)));
                levelBeans.add(new DCenterBean(0, "大师", getResources().getDrawable(R.mipmap.dwdashi6)));
                break;
            case 6:
                levelBeans.add(new DCenterBean(0, "青铜", getResources().getDrawable(R.mipmap.dwqingdong1)));
                levelBeans.add(new DCenterBean(0, "白银", getResources().getDrawable(R.mipmap.dwbaiying2)));
                levelBeans.add(new DCenterBean(0, "黄金", getResources().getDrawable(R.mipmap.dwhuangjing3)));
                levelBeans.add(new DCenterBean(0, "铂金", getResources().getDrawable(R.mipmap.dwbojing4)));
                levelBeans.add(new DCenterBean(0, "钻石", getResources().getDrawable(R.mipmap.dwzhuanshi5)));
                levelBeans.add(new DCenterBean(1, "大师", getResources().getDrawable(R.mipmap.dwdashi6)));
                break;
            default:
                levelBeans.add(new DCenterBean(0, "青铜", getResources().getDrawable(R.mipmap.dwqingdong1)));
                levelBeans.add(new DCenterBean(0, "白银", getResources().getDrawable(R.mipmap.dwbaiying2)));
                levelBeans.add(new DCenterBean(0, "黄金", getResources().getDrawable(R.mipmap.dwhuangjing3)));
                levelBeans.add(new DCenterBean(0, "铂金", getResources().getDrawable(R.mipmap.dwbojing4)));
                levelBeans.add(new DCenterBean(0, "钻石", getResources().getDrawable(R.mipmap.dwzhuanshi5)));
                levelBeans.add(new DCenterBean(0, "大师", getResources().getDrawable(R.mipmap.dwdashi6)));
                break;
        }
        // Keeps three pages alive on each side of the current one and puts a 6-pixel gap between
        // pages, so neighbouring tiers stay visible while the transformer fades them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(6);
        viewPager.setPageTransformer(false, new AlphaPageTransformer());
        levelAdapter = new DuanCenterHoribAdapter(this, levelBeans);
        viewPager.setAdapter(levelAdapter);
        // 从中间位置开始，便于左右循环滑动
        if (levelBeans.size() > 1)
            viewPager.setCurrentItem((16383 / levelBeans.size()) * levelBeans.size(), false);
        viewPager.setOnPageChangeListener(this);
        // Called by hand because setCurrentItem ran before the listener was attached, so the text
        // and bar for the first page would otherwise stay unset.
        onPageSelected(viewPager.getCurrentItem());
        // Parsed as comma-separated integers: "1,3,7" gives three icons and "4" gives one. A part
        // that is not a plain integer, including one with spaces, makes Integer.parseInt throw and
        // ends initData before the grid gets its adapter.
        String permission = levelBean.getPermission();
        if (!StringUtil.isEmpty(permission)) {
            if (permission.contains(",")) {
                String[] split = permission.split(",");
                for (String s : split) {
                    addPrivilegeIcon(Integer.parseInt(s));
                }
            } else {
                addPrivilegeIcon(Integer.parseInt(permission));
            }
        }
        privilegeAdapter = new DrawableAdapter(this, privilegeIcons);
        gridView.setAdapter(privilegeAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the drawable references the lists hold once the screen is destroyed.
        privilegeIcons.clear();
        levelBeans.clear();
    }


    /**
     * Maps privilege numbers 1 to 10 to one icon each, appended in the order given; any other
     * number adds nothing.
     */
    private void addPrivilegeIcon(int i) {
        switch (i) {
            case 1:
                privilegeIcons.add(getResources().getDrawable(R.mipmap.djxz));
                break;
            case 2:
                privilegeIcons.add(getResources().getDrawable(R.mipmap.psssm));
                break;
            case 3:
                privilegeIcons.add(getResources().getDrawable(R.mipmap.psewfz));
                break;
            case 4:
                privilegeIcons.add(getResources().getDrawable(R.mipmap.wjjnxx));
                break;
            case 5:
                privilegeIcons.add(getResources().getDrawable(R.mipmap.djdzxc));
                break;
            case 6:
                privilegeIcons.add(getResources().getDrawable(R.mipmap.ylxc));
                break;
            case 7:
                privilegeIcons.add(getResources().getDrawable(R.mipmap.jyzj));
                break;
            case 8:
                privilegeIcons.add(getResources().getDrawable(R.mipmap.stt));
                break;
            case 9:
                privilegeIcons.add(getResources().getDrawable(R.mipmap.lb));
                break;
            case 10:
                privilegeIcons.add(getResources().getDrawable(R.mipmap.hhryq));
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions run far past the list, so the remainder picks the tier: position 16382
        // with six tiers gives index 2.
        int realPosition = position % levelBeans.size();
        DCenterBean bean = levelBeans.get(realPosition);
        // Only the flagged tier shows the bar, filled from the user's current experience; the
        // other tiers hide the bar and show their name as locked.
        if (bean.type == 1) {
            UserLevelBean levelBean1 = userInfo.gettUsersLevel();
            if (levelBean1 == null)
                return;
            expText.setText("经验之:" + levelBean1.getExp() + "/" + levelBean1.getMaxExp());
            expProgress.setVisibility(View.VISIBLE);
            expProgress.setMax(levelBean1.getMaxExp());
            expProgress.setProgress(levelBean1.getExp());
        } else {
            expProgress.setVisibility(View.GONE);
            expText.setText("当前级别" + bean.name + "未解锁");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.duanCfanui:
                finish();
                break;
        }
    }


    /**
     * Fades the pages beside the centre one. Opacity is 1 at the centre and falls linearly to the
     * alpha field's value at one page away; for example, position 0.5 gives 0.8 + 0.2 * 0.5 = 0.9.
     */
    private class AlphaPageTransformer implements ViewPager.PageTransformer {
        // 定义最小的透明度
        private float alpha = 0.8f;

        @Override
        public void transformPage(View page, float position) {
            if (position < -1.0f) {
                // 这页远在屏幕左边
                page.setAlpha(1f);
            } else {
                if (position <= 1.0f) {
                    // [-1，1]
                    if (position < 0.0f) {
                        // Both branches compute 0.8 + 0.2 * (1 - |position|), so positions -1 and
                        // 1 give 0.8 and position 0 gives 1.
                        page.setAlpha(alpha + (1.0f - alpha) * (position + 1.0f));
                    } else {
                        page.setAlpha(alpha + (1.0f - alpha) * (1.0f - position));
                    }
                } else { // (1,+Infinity]
                    // 这页远在右边
                    page.setAlpha(1f);
                }
            }
        }
    }
}
