/*
 * Renders a mixed feed in which each TPlayerMainList item becomes one of three row kinds: a
 * horizontal strip of players, a horizontal strip of team rooms, or a nested vertical list of
 * forum posts. getItemViewType maps the item's showType to a view-type code, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder dispatches on the holder's
 * class to a bind method. That method parses the item's JSON string (mainData or chatRooms) into
 * bean lists and hands them to a child adapter. Each optional JSON field is read in its own
 * try/catch, so a missing key leaves a default rather than dropping the entry.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.wanq.player.model.bean.TForumDetail;
import com.game.wanq.player.model.bean.TPlayerMainData;
import com.game.wanq.player.model.bean.TPlayerMainList;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.WanjiaGHZBean;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.view.CkanGdPWanActivity;
import com.game.wanq.player.view.CkanGdZhuduiActivity;
import com.game.wanq.player.view.LiaoTianWebActivity;
import com.game.wanq.player.view.LoginCGActivity;
import com.game.wanq.player.view.whget.OnegoGridLayoutManager;
import com.game.wanq.player.view.whget.YiQWanwjHorizontalScrollView;
import com.game.wanq.player.view.whget.YiQWanzzdwHorizontalScrollView;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Positions index the items list directly, so callers must keep items and the adapter's
 * notifications in step when they change the list.
 */
