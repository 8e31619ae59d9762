/*
 * Shows an order confirmation for a points-exchange item passed in by the calling screen. The
 * serialized goods under "jifenob" supply the icon, title and point price, and the string under
 * "jifenobes" supplies the spec and quantity. The back control finishes the screen, and the
 * address row opens JfenShdzActivity.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.bean.TIntegralGoodsList;
import com.game.wanq.player.utils.AppUtils;
import com.wanq.create.player.R;

public class JFDHQrddActivity extends Activity implements View.OnClickListener{
    private LinearLayout backLayout;
    private TIntegralGoodsList goods;
    private ImageView goodsIcon;
    private TextView goodsName,specText,integralText,countText;
    private String goodsSpec;
    private RelativeLayout addressLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_jfdhqrdingdan_layout);
        backLayout = (LinearLayout) findViewById(R.id.ddquerenfanhui);
        backLayout.setOnClickListener(this);
        // Both extras are required. A missing goods object or spec string fails at its first use
        // below.
        goods = (TIntegralGoodsList) getIntent().getSerializableExtra("jifenob");
        goodsSpec = getIntent().getStringExtra("jifenobes");
        goodsIcon= (ImageView) findViewById(R.id.iconshangp);
        // Shows the jiazai placeholder while loading and falls back to lodinserr if the icon
        // cannot be loaded.
        Glide.with(this).load(goods.icon).placeholder(R.mipmap.jiazai).error(R.mipmap.lodinserr).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(goodsIcon);
        goodsName = (TextView) findViewById(R.id.shangpdhuanname);
        goodsName.setText(goods.title);
        specText = (TextView) findViewById(R.id.jifengdhuanguigedatas);
        // spec string has the form "<spec>x<count>"
        String[] goodsec = goodsSpec.split("x");
        // Element 0 is the spec and element 1 the quantity, so "Redx2" gives "Red" and "2". A
        // string without an "x" has no element 1 and fails where the quantity is set.
        specText.setText(goodsec[0]);
        integralText = (TextView) findViewById(R.id.shangpjifenshuju);
        integralText.setText(goods.realIntegral+"积分");
        countText = (TextView) findViewById(R.id.jifendhuanshangnum);
        countText.setText(goodsec[1]);
        addressLayout = (RelativeLayout) findViewById(R.id.shouhuodizhi);
        addressLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ddquerenfanhui:
                finish();
                break;
            case R.id.shouhuodizhi:
                // Opens the address screen through AppUtils. Nothing here reads a result back from
                // it.
                AppUtils.getInstance(this).startActivity2(JfenShdzActivity.class);
                break;
        }
    }
}
