/*
 * Shows a swipeable pager of images. It reads the "gameid" string list and the "cshangid" start
 * index from the intent, hands the list to ClickImgeAdapter and opens the pager at that index.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.game.wanq.player.model.ClickImgeAdapter;
import com.wanq.create.player.R;

import java.lang.reflect.Field;
import java.util.List;

/**
 *
 * 查看图片查看大图界面
 */
public class ClickImageActivity extends Activity {

    private List<String> gameIds;
    private int startIndex;

    private ViewPager viewPager;
    private ClickImgeAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wanq_clickimage_layout);

        // getStringArrayListExtra returns null when the intent has no "gameid" extra.
        gameIds = getIntent().getStringArrayListExtra("gameid");
        startIndex = getIntent().getIntExtra("cshangid",0);

        viewPager = findViewById(R.id.clickVP);
        imageAdapter  = new ClickImgeAdapter(this,gameIds);
        viewPager.setAdapter(imageAdapter);

        try {
            // getField finds only public fields. If the lookup or the write throws, the exception
            // is logged and setCurrentItem below still moves the pager to startIndex.
            Field field = viewPager.getClass().getField("mCurItem");
            field.setAccessible(true);
            field.setInt(viewPager, startIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.setCurrentItem(startIndex);
    }
}
