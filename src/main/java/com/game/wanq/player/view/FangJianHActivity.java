/*
 * Shows one room passed in the intent as "objectbean": its number, its intro text and a horizontal
 * strip of members parsed from the room's JSON context. A ready button toggles between two
 * backgrounds, and another area only shows a notice. A background track from the app assets starts
 * when the screen opens and is stopped and released in onDestroy.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.model.TeamMemberAdapter;
import com.game.wanq.player.model.bean.WanJiaZuDuiBean;
import com.game.wanq.player.model.bean.zduiBean;
import com.game.wanq.player.view.whget.YiQWanZdHorizontalScrollView;
import com.wanq.create.player.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FangJianHActivity extends Activity implements View.OnClickListener{
    private TextView roomNumberView;
    private LinearLayout backButton;
    private List<zduiBean> players;
    private WanJiaZuDuiBean room;
    private YiQWanZdHorizontalScrollView playerScroll;
    private TextView introView;
    private LinearLayout textLayout;
    private TextView readyButton;
    /**
     * Local ready state; each tap on the ready button flips it and applies the matching
     * background.
     */
    private boolean ready;
    /**
     * Music player returned by startBgm and released in onDestroy.
     */
    private MediaPlayer player;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        players=new ArrayList<>();
        // room is dereferenced below without a null check, so the starting intent must carry a
        // WanJiaZuDuiBean under "objectbean".
        room=(WanJiaZuDuiBean) getIntent().getSerializableExtra("objectbean");
        setContentView(R.layout.wanq_chakangdfangjian_layout);
        backButton=(LinearLayout)findViewById(R.id.anlifanhui);
        backButton.setOnClickListener(this);
        roomNumberView=(TextView)findViewById(R.id.fangjianhao);
        roomNumberView.setText(room.fangjianHao);
        readyButton=(TextView)findViewById(R.id.fangjianzhunbei);
        readyButton.setOnClickListener(this);
        textLayout=(LinearLayout)findViewById(R.id.layoutText);
        textLayout.setOnClickListener(this);
        playerScroll=(YiQWanZdHorizontalScrollView)findViewById(R.id.wanjiaZdHorizontalView);
        introView=(TextView) findViewById(R.id.fangjianhaoJianjie);

        introView.setText("房间"+room.fanjianJianJiean);
        try {
            // fangjianContext must parse as a JSON array; otherwise the outer catch skips all
            // member setup and leaves the strip without an adapter, while the music below still
            // starts.
            JSONArray jsonArray = new JSONArray(room.fangjianContext);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                String pid = "";
                Integer miap = 0;
                String gameJianjie = "";
                String gameName = "";
                // Each field is read in its own try, so a missing or mistyped key only leaves that
                // field at its default and the other fields are still read. Example: {"pid":"7"}
                // yields a member with pid "7", miap 0 and empty texts.
                try {
                    pid = jsonObject.getString("pid");
                } catch (Exception e) {
                }
                try {
                    miap = jsonObject.getInt("miap");
                } catch (Exception e) {
                }
                try {
                    gameJianjie = jsonObject.getString("gameJianJ");
                } catch (Exception e) {
                }
                try {
                    gameName = jsonObject.getString("gameName");
                } catch (Exception e) {
                }

                    // A member is added for every array element, even one where all four reads
                    // failed.
                    players.add(new zduiBean(pid, miap, gameJianjie, gameName));
            }

            TeamMemberAdapter teamMemberAdapter=new TeamMemberAdapter(this,players);
            // The item count passed with the adapter is the number of members parsed above.
            playerScroll.setAdapter(teamMemberAdapter,players.size());

            playerScroll.setOnItemClickListener(new YiQWanZdHorizontalScrollView.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });

        }catch (Exception e){}

        // Started after the parsing block, so the music plays whether or not the room data parsed.
        player=startBgm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(player!=null){
            // Stopping and then releasing frees the player's native resources when the screen
            // closes.
            player.stop();
            player.release();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.anlifanhui:
                finish();
                break;
            case R.id.fangjianzhunbei:
                if (!ready){
                    ready=true;
                    readyButton.setBackground(getResources().getDrawable(R.drawable.dianjihouyanse_background));

                }else{
                    ready=false;
                    readyButton.setBackground(getResources().getDrawable(R.drawable.phangbqian_background));

                }
                break;
            case R.id.layoutText:
                Toast.makeText(this,"小主功能正在研发中~",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private MediaPlayer startBgm() {
        MediaPlayer mp = null;
        try {
            mp = new MediaPlayer();
            AssetFileDescriptor afd;
            afd = getAssets().openFd("musj.mp3");
            // The descriptor's offset and length are passed because an asset is a region of a
            // larger file; the descriptor is closed once the data source is set.
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare() blocks until the track is ready, and playback then starts. An IOException
            // at any step is only logged, and the player created so far is still returned.
            mp.prepare();
            mp.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mp;
    }

}
