/*
 * Shows a microphone recording indicator built from the layout_microphone layout, using the
 * framework ids progress and text1 for its volume image and time label. Callers push updates
 * through setVolumeLevel and setDuration.
 */
package com.game.wanq.player.newwork.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.wanq.player.newwork.utils.TimeFormatter;
import com.wanq.create.player.R;

/**
 * Dialog showing the microphone volume level and the recorded time.
 */
public class MicrophoneDialog extends CustomDialog {

    private ImageView volumeImg;
    private TextView timeTv;

   
    public MicrophoneDialog(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_microphone, null) ;
        volumeImg = (ImageView)view.findViewById(android.R.id.progress);
        timeTv = (TextView)view.findViewById(android.R.id.text1);

        this.setContentView(view);
    }

    public void setVolumeLevel(final int level){
        // Maps a 0–100 level onto drawable levels 3000–9000, for example 50 → 50*6000/100 + 3000 =
        // 6000. Multiplying before dividing keeps integer precision.
        volumeImg.getDrawable().setLevel(level * 6000 / 100 + 3000);
    }

    public void setDuration(long seconds){
        timeTv.setText(TimeFormatter.formatTime(seconds));
    }
}
