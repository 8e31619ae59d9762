/*
 * Shows a static about screen whose back control closes the activity and whose two text rows each
 * open SharedWebActivity, passing a page address under the "url_s" extra key.
 */
package com.game.wanq.player.newwork.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.game.wanq.player.newwork.base.activity.BaseActivity
import com.wanq.create.player.R

class AboutAppActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.about_app_activity

    override fun initViews() {
        adjustViewHeight(findViewById<View>(R.id.statusBarV)!!)
        // Finishing pops this screen off the back stack, so the user returns to the screen that
        // launched it.
        findViewById<FrameLayout>(R.id.back_ll)!!.setOnClickListener {
            finish()
        }
        // Both rows build the same kind of intent and differ only in the page address they pass.
        findViewById<TextView>(R.id.userProtocolTv)!!.setOnClickListener {
            startActivity(Intent(this, SharedWebActivity::class.java).apply {
                putExtra("url_s", "http://app.example/static/agreement/user.html")
            })
        }
        findViewById<TextView>(R.id.aboutAppTv)!!.setOnClickListener {
            startActivity(Intent(this, SharedWebActivity::class.java).apply {
                putExtra("url_s", "http://app.example/static/agreement/hide.html")
            })
        }
    }

    /**
     * This page loads no data of its own.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }
}
