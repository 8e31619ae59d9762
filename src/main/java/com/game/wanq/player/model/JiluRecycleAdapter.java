/*
 * Shows a list of TUsersHistory entries as full-width rows, each with an image, a time and a name,
 * and turns a tap on a row into a detail request whose reply opens SpingGdActivity. bindItem fills
 * a recycled JiluViewHolder from items and attaches a click listener that captures that row's
 * toPid. fetchHistoryDetail posts it through HttpClient, and its ResponseCallback parses the
 * returned datas array into ItemData objects. A missing key in an entry leaves that field at a
 * default instead of aborting the parse. The list given to the constructor is kept by reference,
 * so changes to it appear only after the caller notifies the adapter.
 */
package com.game.wanq.player.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.ItemData;
import com.game.wanq.player.model.bean.TGame;
import com.game.wanq.player.model.bean.TUsers;
import com.game.wanq.player.model.bean.TUsersHistory;
import com.game.wanq.player.model.bean.TUsersYueNumber;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.view.SpingGdActivity;
import com.wanq.create.player.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JiluRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;

    /**
     * Backing rows, held by reference and never modified here; null is allowed and getItemCount
     * reports it as zero rows.
     */
    private List<TUsersHistory> items;

    private Context context;


    public JiluRecycleAdapter(Context context, List<TUsersHistory> items) {

        this.context = context;
        // Stored as passed, not copied, so the caller and the adapter share one list.
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params sized for the
        // RecyclerView while leaving the actual attachment to the RecyclerView.
        return new JiluViewHolder(LayoutInflater.from(context).inflate(R.layout.wanq_jilu_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder is the only place holders are made and it
        // always builds a JiluViewHolder.
        JiluViewHolder jholder = (JiluViewHolder) holder;
        bindItem(jholder, position);

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return this.items == null ? 0 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager is changed; a LinearLayoutManager already gives each row the
        // full width.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every position takes all spans, so with a span count of 3 each item returns
                    // 3 and the grid lays out one item per row. The span count is read on each
                    // call, so a later setSpanCount still gives full-width rows.
                    return gridManager.getSpanCount();
                }
            });
        }
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    private class JiluViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        private TextView nameText;

        private TextView timeText;

        private LinearLayout layoutContainer;

        /**
         * Looks up the four views once so every bind reuses them; each id must exist in
         * wanq_jilu_item_layout, or findViewById returns null and binding fails.
         */
        public JiluViewHolder(View view) {
            super(view);
            timeText = (TextView) view.findViewById(R.id.tvAcceptTime);
            nameText = (TextView) view.findViewById(R.id.jilutextname);
            imageView = (ImageView) view.findViewById(R.id.jiluimage);
            layoutContainer = (LinearLayout) view.findViewById(R.id.jiluNrLayout);
        }
    }

    private void bindItem(final JiluViewHolder holder, final int position) {
        // RecyclerView passes a position from 0 to getItemCount()-1, so items is non-null whenever
        // this runs.
        final TUsersHistory history = items.get(position);
        // A null or empty toImage skips Glide and falls through to the default image.
        if (!TextUtils.isEmpty(history.toImage)) {
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, HIGH
            // priority puts this load ahead of normal ones, and centerCrop fills the view and
            // crops the overflow.
            Glide
                    .with(this.context)
                    .load(history.toImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .into(holder.imageView);
        } else {
            // Clearing first cancels any load still pending from the item this recycled view
            // showed before, so a late image can't replace the default background.
            Glide.clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.img_default_bg);
        }
        // Text and listener are reset on every bind because the same holder is reused across
        // positions.
        holder.timeText.setText(history.time);
        holder.nameText.setText(history.toPname);
        // The listener captures this bind's history, so a recycled row always requests the item it
        // currently shows.
        holder.layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchHistoryDetail(history.toPid);
            }
        });
    }

    /**
     * Builds the request body from pid with buildHistoryDetailParams and handles the reply in the
     * callback below. This method returns no result of its own.
     */
    private void fetchHistoryDetail(String pid) {
        try {
            // This catch covers only building and sending the request; errors while reading the
            // reply go to the inner catch in onSuccess.
            HttpClient.getInstance(context)
                    .post("https://api.example/api/userRecommend/findUsersHistoryVideoDetail",
                            RequestParams.getInstance(context)
                                    .buildHistoryDetailParams(pid),
                            new ResponseCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // A missing or non-integer result key throws to the catch
                                        // at the end of onSuccess, and any value other than 0
                                        // skips parsing; either way nothing is shown.
                                        int result = jsonObject.getInt("result");
                                        if (result == 0) {
                                            // Entries are collected in the order the server
                                            // returns them.
                                            List<ItemData> listObject = new ArrayList<>();
                                            // A missing datas key throws to the catch below, so no
                                            // activity is started.
                                            JSONArray array = jsonObject.getJSONArray("datas");
                                            for (int j = 0; j < array.length(); j++) {
                                                // getJSONObject throws if an element is not an
                                                // object, which aborts the whole loop and discards
                                                // the entries already parsed.
                                                JSONObject obj = array.getJSONObject(j);
                                                if (obj != null) {
                                                    // Each field is read in its own try, so a missing or
                                                    // mistyped key leaves just that field at its
                                                    // default, "" for strings and 0 for numbers, while
                                                    // the rest of the entry still parses.
                                                    String pid = "";
                                                    try {
                                                        pid = obj.getString("pid");
                                                    } catch (Exception e) {
                                                    }
                                                    int type = 0;
                                                    try {
                                                        type = obj.getInt("type");
                                                    } catch (Exception e) {
                                                    }
                                                    String title = "";
                                                    try {
                                                        title = obj.getString("title");
                                                    } catch (Exception e) {
                                                    }
                                                    String gid = "";
                                                    try {
                                                        gid = obj.getString("gid");
                                                    } catch (Exception e) {
                                                    }
                                                    String gname = "";
                                                    try {
                                                        gname = obj.getString("gname");
                                                    } catch (Exception e) {
                                                    }
                                                    String gicon = "";
                                                    try {
                                                        gicon = obj.getString("gicon");
                                                    } catch (Exception e) {
                                                    }
                                                    String gvideo = "";
                                                    try {
                                                        gvideo = obj.getString("gvideo");
                                                    } catch (Exception e) {
                                                    }
                                                    String image = "";
                                                    try {
                                                        image = obj.getString("image");
                                                    } catch (Exception e) {
                                                    }
                                                    String imageall = "";
                                                    try {
                                                        imageall = obj.getString("imageAll");
                                                    } catch (Exception e) {
                                                    }
                                                    String intro = "";
                                                    try {
                                                        // Unlike the other strings, intro is trimmed, so
                                                        // whitespace around the server's text is dropped.
                                                        intro = obj.getString("intro").trim();
                                                    } catch (Exception e) {
                                                    }
                                                    int zanCount = 0;
                                                    try {
                                                        zanCount = obj.getInt("zanCount");
                                                    } catch (Exception e) {
                                                    }
                                                    String userid = "";
                                                    try {
                                                        userid = obj.getString("userId");
                                                    } catch (Exception e) {
                                                    }
                                                    int plNumber = 0;
                                                    try {
                                                        plNumber = obj.getInt("plNumber");
                                                    } catch (Exception e) {
                                                    }
                                                    // Boxed Double, filled by autoboxing the getDouble
                                                    // result; it stays 0.0 when gscore is absent.
                                                    Double gscore = 0.0;
                                                    try {
                                                        gscore = obj.getDouble("gscore");
                                                    } catch (Exception e) {
                                                    }
                                                    JSONObject userObj;
                                                    String u_pid = "";
                                                    String u_intro = "";
                                                    String u_nickName = "";
                                                    String u_icon = "";
                                                    String u_loginName = "";
                                                    String u_password = "";
                                                    // users stays null when the entry has no user
                                                    // object. When the object exists, a TUsers is built
                                                    // even if every inner key is missing, with each such
                                                    // field left as an empty string.
                                                    TUsers users = null;
                                                    try {
                                                        userObj = obj.getJSONObject("user");
                                                        try {
                                                            u_pid = userObj.getString("pid");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            u_intro = userObj.getString("intro");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            u_nickName = userObj.getString("nickName");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            u_icon = userObj.getString("icon");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            u_loginName = userObj.getString("loginName");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            u_password = userObj.getString("password");
                                                        } catch (Exception e) {
                                                        }
                                                        users = new TUsers(u_pid,
                                                                u_nickName, u_icon,
                                                                u_intro, u_loginName, u_password);
                                                    } catch (Exception e) {
                                                    }
                                                    String g_pid = "";
                                                    String g_name = "";
                                                    String g_icon = "";
                                                    JSONObject gameobj;
                                                    // game follows the same rule: null without a game
                                                    // object, otherwise a TGame whose missing fields are
                                                    // empty strings.
                                                    TGame game = null;
                                                    try {
                                                        gameobj = obj.getJSONObject("game");
                                                        try {
                                                            g_pid = gameobj.getString("pid");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            g_name = gameobj.getString("name");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            g_icon = gameobj.getString("icon");
                                                        } catch (Exception e) {
                                                        }
                                                        game = new TGame(g_pid, g_name, g_icon);
                                                    } catch (Exception e) {
                                                    }
                                                    JSONObject yuobj;
                                                    TUsersYueNumber yueNumber = null;
                                                    try {
                                                        // These defaults sit inside the try because they
                                                        // only matter once userNumber is found; without that
                                                        // object yueNumber stays null.
                                                        String uyu_id = "";
                                                        Integer uyu_yue = 0;
                                                        Integer uyu_shang = 0;
                                                        Integer uyu_share = 0;
                                                        Integer uyu_zan = 0;
                                                        yuobj = obj.getJSONObject("userNumber");
                                                        try {
                                                            uyu_id = yuobj.getString("userid");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            uyu_yue = yuobj.getInt("numberYue");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            uyu_shang = yuobj.getInt("numberShang");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            uyu_share = yuobj.getInt("numberShare");
                                                        } catch (Exception e) {
                                                        }
                                                        try {
                                                            uyu_zan = yuobj.getInt("numberZan");
                                                        } catch (Exception e) {
                                                        }
                                                        yueNumber = new TUsersYueNumber(uyu_id, uyu_yue, uyu_shang, uyu_share, uyu_zan);
                                                    } catch (Exception e) {
                                                    }
                                                    // Every element that is a JSON object becomes one
                                                    // ItemData, even when all of its keys were missing.
                                                    ItemData data = new ItemData(pid, type,
                                                            title, gid, gname, gicon, gscore, gvideo,
                                                            image, imageall, intro, zanCount, yueNumber,
                                                            userid, plNumber, "", game, users);
                                                    listObject.add(data);
                                                }
                                            }
                                            // An empty datas array, or a non-zero result, means no
                                            // activity is started.
                                            if (!listObject.isEmpty()) {
                                                Intent intent = new Intent(context, SpingGdActivity.class);
                                                Bundle bundle = new Bundle();
                                                // ArrayList implements Serializable, so this cast
                                                // succeeds. The whole list goes to SpingGdActivity
                                                // under listObject, with position 0 selecting the
                                                // first entry.
                                                bundle.putSerializable("listObject", (Serializable) listObject);
                                                bundle.putInt("position", 0);
                                                intent.putExtras(bundle);
                                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work
                                                // when context is not an Activity, such as an
                                                // application context.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(intent);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A failed request is not handled here, so the tap then produces
                                // no visible result.
                                @Override
                                public void onFailure(String response) {

                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
