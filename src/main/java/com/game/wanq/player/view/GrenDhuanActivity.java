/*
 * Shows the user's integral balance and a paged list of exchangeable goods, with a rotating line
 * of hot items above the list. Loading runs as a fixed chain: loadUserIntegral fetches the
 * balance, its success posts message 1 to handler, which shows the balance and calls loadGoods,
 * whose success appends parsed data to the shared lists and posts message 2 so the adapter
 * redraws. Pull-down refresh clears every list, resets pageIndex and restarts the chain, while
 * pull-up load more bumps pageIndex and calls loadGoods directly. The exchange button clears the
 * lists and reloads page 0 with the isCart flag set. A failed request or a non-zero result code
 * leaves the screen as it was.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.game.wanq.player.model.JifenDhAdapter;
import com.game.wanq.player.model.bean.TIntegralGoodsHot;
import com.game.wanq.player.model.bean.TIntegralGoodsList;
import com.game.wanq.player.model.bean.TIntegralGoodsListTitle;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.whget.MyListView;
import com.game.wanq.player.view.whget.MyScrollView;
import com.game.wanq.player.view.whget.VerticalTextview;
import com.wanq.create.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens both for its own button clicks and for taps on the rotating title line.
 */
public class GrenDhuanActivity extends Activity implements View.OnClickListener, VerticalTextview.OnItemClickListener {

    private LinearLayout backButton, detailButton;
    private CircleImageView userIcon;
    private TextView userNameView, integralView, exchangeButton;
    private VerticalTextview titleText;

    /**
     * The adapter receives goodsTitles and typedGoods; this class only clears and appends to those
     * two lists and never reassigns them.
     */
    private JifenDhAdapter adapter;
    /**
     * Filled from the goodsHot array and handed to titleText; onItemClick indexes into it.
     */
    private List<TIntegralGoodsHot> hotGoods;
    /**
     * One entry per goods type, each carrying its own list of goods.
     */
    private List<TIntegralGoodsListTitle> goodsTitles;
    /**
     * goodsList is replaced with a fresh list for every type during parsing, so after a load it
     * holds only the last type's goods; typedGoods collects the goods whose type field is 2 from
     * all types.
     */
    private List<TIntegralGoodsList> goodsList, typedGoods;
    private MyListView listView;
    private PtrClassicFrameLayout refreshLayout;
    private MyScrollView scrollView;

    private PrefsHelper prefs;
    /**
     * integral is overwritten by each balance response and sent with every goods request;
     * pageIndex starts at 0 and is sent as the page number.
     */
    private int integral = 0, pageIndex = 0; // 用户积分 分页index

