/*
 * Switches an ImageView among four numbered drawables, picking the from set or the to set once,
 * from the bean passed in.
 */
package com.game.wanq.player.newwork.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.game.wanq.player.newwork.bean.EMImageBean;
import com.wanq.create.player.R;

public class VodIconHandler extends Handler{

    /**
     * True selects the icon_vod_from_* drawables, false the icon_vod_to_* ones.
     */
    private boolean isFrom;

    private ImageView imageView;

    /**
     * isFrom() returning 1 selects the from set and 2 the to set; any other value leaves the field
     * false.
     */
    public VodIconHandler(ImageView imageView, EMImageBean vodInfo) {
        this.imageView = imageView;
        if (vodInfo.isFrom() == 1){
            isFrom = true;
        }else if (vodInfo.isFrom() == 2){
            isFrom = false;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.what 0 to 3 shows drawable 1 to 4, and any other value shows drawable 4.
        switch (msg.what){
            case 0:
                imageView.setImageResource(isFrom ? R.drawable.icon_vod_from_1 : R.drawable.icon_vod_to_1);
                break;
            case 1:
                imageView.setImageResource(isFrom ? R.drawable.icon_vod_from_2 : R.drawable.icon_vod_to_2);
                break;
            case 2:
                imageView.setImageResource(isFrom ? R.drawable.icon_vod_from_3 : R.drawable.icon_vod_to_3);
                break;
            case 3:
                imageView.setImageResource(isFrom ? R.drawable.icon_vod_from_4 : R.drawable.icon_vod_to_4);
                break;
            default:
                imageView.setImageResource(isFrom ? R.drawable.icon_vod_from_4 : R.drawable.icon_vod_to_4);
                break;
        }
    }
}