public class TiewenRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    private Context context;
    /**
     * Holds the caller's list reference as passed in; later edits to that list show up on the next
     * bind.
     */
    private List<TPlayerMainList> items;

    private LayoutInflater inflater;

    /**
     * The inflater is created once from the given context and reused for every row layout.
     */
    public TiewenRecycleAdapter(Context context, List<TPlayerMainList> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns these three codes, so each row gets one of the three
        // holders below.
        switch (viewType) {
            case 0xFF01:
                return new PlayerViewHolder(inflater.inflate(R.layout.wanq_tiewen_one_layout, parent, false));
            case 0xFF02:
                return new TeamViewHolder(inflater.inflate(R.layout.wanq_tiewen_two_layout, parent, false));
            case 0xFF03:
                return new ForumViewHolder(inflater.inflate(R.layout.wanq_tiewen_there_layout, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than position type, so a recycled holder is always
        // bound with the method that knows its layout.
        if (holder instanceof PlayerViewHolder) {
            bindPlayerHolder((PlayerViewHolder) holder, position);
        } else if (holder instanceof TeamViewHolder) {
            bindTeamHolder((TeamViewHolder) holder, position);
        } else if (holder instanceof ForumViewHolder) {
            bindForumHolder((ForumViewHolder) holder, position);
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as an empty feed; the other methods index items without this
        // check and are only called when the count is above zero.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // showType 1 gives the player row and 2 the team row; 3 and every other value (0, 4, -1…)
        // fall back to the forum row, e.g. showType 7 yields 0xFF03.
        int showType = items.get(position).showType;
        if (showType == 1) {
            return 0xFF01;
        } else if (showType == 2) {
            return 0xFF02;
        } else if (showType == 3) {
            return 0xFF03;
        }
        return 0xFF03;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    /**
     * Parses mainData as a JSON array of objects, each holding ids plus a nested "user" object.
     * Each element becomes a TUsers wrapped in a TPlayerMainData with a null forum part. If an
     * element throws, the outer catch stops the loop, but entries parsed before it stay in
     * playerList and are still shown.
     */
    private void bindPlayerHolder(PlayerViewHolder playerViewHolder, int position) {
        final String jsons = items.get(position).mainData;
        if (!TextUtils.isEmpty(jsons)) {
            final List<TPlayerMainData> playerList = new ArrayList<>();
            try {
                JSONArray tPlayerData = new JSONArray(jsons);

                for(int i=0;i<tPlayerData.length();i++)
                {
                    JSONObject obj = tPlayerData.getJSONObject(i);

                    // Each optional field starts at a default (empty string) and keeps it when the
                    // key is absent or the value can't be read as that type.
                    String uuid="";
                    try {
                        uuid=obj.getString("pid");
                    }catch (Exception e){}

                    String listUuid="";
                    try {
                        listUuid=obj.getString("listPid");
                    }catch (Exception e){}
                    String parenUuid="";
                    try {
                        parenUuid=obj.getString("typeObjid");
                    }catch (Exception  e){}

                    // "user" has no inner try: getJSONObject throws when the key is missing, which
                    // skips to the outer catch and ends parsing at this element.
                    JSONObject userObj = obj.getJSONObject("user");
                    String useruuid="";

                    try {
                        useruuid=userObj.getString("pid");
                    }catch (Exception e){}
                    String loginNanme="";
                    try {
                        loginNanme=userObj.getString("loginName");
                    }catch (Exception e){}
                    String nickName="";
                    try {
                        nickName=userObj.getString("nickName");
                    }catch (Exception e) {}
                    String icon="";
                    try {
                        icon=userObj.getString("icon");
                    }catch (Exception e){}
                    String birthday="";
                    try {
                        birthday=userObj.getString("birthday");
                    }catch (Exception e){}
                    // sex defaults to 1, not 0, when the key is absent or not an int.
                    int sex=1;
                    try {
                        sex=userObj.getInt("sex");
                    }catch (Exception e) {}
                    String phone="";
                    try {
                        phone=userObj.getString("phone");
                    }catch (Exception e){}
                    String intro="";
                    try {
                        intro=userObj.getString("intro");
                    }catch (Exception e){}
                    String city="";
                    try {
                        city=userObj.getString("city");
                    }catch (Exception e){}
                    String constellation="";
                    try {
                        constellation=userObj.getString("constellation");
                    }catch (Exception e){}

                    TUsers mUser = new TUsers(useruuid,loginNanme,nickName,icon,birthday,sex,phone,intro,city,constellation);

                    TPlayerMainData data = new TPlayerMainData(uuid, listUuid, parenUuid, mUser,null);

                    playerList.add(data);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The adapter is built even if parsing failed early, so a broken array yields a strip
            // with the entries read so far, possibly none; the count is passed to the scroll view
            // separately.
            PlayerAdapter playerAdapter = new PlayerAdapter(context, playerList);
            playerViewHolder.playerScroll.setAdapter(playerAdapter, playerList.size());
            // The listener captures the final playerList, so pos indexes the same list the strip
            // was built from; it reads user.pid of the tapped entry and passes it as the "uid"
            // extra.
            playerViewHolder.playerScroll.setOnItemClickListener(new YiQWanwjHorizontalScrollView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    Intent ins=new Intent(context,LoginCGActivity.class);
                    ins.putExtra("uid", playerList.get(pos).user.pid);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity, such as an application context.
                    ins.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(ins);
                }
            });
            playerViewHolder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "more" label opens CkanGdPWanActivity through the AppUtils helper,
                    // independent of which players were parsed.
                    AppUtils.getInstance(context).startActivity2(CkanGdPWanActivity.class);
                }
            });
        }
    }

    /**
     * Reads chatRooms, not mainData, and turns each room object into a GameRoomInfo with a list of
     * seat beans. Like the player row, a parse error keeps the rooms already added, and an empty
     * string leaves the row's views unbound.
     */
    private void bindTeamHolder(TeamViewHolder teamViewHolder, int position) {
        final String teamStr = items.get(position).chatRooms;

        if (!TextUtils.isEmpty(teamStr)) {
            List<GameRoomInfo> teams = new ArrayList<>();

            try {
                JSONArray tArray = new JSONArray(teamStr);
                for (int i=0;i<tArray.length();i++){
                    JSONObject jb = tArray.getJSONObject(i);
                    String uuid = "";

                    try {
                         uuid=jb.getString("pid");
                    }catch (Exception e){}

                    String chatRoomId = "";

                    try {
                         chatRoomId=jb.getString("chatRoomId");
                    }catch (Exception e){}

                    String gameId="";

                    try {
                        gameId=jb.getString("gameId");
                    }catch (Exception e) {}
                    String gameName="";

                    try {
                        gameName=jb.getString("gameName");
                    }catch (Exception e) {

                    }

                    String entType = "";

                    try {
                        entType=jb.getString("gamePattern");
                    }catch (Exception e){}

                    String orgDesc=  "";

                    try {
                        orgDesc=jb.getString("gameParagraph");
                    }catch (Exception e) {}
                    String logoUrl="";

                    try {
                        logoUrl=jb.getString("gameIcon");
                    }catch (Exception e){}

                    // topNum sets how many seat beans are made. It defaults to 5, and any value
                    // above 5 becomes 6. For example, maxNumber 4 gives 4 seats, 5 gives 5, and 12
                    // gives 6. A zero or negative value gives no seats.
                    Integer topNum=5;
                    try {
                        topNum=jb.getInt("maxNumber");
                    }catch (Exception e){}
                    List<WanjiaGHZBean> wanjiagList=new ArrayList<WanjiaGHZBean>();
                    if(topNum>5){
                        topNum=6;
                    }
                    // Each seat starts unselected (first argument 0) and carries the capped seat
                    // total.
                    for (int i1=0;i1<topNum;i1++){
                        wanjiagList.add(new WanjiaGHZBean( 0,topNum));
                    }

                    // nowNumber marks the first curNum seats as selected, bounded by the seat
                    // count. For example, 6 seats and nowNumber 9 selects all 6, and nowNumber 2
                    // selects seats 0 and 1. curNum itself is passed on unclamped.
                    Integer curNum=0;
                    try {
                        curNum=jb.getInt("nowNumber");
                    }catch (Exception e){}
                    for (int i2=0;i2<curNum && i2<wanjiagList.size();i2++){
                        wanjiagList.get(i2).select = 1;
                    }

                    // The "users" value is read as a string and stored as-is in the devGroupId
                    // slot.
                    String devGroupId="";
                    try {
                        devGroupId=jb.getString("users");
                    }catch (Exception e){


                    }
                    // GameRoomInfo gets the capped topNum but the raw curNum, so the two can
                    // disagree when the server reports more than 6.
                    GameRoomInfo info = new GameRoomInfo(uuid, chatRoomId, gameId, gameName, entType, orgDesc, logoUrl, topNum, curNum, devGroupId,wanjiagList);
                    teams.add(info);
                }

            } catch (Exception e) {

            }
            // The TeamAdapter is rebuilt on every bind from the freshly parsed list; nothing is
            // cached on the holder.
            TeamAdapter teamAdapter = new TeamAdapter(context, teams);
            teamViewHolder.teamScroll.setAdapter(teamAdapter, teams.size());
            // Any tapped room opens LiaoTianWebActivity the same way; pos and the room data are
            // not read in this listener.
            teamViewHolder.teamScroll.setOnItemClickListener(new YiQWanzzdwHorizontalScrollView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    AppUtils.getInstance(context).startActivity2(LiaoTianWebActivity.class);
                }
            });
            teamViewHolder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "more" label for teams opens CkanGdZhuduiActivity via AppUtils.
                    AppUtils.getInstance(context).startActivity2(CkanGdZhuduiActivity.class);
                }
            });
        }
    }

    /**
     * Parses mainData as an array whose elements each carry ids plus a nested "forum" object. Each
     * element becomes a TForumDetail wrapped in TPlayerMainData with a null user. The result feeds
     * a vertical child RecyclerView rather than a horizontal strip.
     */
    private void bindForumHolder(ForumViewHolder forumViewHolder, int position) {
        final String jsons = items.get(position).mainData;
        // Logs the raw JSON before the empty check, so empty and null payloads are logged too.
        Log.i("6188","-mainData---->>"+jsons);
        if (!TextUtils.isEmpty(jsons)) {
            final ArrayList<TPlayerMainData> forumList = new ArrayList<>();
            try {
               JSONArray jsonData=new JSONArray(jsons);
               for(int i=0;i<jsonData.length();i++){
                   JSONObject jsonobj=jsonData.getJSONObject(i);
                   String pid="";
                   try {
                      pid=jsonobj.getString("pid");
                   }catch (Exception e){}
                   String listPid="";
                   try {
                      listPid=jsonobj.getString("listPid");
                   }catch (Exception e){}
                   String typeObjid="";
                   try {
                      typeObjid=jsonobj.getString("typeObjid");
                   }catch (Exception e){}
                   // "forum" is read without a try: a missing key throws and the outer catch ends
                   // the loop, keeping the posts parsed before it.
                   JSONObject jsonForum=jsonobj.getJSONObject("forum");
                   if(jsonForum!=null){
                       String uuid="";
                       try {
                          uuid=jsonForum.getString("pid");
                       }catch (Exception e){e.printStackTrace();}

                       String userId="";
                       try {
                          userId=jsonForum.getString("userid");
                       }catch (Exception e){e.printStackTrace();}

                       int isTop=0;
                       try {
                          isTop=jsonForum.getInt("isTop");
                       }catch (Exception e){e.printStackTrace();}
                       int isEssence=0;
                       try {
                          isEssence=jsonForum.getInt("isEssence");
                       }catch (Exception e){e.printStackTrace();}
                       int isOfficial=0;
                       try {
                          isOfficial=jsonForum.getInt("isOfficial");
                       }catch (Exception e){e.printStackTrace();}

                       // This showType belongs to the forum post and is separate from the feed
                       // item's showType that chose this row.
                       int showType=0;
                       try {
                          showType=jsonForum.getInt("showType");
                       }catch (Exception e){e.printStackTrace();}
                       int editTj=0;
                       try {
                          editTj=jsonForum.getInt("editTj");
                       }catch (Exception e){e.printStackTrace();}

                       String title="";
                       try {
                          title=jsonForum.getString("title");
                       }catch (Exception e){e.printStackTrace();}
                       int showNum=0;
                       try {
                          showNum=jsonForum.getInt("showNum");
                       }catch (Exception e){e.printStackTrace();}
                       String createTime="";
                       try {
                          createTime=jsonForum.getString("createTime");
                       }catch (Exception e){e.printStackTrace();}
                       int type=0;
                       try {
                          type=jsonForum.getInt("type");
                       }catch (Exception e){e.printStackTrace();}
                       String forumTypeObjid="";
                       try {
                          forumTypeObjid=jsonForum.getString("typeObjid");
                       }catch (Exception e){e.printStackTrace();}
                       String forumTypeObjName="";
                       try {
                          forumTypeObjName=jsonForum.getString("typeObjname");
                       }catch (Exception e){e.printStackTrace();}
                       String typeObjIcon="";
                       try {
                          typeObjIcon=jsonForum.getString("typeObjicon");
                       }catch (Exception e){}
                       // Content is passed through AppUtils.removeWhitespace; if the key is
                       // missing or the call throws, contentString stays empty.
                       String contentString="";
                       try {
                          contentString=AppUtils.getInstance(context).removeWhitespace(jsonForum.getString("content"));
                       }catch (Exception e){}
                       int zanCount=0;
                       try {
                          zanCount=jsonForum.getInt("zanCount");
                       }catch (Exception e){}
                       int caiCount=0;
                       try {
                          caiCount=jsonForum.getInt("caiCount");
                       }catch (Exception e){}
                       int scCount=0;
                       try {
                          scCount=jsonForum.getInt("scCount");
                       }catch (Exception e){}
                       int plCount=0;
                       try {
                          plCount=jsonForum.getInt("plCount");
                       }catch (Exception e){}

                       String userIcon="";
                       try {
                          userIcon=jsonForum.getString("userIcon");
                       }catch (Exception e){}
                       String userNickname="";
                       try {
                          userNickname=jsonForum.getString("userNickname");
                       }catch (Exception e){}

                       String videoImage="";
                       try {
                          videoImage=jsonForum.getString("videoImage");
                       }catch (Exception e){}

                       String contentIntroMedia="";
                       try {
                          contentIntroMedia=jsonForum.getString("contentIntroMedia");
                       }catch (Exception e){}
                       String contentIntroText="";
                       try {
                          contentIntroText=jsonForum.getString("contentIntroText");
                       }catch (Exception e){}


                       // TForumDetail takes its values by position, so argument order must match
                       // its constructor. The nulls fill fields this JSON does not supply.
                       TForumDetail mTForumDetail = new TForumDetail(uuid, userId, isTop, isEssence, isOfficial, showType,
                               editTj, null, title, showNum, createTime,
                               type, forumTypeObjid, forumTypeObjName, typeObjIcon,
                               contentIntroText, contentIntroMedia, videoImage, contentString, null,
                               zanCount, caiCount, scCount, plCount,
                               null, null, userIcon, userNickname, null);

                       // The outer pid, listPid and typeObjid come from the wrapper element, not
                       // from the forum object, which has its own pid and typeObjid.
                       forumList.add(new TPlayerMainData(pid, listPid, typeObjid, null,
                               mTForumDetail));
                   }
               }




            } catch (Exception e) {
                e.printStackTrace();
            }

        // A new layout manager and adapter are installed on every bind, replacing whatever a
        // recycled holder had before. Using one span in vertical orientation gives a single column
        // of posts.
        forumViewHolder.forumList.setLayoutManager(new OnegoGridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
            // Declares that the child list's size does not change with its adapter contents,
            // letting it skip some layout passes when items change.
            forumViewHolder.forumList.setHasFixedSize(true);
            // The child adapter receives the freshly built list, which no other code keeps a
            // reference to.
            TiewenRecycleAdaptertuijian adapter = new TiewenRecycleAdaptertuijian(context,forumList);
            forumViewHolder.forumList.setAdapter(adapter);
        }
    }


    /**
     * Looks the two child views up once at creation so each bind reuses them instead of searching
     * the view tree again.
     */
    private class PlayerViewHolder extends RecyclerView.ViewHolder {
        private TextView moreView;
        private YiQWanwjHorizontalScrollView playerScroll;

        private PlayerViewHolder(View itemView) {
            super(itemView);
            moreView = (TextView) itemView.findViewById(R.id.wanjiackgengduo);
            playerScroll = (YiQWanwjHorizontalScrollView) itemView.findViewById(R.id.wanjiaHorizontalView);
        }

    }

    /**
     * Holds the "more" label and the horizontal room strip from the team layout, found once at
     * creation.
     */
    private class TeamViewHolder extends RecyclerView.ViewHolder {
        private TextView moreView;
        private YiQWanzzdwHorizontalScrollView teamScroll;

        private TeamViewHolder(View itemView) {
            super(itemView);
            moreView = (TextView) itemView.findViewById(R.id.zuduiwangengduo);
            teamScroll = (YiQWanzzdwHorizontalScrollView) itemView.findViewById(R.id.zuduiHorizontalView);
        }

    }

    /**
     * Looks up the forum layout's label and nested list once. The label uses the same id as the
     * team row's label, and each holder searches only its own inflated layout.
     */
    private class ForumViewHolder extends RecyclerView.ViewHolder {
        private TextView moreView;
        private RecyclerView forumList;

        public ForumViewHolder(View itemView) {
            super(itemView);
            moreView = (TextView) itemView.findViewById(R.id.zuduiwangengduo);
            forumList = (RecyclerView) itemView.findViewById(R.id.yiqiwantiewen);
        }

    }

}
