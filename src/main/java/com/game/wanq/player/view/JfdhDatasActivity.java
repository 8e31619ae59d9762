/*
 * Shows one goods item from the points exchange. It starts from the goods object and goods list
 * passed in the Intent, then fetches that item's full detail and replaces goods with the parsed
 * result. The parsed reply reaches the screen through handler message 1, which fills the text
 * views and builds the ViewPager's media list: the video entry first, then one entry per image.
 * The chosen spec passes between screens through the KEY_SELECTED_SPEC preference. onResume copies
 * a non-empty stored value into specText and derives specSelected from it, and the exchange button
 * uses specSelected to choose between opening SkuSelectDialog and going on to JFDHQrddActivity.
 * Tapping another item in the grid opens a new instance of this activity.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.wanq.player.model.JifenShouyeAdapter;
import com.game.wanq.player.model.VodeImgeAdapter;
import com.game.wanq.player.model.bean.TIntegralGoodsList;
import com.game.wanq.player.model.bean.TIntegralGoodsListGG;
import com.game.wanq.player.model.bean.TIntegralGoodsListGGe;
import com.game.wanq.player.model.bean.TJFenOB;
import com.game.wanq.player.net.HttpClient;
import com.game.wanq.player.net.RequestParams;
import com.game.wanq.player.net.ResponseCallback;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.view.whget.MyGridView;
import com.game.wanq.player.view.whget.SkuSelectDialog;
import com.wanq.create.player.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JfdhDatasActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private LinearLayout backLayout;
    private LinearLayout shareLayout;
    private ViewPager imagePager;
    /**
     * Built over mediaItems, so the pager shows whatever handler message 1 appends there once
     * notifyDataSetChanged runs.
     */
    private VodeImgeAdapter pagerAdapter;
    /**
     * 视频、图片标签及页码
     */
    private TextView videoTab,imageTab,pageIndicator;
    /**
     * 商品信息
     */
    private TextView nameText,pointsText,originalPriceText,expressText,exchangedText,remainText,groupText,
     specText;
    /**
     * 规格
     */
    private RelativeLayout specLayout;
    /**
     * 规格选择对话框
     */
    private SkuSelectDialog exchangeDialog;
    /**
     * 商品
     */
    private TIntegralGoodsList goods;
    /**
     * 商品列表
     */
    private List<TIntegralGoodsList> goodsList;
    /**
     * Shows the list received as jifenobes; tapping an item reopens this activity for that item.
     */
    private MyGridView goodsGrid;
    private JifenShouyeAdapter goodsAdapter;
    /**
     * Filled from the detail reply's customTitle array, one group per entry, each with its
     * customDetail options, and handed to the rebuilt goods object.
     */
    private List<TIntegralGoodsListGG> specGroups;
    /**
     * 视频图片列表
     */
    private List<TJFenOB> mediaItems;
    /**
     * True when the trimmed specText differs from 选择规格. It is recomputed only in onResume and read
     * only by the exchange button.
     */
    private boolean specSelected;
    /**
     * Shared by both dialog-opening branches of onClick to lay the spec dialog out along the
     * bottom edge.
     */
    private Window dialogWindow;
    private WindowManager.LayoutParams dialogParams;
    /**
     * Its KEY_SELECTED_SPEC entry is read in onResume and in the grid click, and emptied in the
     * grid click and in onPause when finishing.
     */
    private PrefsHelper prefs;
    private ImageView exchangeButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_jifendhuandatas_layout);

        prefs=PrefsHelper.getInstance(this);
        backLayout= (LinearLayout) findViewById(R.id.dhuandatasfanhui);
        backLayout.setOnClickListener(this);
        shareLayout= (LinearLayout) findViewById(R.id.gerendhuanfenxiang);
        shareLayout.setOnClickListener(this);

        specGroups=new ArrayList<>();
        mediaItems=new ArrayList<>();

        imagePager= (ViewPager) findViewById(R.id.jifendhxiangqVP);
        pagerAdapter=new VodeImgeAdapter(this,mediaItems);
        imagePager.setAdapter(pagerAdapter);
        // Routes scroll events to onPageScrolled, which keeps the page counter and the two tabs in
        // step with the pager.
        imagePager.setOnPageChangeListener(this);

        videoTab= (TextView) findViewById(R.id.vodeText);
        imageTab= (TextView) findViewById(R.id.imageText);
        pageIndicator= (TextView) findViewById(R.id.imagesMun);

        nameText= (TextView) findViewById(R.id.shangpname);
        pointsText= (TextView) findViewById(R.id.shangpdhjifen);
        originalPriceText= (TextView) findViewById(R.id.shangpjifenyuanjia);
        // Replaces the paint flags with the strike-through flag alone, so the original price is
        // shown crossed out.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        expressText= (TextView) findViewById(R.id.shangpkuaid);
        exchangedText= (TextView) findViewById(R.id.shangpydhuanrs);
        remainText= (TextView) findViewById(R.id.shangpshangyu);
        groupText= (TextView) findViewById(R.id.shangpquanhao);
        specText= (TextView) findViewById(R.id.shangpguige);

        specLayout= (RelativeLayout) findViewById(R.id.jifendhGGe);
        specLayout.setOnClickListener(this);

        // goods is used for the first request and replaced once the detail is parsed; until then
        // the dialogs receive this Intent object.
        goods= (TIntegralGoodsList) getIntent().getSerializableExtra("jifenob");
        goodsList= (List<TIntegralGoodsList>) getIntent().getSerializableExtra("jifenobes");
        goodsGrid= (MyGridView) findViewById(R.id.chanpxqingGridView);

        goodsAdapter=new JifenShouyeAdapter(this,goodsList);
        goodsGrid.setAdapter(goodsAdapter);
        goodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Before leaving, this page copies any stored spec into its own specText so it
                // still shows it on return. It then empties the preference so the new page starts
                // with no spec.
                String temSpecId=prefs.getString(prefs.KEY_SELECTED_SPEC,"");
                if (!TextUtils.isEmpty(temSpecId)){
                    specText.setText(temSpecId);
                }
                prefs.put(prefs.KEY_SELECTED_SPEC,"");
                // Opens a new instance of this same activity for the tapped item and passes the
                // whole list along, so the grid there shows the same goods.
                Intent intent=new Intent(JfdhDatasActivity.this,JfdhDatasActivity.class);
                intent.putExtra("jifenob",goodsList.get(position));
                intent.putExtra("jifenobes", (Serializable)goodsList);
                startActivity(intent);
            }
        });

        exchangeButton= (ImageView) findViewById(R.id.shangpqduihuan);
        exchangeButton.setOnClickListener(this);
        // Called after every view is found, because the reply's message writes into those views.
        loadGoodsDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Copies in a value stored while another screen was on top. An empty value leaves specText
        // as it was.
        String temSpecId=prefs.getString(prefs.KEY_SELECTED_SPEC,"");
        if (!TextUtils.isEmpty(temSpecId)){
            specText.setText(temSpecId);
        }
        // Any other text counts as a chosen spec, so the exchange button goes straight to the
        // order screen.
        if(!specText.getText().toString().trim().equals("选择规格"))
            specSelected=true;
        else specSelected =false;
    }



    /**
     * 显示商品详情
     */
    private Handler handler=new Handler(){
        // Only message 1 is handled; it is sent once per successful detail parse. The handler is
        // created with the activity, so it runs on the main looper.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                nameText.setText(goods.title);
                pointsText.setText(goods.realIntegral+"积分");
                originalPriceText.setText("￥"+goods.integral);
                expressText.setText("快递："+goods.express);
                exchangedText.setText("已兑人数："+goods.exNumber);
                // Remaining is allNumber minus exNumber: 50 and 12 show 38. Both default to 0 when
                // missing from the reply.
                remainText.setText("剩余："+(goods.allNumber-goods.exNumber));
                groupText.setText("产品群："+goods.group);
                // The video entry is always added first, even when video is empty, so pager
                // position 0 is the video.
                mediaItems.add(new TJFenOB(1,goods.video));
                String videoImage=goods.images;
                // Example: a.jpg,b.jpg adds two image entries after the video, three items in all.
                // A string without a comma, the empty default included, adds exactly one.
                if(!videoImage.contains(",")){
                    mediaItems.add(new TJFenOB(2,videoImage));
                }else {
                    String []datas=videoImage.split(",");
                    for (int i=0;i<datas.length;i++){
                        mediaItems.add(new TJFenOB(2,datas[i]));
                    }
                }
                // Tells the pager that mediaItems grew; the counter text is set only in
                // onPageScrolled.
                pagerAdapter.notifyDataSetChanged();



            }

        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dhuandatasfanhui:
                finish();
                break;
            case R.id.gerendhuanfenxiang:
                Toast.makeText(this,"暂未开通",Toast.LENGTH_SHORT).show();
                break;
            // Builds a fresh SkuSelectDialog over the current goods on each click. Before the
            // detail reply that is the Intent object; afterwards it is the parsed one with its
            // specGroups.
            case R.id.jifendhGGe:
                //弹出规格选择对话框
                exchangeDialog=new SkuSelectDialog(this,goods);
                dialogWindow=exchangeDialog.getWindow();
                // Bottom gravity, zero decor padding, MATCH_PARENT width and WRAP_CONTENT height
                // make the dialog a full-width panel on the bottom edge, as tall as its content.
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.getDecorView().setPadding(0,0,0,0);
                dialogParams=dialogWindow.getAttributes();
                dialogParams.width=WindowManager.LayoutParams.MATCH_PARENT;
                dialogParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(dialogParams);
                exchangeDialog.show();
               break;
            case R.id.shangpqduihuan:
                //兑换
                if (!specSelected){
                    exchangeDialog=new SkuSelectDialog(this,goods);
                    dialogWindow=exchangeDialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.getDecorView().setPadding(0,0,0,0);
                    dialogParams=dialogWindow.getAttributes();
                    dialogParams.width=WindowManager.LayoutParams.MATCH_PARENT;
                    dialogParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(dialogParams);
                    exchangeDialog.show();
                }else {

                    // Passes goods and, under the key jifenobes, the trimmed spec text as a
                    // String, not the list this activity receives under that same key.
                    Intent intent=new Intent(this,JFDHQrddActivity.class);
                    intent.putExtra("jifenob",goods);
                    intent.putExtra("jifenobes",specText.getText().toString().trim());
                    startActivity(intent);

                }

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A closing page clears the stored spec here, before the page below resumes and reads
        // it, so that page keeps its own spec.
        if (isFinishing()){
            prefs.put(prefs.KEY_SELECTED_SPEC,"");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog opened from onClick, so its window is not left attached once the
        // activity is gone.
        if (exchangeDialog!=null){
            exchangeDialog.dismiss();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The counter is position+1 over the item count, so position 1 of 3 shows 2/3.
        pageIndicator.setText(position+1+"/"+mediaItems.size());
        // Position 0 is the video entry and highlights the video tab. Any other position
        // highlights the image tab and pauses the video through the adapter.
        if (position==0){
            videoTab.setTextColor(getResources().getColor(R.color.colorPrimaryDarkTrue));
            imageTab.setTextColor(getResources().getColor(R.color.colorPrimaryHS));
        }else {
            videoTab.setTextColor(getResources().getColor(R.color.colorPrimaryHS));
            imageTab.setTextColor(getResources().getColor(R.color.colorPrimaryDarkTrue));
            pagerAdapter.pauseVideo();
        }

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Requests the detail for goods.pid with a GET built by RequestParams.goodsDetail. A non-zero
     * result, an empty datas, a parse error or a network failure sends no message, so the page
     * keeps the Intent data and an empty pager. If the request call itself throws, the exception
     * is only printed.
     */
    private void loadGoodsDetail(){
        try {
            HttpClient.getInstance(this).get("http://server.example/api/tintegralgoodsApi/findGoodsDetail",
                    RequestParams.getInstance(this).goodsDetail(goods.pid), new ResponseCallback() {
                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject object=new JSONObject(value);
                                int result=object.getInt("result");
                                if (result!=0){
                                    return;
                                }
                                // datas is read as text and then parsed again as an object; a
                                // missing key throws into the outer catch.
                                String data=object.getString("datas");
                                if (TextUtils.isEmpty(data)){
                                    return;
                                }
                                JSONObject goodsIf=new JSONObject(data);
                                String pid="";
                                try {
                                    pid=goodsIf.getString("pid");
                                }catch (Exception e){

                                }

                                String title="";
                                try {
                                    title=goodsIf.getString("title");
                                }catch (Exception e){

                                }

                                String intro="";
                                try {
                                    intro=goodsIf.getString("intro");
                                }catch (Exception e){

                                }

                                // Points values are kept as text; getString also turns a numeric
                                // value into its text form.
                                String integral="";
                                try {
                                    integral=goodsIf.getString("integral");
                                }catch (Exception e){

                                }

                                String realIntegral="";
                                try {
                                    realIntegral=goodsIf.getString("realIntegral");
                                }catch (Exception e){

                                }

                                String express="";
                                try {
                                    express=goodsIf.getString("express");
                                }catch (Exception e){

                                }

                                // Counts default to 0; getInt also accepts a numeric string.
                                int allNumber=0;
                                try {
                                    allNumber=goodsIf.getInt("allNumber");
                                }catch (Exception e){

                                }

                                int exNumber=0;
                                try {
                                    exNumber=goodsIf.getInt("exNumber");
                                }catch (Exception e){

                                }

                                String group="";
                                try {
                                    group=goodsIf.getString("group");
                                }catch (Exception e){

                                }

                                String video="";
                                try {
                                    video=goodsIf.getString("video");
                                }catch (Exception e){

                                }

                                String icon="";
                                try {
                                    icon=goodsIf.getString("icon");
                                }catch (Exception e){

                                }

                                String images="";
                                 try {
                                     images=goodsIf.getString("images");
                                 }catch (Exception e){
                                     
                                }
                                
                                String uptime="";
                                try {
                                    uptime=goodsIf.getString("uptime");
                                }catch (Exception e){
                                    
                                }

                                // Spec groups are optional. A missing customTitle array skips this
                                // block, and an error partway through keeps the groups already
                                // added.
                                try {
                                    JSONArray customTitles=goodsIf.getJSONArray("customTitle");
                                    for (int i=0;i<customTitles.length();i++){
                                        JSONObject cTob=customTitles.getJSONObject(i);
                                        String ppid="";
                                        try {
                                            ppid=cTob.getString("pid");
                                        }catch (Exception e){

                                        }

                                        String customTitle="";
                                        try {
                                            customTitle=cTob.getString("customTitle");
                                        }catch (Exception e){

                                        }

                                        String integralPid="";
                                        try {
                                            integralPid=cTob.getString("integralPid");
                                        }catch (Exception e){

                                        }


                                        // Options are parsed the same way. A group without
                                        // customDetail still gets an empty list, and an error
                                        // partway through keeps the options already read.
                                        List<TIntegralGoodsListGGe> specDetails=new ArrayList<>();
                                        try {
                                            JSONArray detailses=cTob.getJSONArray("customDetail");
                                            for (int j=0;j<detailses.length();j++){
                                                JSONObject glgOb=detailses.getJSONObject(j);
                                                String detailPid="";
                                                try {
                                                    detailPid=glgOb.getString("pid");
                                                }catch (Exception e){

                                                }

                                                String customDetail="";
                                                try {
                                                    customDetail=glgOb.getString("customDetail");
                                                }catch (Exception e){

                                                }

                                                String customTitlePid="";
                                                try {
                                                    customTitlePid=glgOb.getString("customTitlePid");
                                                }catch (Exception e){

                                                }

                                                specDetails.add(new TIntegralGoodsListGGe(detailPid,customDetail,customTitlePid));

                                            }
                                        }catch (Exception e){

                                        }

                                        specGroups.add(new TIntegralGoodsListGG(ppid,customTitle,integralPid,specDetails));



                                    }
                                }catch (Exception e){

                                }

                                // goods is replaced before message 1 is sent, so handleMessage,
                                // the dialog and the order screen all read the parsed values.
                                goods=new TIntegralGoodsList(pid,title,intro,integral,realIntegral,express,allNumber,exNumber,
                                        group,video,icon,images,uptime,specGroups);
                                handler.sendEmptyMessage(1);


                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String e) {

                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
