/*
 * Pages at or left of centre (position <= 0) move normally. A page on the right is shifted by
 * -position × width, which cancels the pager's own offset and keeps it at the visible spot; at
 * position 0.5 on a 1000 px page, it is moved back 500 px.
 */
package com.game.wanq.player.newwork.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class MyPagerTransition implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0) {
            //第一个界面
            page.setTranslationX(0);//覆盖
        } else if (position <= 1) {
            //第二个界面
            page.setTranslationX(-position * (page.getWidth()));
        } else {
            //第三个界面
            page.setTranslationX(-position * (page.getWidth()));
        }
    }
}
