package com.game.wanq.player.newwork.view

import android.content.Context
import android.util.AttributeSet
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.wanq.create.player.R

class AppBottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationBar(
    context, attrs, defStyleAttr
) {
    /**
     * Bar settings run first, then the five items in display order; the argument-less b() runs
     * last, after every item is set up.
     */
    init {
        d(1)
        b(1)
        c(R.color.white)
        // Each item takes one drawable in its constructor and a second one through c(), and all
        // five get black through both a() and b().
        a(BottomNavigationItem(
            R.drawable.icon_index_bottm_index,
            "首页"
        ).apply {
            c(R.drawable.shouye2)
            b(R.color.black)
            a(R.color.black)
        })
        a(BottomNavigationItem(
            R.drawable.icon_friend_selected,
            "好友"
        ).apply {
            c(R.drawable.icon_friend_normal)
            b(R.color.black)
            a(R.color.black)
        })
        a(BottomNavigationItem(
            R.drawable.icon_index_bottm_video,
            "发现"
        ).apply {
            c(R.drawable.icon_tabbar_game)
            b(R.color.black)
            a(R.color.black)
        })
        a(BottomNavigationItem(
            R.drawable.icon_index_bottm_tv,
            "赛事"
        ).apply {
            c(R.drawable.fenqi)
            b(R.color.black)
            a(R.color.black)
        })
        a(BottomNavigationItem(
            R.drawable.icon_index_bottm_my,
            "我的"
        ).apply {
            c(R.drawable.dibuwod)
            b(R.color.black)
            a(R.color.black)
        })
        b()
    }
}