    /**
     * Needed because Context.getColor(int), used below, exists only from API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PrefsHelper.getInstance(this);

        setContentView(R.layout.wanq_gren_dhuan_layout);
        backButton = (LinearLayout) findViewById(R.id.dhuanfanhui);
        backButton.setOnClickListener(this);
        detailButton = (LinearLayout) findViewById(R.id.gerendhuanmingxi);
        detailButton.setOnClickListener(this);
        userIcon = (CircleImageView) findViewById(R.id.jifenduihua_usericon);
        // Avatar URL and user name are read from stored preferences rather than fetched.
        Glide.with(this).load(prefs.getString(prefs.iconKey, "")).priority(Priority.HIGH).into(userIcon);
        userNameView = (TextView) findViewById(R.id.username);
        userNameView.setText(prefs.getString(prefs.userNameKey, ""));
        integralView = (TextView) findViewById(R.id.userjifen);
        exchangeButton = (TextView) findViewById(R.id.jifenkeduihuan);
        exchangeButton.setOnClickListener(this);

        hotGoods = new ArrayList<>();
        goodsTitles = new ArrayList<>();
        goodsList = new ArrayList<>();
        typedGoods = new ArrayList<>();
        scrollView = (MyScrollView) findViewById(R.id.myscrollview);
        listView = (MyListView) findViewById(R.id.jifenhomeList);
        adapter = new JifenDhAdapter(this, goodsTitles, typedGoods);
        listView.setAdapter(adapter);
        titleText = (VerticalTextview) findViewById(R.id.jifenduihuan_titletext);
        titleText.setTextConfig(13.0f, 5, getColor(R.color.colorPrimaryBS));
        // Going by the setter names, each title is held for 3000 ms and the change between titles
        // animates over 300 ms.
        titleText.setTextStillTime(3000L);
        titleText.setAnimTime(300L);
        titleText.setOnItemClickListener(this);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_grid_view_frame);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // Pull-down runs onRefreshBegin, pull-up runs onLoadMoreBegin.
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The scroll position of scrollView, not the layout's direct content, decides
                // whether a pull-down may start.
                return super.checkCanDoRefresh(frame, scrollView, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // Likewise scrollView's position decides whether pulling up for more is allowed.
                return super.checkCanDoLoadMore(frame, scrollView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The indicator is closed at once, not when data arrives; the request below
                // completes on its own.
                refreshLayout.refreshComplete();
                // Next page; its goods are appended to the existing lists rather than replacing
                // them.
                ++pageIndex;
                loadGoods(10, false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.refreshComplete();
                // All four lists and the page are reset before reloading so the new chain does not
                // append to old entries; notifying now empties the list on screen while the
                // requests run.
                hotGoods.clear();
                goodsTitles.clear();
                goodsList.clear();
                typedGoods.clear();
                pageIndex = 0;
                adapter.notifyDataSetChanged();
                // Restarts from the balance, and handler message 1 then fetches goods page 0.
                loadUserIntegral();
            }
        });
        // Pull resistance 1.7, a pull must pass 1.2 times the header height to trigger, the header
        // takes 1000 ms to close, refresh fires on release rather than on reaching the threshold,
        // and the header stays shown while refreshing.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        // Starts the load chain at the balance request.
        loadUserIntegral();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rotating title only animates while the screen is visible.
        titleText.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        titleText.stop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dhuanfanhui:
                finish();
                break;
            case R.id.gerendhuanmingxi:
                AppUtils.getInstance(this).startActivity2(GrenJfenMxiActivity.class);
                break;
            case R.id.jifenkeduihuan:
                // Same reset as a pull-down refresh, except that the balance is not re-read and
                // goods are requested with isCart true; a later load more sends isCart false
                // again.
                hotGoods.clear();
                goodsTitles.clear();
                goodsList.clear();
                typedGoods.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 0;
                loadGoods(10, true);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes hotGoods, the same list given to titleText; once a refresh has cleared
        // hotGoods, get throws IndexOutOfBoundsException for any position.
        Toast.makeText(this, "点击了 : " + String.valueOf(hotGoods.get(position)), Toast.LENGTH_SHORT).show();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there;
     * the network callbacks reach the views only through messages posted here, 1 for a balance and
     * 2 for parsed goods.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    // Showing the balance and then starting the goods load is what ties goods
                    // loading to a successful balance fetch.
                    integralView.setText(integral + "积分");
                    loadGoods(10, false);
                    break;
                case 2:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Posts to the balance endpoint; only a response whose result is 0 updates integral and
     * continues the chain, while a failure, a non-zero result or unparsable JSON stops it
     * silently.
     */
    private void loadUserIntegral() {
        // 加载用户积分
        try {
            HttpClient.getInstance(this).post("https://shop.example/api/tintegralexchangedetailApi/findUserIntegral", RequestParams.getInstance(this).userIntegralParams(), new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.getInt("result") == 0) {
                            // datas must be an int; otherwise getInt throws and the catch below
                            // drops the response without posting message 1.
                            integral = json.getInt("datas");
                            handler.sendEmptyMessage(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the current page index, the type code (10 at every call here), the isCart flag and the
     * balance, then parses the reply by appending to hotGoods, goodsTitles and typedGoods; nothing
     * is cleared here, so callers wanting a fresh list clear first.
     */
    private void loadGoods(int type, boolean isCart) {
        // 加载所有商品信息
        try {
            // The request reads pageIndex at call time, so an increment made just before the call
            // selects the page.
            HttpClient.getInstance(this).post("https://shop.example/api/tintegralgoodslistApi/list", RequestParams.getInstance(this).goodsListParams(pageIndex, type, isCart, integral), new ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    JSONObject json, item;
                    JSONArray array;
                    JSONObject subItem2;
                    try {
                        json = new JSONObject(result);
                        if (json.getInt("result") == 0) {
                            // datas holds a JSON object as a string; an empty one ends parsing
                            // with no redraw.
                            result = json.getString("datas");
                            if (TextUtils.isEmpty(result))
                                return;
                            json = new JSONObject(result);
                            // Both goodsHot and goodsList arrays are required: if either is
                            // missing, getJSONArray throws, the outer catch swallows it and
                            // message 2 is never sent, though entries already added stay in the
                            // lists.
                            array = json.getJSONArray("goodsHot"); // 热门推荐
                            for (int i = 0; i < array.length(); i++) {
                                item = array.getJSONObject(i);
                                // Each field has its own try, so a missing or mistyped key yields
                                // "" or 0 for that field instead of dropping the item.
                                String pid = "";
                                try {
                                    pid = item.getString("pid");
                                } catch (Exception e) {
                                }
                                String title = "";
                                try {
                                    title = item.getString("title");
                                } catch (Exception e) {
                                }
                                String integralTitle = "";
                                try {
                                    integralTitle = item.getString("integralTitle");
                                } catch (Exception e) {
                                }
                                String integralPid = "";
                                try {
                                    integralPid = item.getString("integralPid");
                                } catch (Exception e) {
                                }
                                hotGoods.add(new TIntegralGoodsHot(pid, title, integralPid));
                            }

                            // The whole accumulated hotGoods list is handed over on every page, so
                            // later pages add to the rotating titles.
                            titleText.setTextList(hotGoods);

                            array = json.getJSONArray("goodsList"); // 不同类型商品list
                            for (int i = 0; i < array.length(); i++) {
                                item = array.getJSONObject(i);
                                String goodsPid = "";
                                try {
                                    goodsPid = item.getString("pid");
                                } catch (Exception e) {
                                }
                                String goodsTypeName = "";
                                try {
                                    goodsTypeName = item.getString("typeName");
                                } catch (Exception e) {
                                }
                                String goodsTypeImage = "";
                                try {
                                    goodsTypeImage = item.getString("typeImage");
                                } catch (Exception e) {
                                }
                                int px = 0;
                                try {
                                    px = item.getInt("px");
                                } catch (Exception e) {
                                }
                                // A fresh list per type: two types with three goods each give two
                                // titles holding three goods apiece.
                                goodsList = new ArrayList<>(); // 每个类型一个商品list
                                // a failing goods entry ends this type's list, the type itself is still added
                                try {
                                    JSONArray subArray = item.getJSONArray("goodsList"); // singlegoods
                                    for (int i2 = 0; i2 < subArray.length(); i2++) {
                                        subItem2 = subArray.getJSONObject(i2);
                                        String pid2 = "";
                                        try {
                                            pid2 = subItem2.getString("pid");
                                        } catch (Exception e) {
                                        }
                                        String integralTitle2 = "";
                                        try {
                                            integralTitle2 = subItem2.getString("integralTitle");
                                        } catch (Exception e) {
                                        }
                                        String integralPid2 = "";
                                        try {
                                            integralPid2 = subItem2.getString("integralPid");
                                        } catch (Exception e) {
                                        }
                                        int type2 = 0;
                                        try {
                                            type2 = subItem2.getInt("type");
                                        } catch (Exception e) {
                                        }
                                        String simage = "";
                                        try {
                                            simage = subItem2.getString("titleImage");
                                        } catch (Exception e) {
                                        }
                                        // This local String shadows the integral balance field
                                        // inside the loop, so the balance is not touched here.
                                        String integral = "";
                                        try {
                                            integral = subItem2.getString("integral");
                                        } catch (Exception e) {
                                        }
                                        String realIntegral = "";
                                        try {
                                            realIntegral = subItem2.getString("realIntegral");
                                        } catch (Exception e) {
                                        }
                                        String express = "";
                                        try {
                                            express = subItem2.getString("express");
                                        } catch (Exception e) {
                                        }
                                        int allNumber = 0;
                                        try {
                                            allNumber = subItem2.getInt("allNumber");
                                        } catch (Exception e) {
                                        }
                                        int exNumber = 0;
                                        try {
                                            exNumber = subItem2.getInt("exNumber");
                                        } catch (Exception e) {
                                        }
                                        String intro = "";
                                        try {
                                            intro = subItem2.getString("intro");
                                        } catch (Exception e) {
                                        }
                                        // The constructor takes realIntegral before integral.
                                        goodsList.add(new TIntegralGoodsList(pid2, integralTitle2, integralPid2, type2, simage, realIntegral, integral, express, allNumber, exNumber, intro));

                                        // A type-2 item is stored twice, once in its type's list
                                        // and once as a separate object in typedGoods; for example
                                        // items with types 2, 1, 2 add two entries to typedGoods.
                                        if (type2 == 2)
                                            typedGoods.add(new TIntegralGoodsList(pid2, integralTitle2, integralPid2, type2, simage, realIntegral, integral, express, allNumber, exNumber, intro));
                                    }
                                } catch (Exception e) {
                                }
                                goodsTitles.add(new TIntegralGoodsListTitle(goodsPid, goodsTypeName, px, goodsList));
                            }

                            // Reached only after both arrays parsed without an uncaught error.
                            handler.sendEmptyMessage(2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
