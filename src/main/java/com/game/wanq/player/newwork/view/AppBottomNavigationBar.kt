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
     * Bar settings run first, then the five items in display order; the argument-less initialise() runs
     * last, after every item is set up.
     */
    init {
        setMode(BottomNavigationBar.MODE_FIXED)
        setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
        setBarBackgroundColor(R.color.white)
        // Each item takes one drawable in its constructor and a second one through setInactiveIconResource(), and all
        // five get black through both setInActiveColorResource() and setActiveColorResource().
        addItem(BottomNavigationItem(
            R.drawable.icon_index_bottm_index,
            "首页"
        ).apply {
            setInactiveIconResource(R.drawable.shouye2)
            setActiveColorResource(R.color.black)
            setInActiveColorResource(R.color.black)
        })
        addItem(BottomNavigationItem(
            R.drawable.icon_friend_selected,
            "好友"
        ).apply {
            setInactiveIconResource(R.drawable.icon_friend_normal)
            setActiveColorResource(R.color.black)
            setInActiveColorResource(R.color.black)
        })
        addItem(BottomNavigationItem(
            R.drawable.icon_index_bottm_video,
            "发现"
        ).apply {
            setInactiveIconResource(R.drawable.icon_tabbar_game)
            setActiveColorResource(R.color.black)
            setInActiveColorResource(R.color.black)
        })
        addItem(BottomNavigationItem(
            R.drawable.icon_index_bottm_tv,
            "赛事"
        ).apply {
            setInactiveIconResource(R.drawable.fenqi)
            setActiveColorResource(R.color.black)
            setInActiveColorResource(R.color.black)
        })
        addItem(BottomNavigationItem(
            R.drawable.icon_index_bottm_my,
            "我的"
        ).apply {
            setInactiveIconResource(R.drawable.dibuwod)
            setActiveColorResource(R.color.black)
            setInActiveColorResource(R.color.black)
        })
        initialise()
    }
}
