package com.game.wanq.player.newwork.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.game.wanq.player.newwork.base.activity.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanq.create.player.R;

/**
 * The list and refresh layout are bound, but initData sets nothing up. Only the back button does
 * anything.
 */
public class ChatRoomListActivity extends BaseActivity {


    View statusBarV;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_room_list_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Only backImg is handled. Other ids fall through with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
        }
    }
}
