/*
 * A dialog that lets the user choose one value from each of a goods item's first two option
 * groups, set a quantity, and then open the order activity with that choice. onCreate binds the
 * views, and buildSkuData turns both groups into grid items and a cross-product SKU list; the
 * adapters are created over those lists afterwards. Each grid's click handler toggles its own
 * choice, works out stock from skuList for what is chosen, and narrows the other grid's states
 * through SkuStockUtils. The name fields, the two selected flags and stock are state shared by
 * both handlers. Confirm goes ahead only when both flags are set, and it saves the chosen text to
 * preferences before starting the next activity.
 */
package com.game.wanq.player.view.whget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.wanq.player.model.SkuGridAdapter;
import com.game.wanq.player.model.bean.JFDHDBean;
import com.game.wanq.player.model.bean.SkuItme;
import com.game.wanq.player.model.bean.TIntegralGoodsList;
import com.game.wanq.player.model.bean.TIntegralGoodsListGG;
import com.game.wanq.player.model.bean.TIntegralGoodsListGGe;
import com.game.wanq.player.utils.PrefsHelper;
import com.game.wanq.player.utils.SkuStockUtils;
import com.game.wanq.player.view.JFDHQrddActivity;
import com.wanq.create.player.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SkuSelectDialog  extends Dialog{
    /**
     * Parsed again from the quantity label on every button press; the label, not this field, holds
     * the count.
     */
    private int quantity;
    private MyGridView firstGrid, secondGrid;
    private List<SkuItme> skuList;//sku数据集合
    /**
     * buildSkuData starts every item in state "1". A click on a "1" item marks it "0" as the
     * choice, and a click on a "0" item clears the selection.
     */
    private List<JFDHDBean> firstItems;
    private List<JFDHDBean> secondItems;
    private SkuGridAdapter firstAdapter, secondAdapter;
    private String firstPid, secondPid = null;
    /**
     * Set to "" when a choice is cleared and tested with TextUtils.isEmpty, so null and "" both
     * mean nothing is chosen.
     */
    private String firstName, secondName;
    private TextView quantityText,firstTitleText,secondTitleText,selectionHint,stockText;
    private ImageView minusButton,plusButton,confirmButton,productImage;
    /**
     * Both must be true before confirm proceeds. Each flag is set as soon as its grid is clicked
     * and is cleared only when the chosen item is clicked again.
     */
    private boolean colorSelected = false;
    private boolean sizeSelected = false;
    /**
     * Entries 0 and 1 of the goods' option list: their titles label the two grids and their value
     * lists feed buildSkuData.
     */
    private TIntegralGoodsListGG firstOption,secondOption;
    private  TIntegralGoodsList goods;
    /**
     * Stock for the current selection. The stock label is rewritten only when this is above 0, so
     * a result of 0 leaves the previous figure on screen.
     */
    private int stock = 0;//商品库存
    private PrefsHelper prefs;
    public SkuSelectDialog(Context context, TIntegralGoodsList goods) {
        this(context, R.style._dialog);
        this.goods = goods;
        // The goods must carry at least two option groups; a shorter list throws here, before the
        // dialog is shown.
        this.firstOption = this.goods.mlist.get(0);
        this.secondOption = this.goods.mlist.get(1);
        prefs = PrefsHelper.getInstance(context);
    }
    private SkuSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wanq_jfhduan_diagg_layout);
        firstGrid = findViewById(R.id.jfjxspGGGV);
        secondGrid = findViewById(R.id.jfysspGGGV);
        selectionHint = findViewById(R.id.jifenshunums);
        stockText = findViewById(R.id.jifenshangpkc);
        productImage = findViewById(R.id.shangplog);
        confirmButton = findViewById(R.id.quedingjifendh);
        minusButton = findViewById(R.id.shangpjian);
        plusButton = findViewById(R.id.shangpjia);
        quantityText = findViewById(R.id.shangpnum);
        firstTitleText = findViewById(R.id.shangpleixinone);
        secondTitleText = findViewById(R.id.shangpleixintwo);
        firstTitleText.setText(firstOption.customTitle);
        secondTitleText.setText(secondOption.customTitle);
        Glide.with(getContext())
                .load(this.goods.icon)
                .placeholder(R.mipmap.jiazai)
                .error(R.mipmap.lodinserr)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(productImage);
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 the minus button closes the dialog instead of going down to 0.
                quantity = Integer.parseInt(quantityText.getText().toString().trim());
                if (quantity == 1){
                    dismiss();
                }else if(quantity > 1){
                    quantityText.setText(""+(quantity-1));
                }
            }
        });
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity = Integer.parseInt(quantityText.getText().toString().trim());
                quantityText.setText(""+(quantity+1));
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, so with nothing chosen only the first group's prompt
                // appears.
                if (!colorSelected) {
                    Toast.makeText(getContext(), "请选择"+firstOption.customTitle+"规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!sizeSelected) {
                    Toast.makeText(getContext(), "请选择"+secondOption.customTitle+"规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Once both values are chosen the hint reads "规格:" followed by the two names, so
                // for values A and B and quantity 2 this string becomes "规格:A Bx2". The same
                // string is stored in preferences and passed as an extra.
                String jhinfo = selectionHint.getText().toString().trim()+"x"+quantityText.getText().toString().trim();
                prefs.put(prefs.KEY_SELECTED_SPEC,jhinfo);
                Intent intent = new Intent(getContext(), JFDHQrddActivity.class);
                intent.putExtra("jifenob",goods);
                intent.putExtra("jifenobes",jhinfo);
                getContext().startActivity(intent);
                SkuSelectDialog.this.dismiss();
            }
        });
        // Must run before the adapters below, which are built over firstItems and secondItems, and
        // before getTotalStock, which reads skuList.
        buildSkuData();
        stock = SkuStockUtils.getTotalStock(skuList);
        if (stock > 0) {
            stockText.setText("库存"+stock+"件");
        }
        firstAdapter = new SkuGridAdapter(firstItems, getContext());
        firstGrid.setAdapter(firstAdapter);
        // This listener is attached before secondAdapter exists, but it runs only on a click after
        // onCreate has returned, and by then secondAdapter is set.
        firstAdapter.setOnSkuClickListener(new SkuGridAdapter.OnSkuClickListener() {
            @Override
            public void onSkuClick(JFDHDBean bean, int position) {
                // Name, id and the selected flag are recorded before the state switch, so they
                // change even for an item whose state is neither "1" nor "0".
                firstPid = bean.getPid();
                firstName = bean.getName();
                colorSelected = true;
                switch (bean.getStates()) {
                    case "1":
                        // Choosing: this item is marked "0", and the sizes that exist with the
                        // chosen value are fetched to narrow the second grid.
                        firstItems = SkuStockUtils.setStateAt(firstItems, "0", position);
                        firstAdapter.notifyDataSetChanged();
                        List<String> sizes = SkuStockUtils.getSizesByColor(skuList, firstName);
                        if (!TextUtils.isEmpty(secondName)) {
                            // With both groups chosen, stock is that one combination's: choosing A
                            // while B is chosen shows the A/B SKU's stock, and filterStates keeps
                            // B selected while it narrows.
                            stock = SkuStockUtils.getStockByColorAndSize(skuList, firstName, secondName);
                            selectionHint.setText("规格:" + firstName + " " + secondName);
                            if (stock > 0) {
                                stockText.setText("库存"+stock+"件");
                            }
                            if (sizes != null && sizes.size() > 0) {
                                secondItems = SkuStockUtils.filterStates(secondItems, sizes, secondName);
                                secondAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // With only this group chosen, stock is looked up for this value
                            // alone, and the second grid is filtered with "" so that no item in it
                            // stays selected.
                            stock = SkuStockUtils.getStockByColor(skuList, firstName);
                            if (stock > 0) {
                                stockText.setText("库存"+stock+"件");
                            }
                            selectionHint.setText("请选择尺码");
                            if (sizes != null && sizes.size() > 0) {
                                secondItems = SkuStockUtils.filterStates(secondItems, sizes, "");
                                secondAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case "0":
                        // Deselecting resets both grids to their initial states. If a second value
                        // is still chosen, the first grid is then narrowed by it and that value is
                        // reselected by name.
                        secondItems = SkuStockUtils.resetStates(secondItems);
                        secondAdapter.notifyDataSetChanged();

                        firstItems = SkuStockUtils.resetStates(firstItems);
                        firstAdapter.notifyDataSetChanged();
                        firstName = "";
                        colorSelected = false;
                        if (!TextUtils.isEmpty(secondName)) {
                            stock = SkuStockUtils.getStockBySize(skuList, secondName);
                            if (stock > 0) {
                                stockText.setText("库存"+stock+"件");
                            }
                            selectionHint.setText("请选择颜色分类");
                            List<String> colors = SkuStockUtils.getColorsBySize(skuList, secondName);
                            if (colors != null && colors.size() > 0) {
                                firstItems = SkuStockUtils.filterStates(firstItems, colors, firstName);
                                firstAdapter.notifyDataSetChanged();
                            }
                                secondItems = SkuStockUtils.selectStateByName(secondItems, secondName);
                                secondAdapter.notifyDataSetChanged();
                        } else {
                            // Nothing is chosen in either grid, so stock goes back to the total of
                            // the whole list.
                            stock = SkuStockUtils.getTotalStock(skuList);
                            if (stock > 0) {
                                stockText.setText("库存"+stock+"件");
                            }
                            selectionHint.setText("请选择规格,颜色分类");
                        }
                        break;
                }
            }
        });

        secondAdapter = new SkuGridAdapter(secondItems, getContext());
        secondGrid.setAdapter(secondAdapter);
        secondAdapter.setOnSkuClickListener(new SkuGridAdapter.OnSkuClickListener() {
            @Override
            public void onSkuClick(JFDHDBean bean, int position) {
                secondPid = bean.getPid();
                secondName = bean.getName();
                sizeSelected = true;
                switch (bean.getStates()) {
                    case "1":
                        // Mirrors the first grid: the item is marked "0", and the first grid is
                        // narrowed to the values that exist with this size.
                        secondItems = SkuStockUtils.setStateAt(secondItems, "0", position);
                        secondAdapter.notifyDataSetChanged();
                        //根据当前选择的规格,动态更新第一个颜色分类
                        List<String> colors = SkuStockUtils.getColorsBySize(skuList, secondName);
                        if (!TextUtils.isEmpty(firstName)) {
                            stock = SkuStockUtils.getStockByColorAndSize(skuList, firstName, secondName);
                            selectionHint.setText("规格:" + firstName + " " + secondName);
                            if (stock > 0) {
                                stockText.setText("库存"+stock+"件");
                            }
                            if (colors != null && colors.size() > 0) {
                                firstItems = SkuStockUtils.filterStates(firstItems, colors, firstName);
                                firstAdapter.notifyDataSetChanged();
                            }
                        } else {
                            stock = SkuStockUtils.getStockBySize(skuList, secondName);
                            if (stock > 0) {
                                stockText.setText("库存"+stock+"件");
                            }
                            selectionHint.setText("请选择颜色分类");
                            if (colors != null && colors.size() > 0) {
                                firstItems = SkuStockUtils.filterStates(firstItems, colors, "");
                                firstAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case "0":
                        // Mirrors the first grid's deselect path with the roles swapped.
                        // secondName is cleared before filterStates runs, so "" is passed and no
                        // second item stays selected.
                        secondItems = SkuStockUtils.resetStates(secondItems);
                        secondAdapter.notifyDataSetChanged();
                        firstItems = SkuStockUtils.resetStates(firstItems);
                        firstAdapter.notifyDataSetChanged();
                        secondName = "";
                        sizeSelected = false;
                        if (!TextUtils.isEmpty(firstName)) {
                            stock = SkuStockUtils.getStockByColor(skuList, firstName);
                            if (stock > 0) {
                                stockText.setText("库存"+stock+"件");
                            }
                            selectionHint.setText("请选择尺码");
                            List<String> sizes = SkuStockUtils.getSizesByColor(skuList, firstName);
                            if (sizes != null && sizes.size() > 0) {
                                secondItems = SkuStockUtils.filterStates(secondItems, sizes, secondName);
                                secondAdapter.notifyDataSetChanged();
                            }
                            firstItems = SkuStockUtils.selectStateByName(firstItems, firstName);
                            firstAdapter.notifyDataSetChanged();
                        } else {
                            stock = SkuStockUtils.getTotalStock(skuList);
                            if (stock > 0) {
                                stockText.setText("库存"+stock+"件");
                            }
                            selectionHint.setText("请选择尺码,颜色分类");
                        }
                        break;
                }
            }
        });

    }

    private void buildSkuData() {
        // All three lists are rebuilt from scratch, so calling this again throws away the current
        // selections.
        skuList = new ArrayList<>();
        firstItems = new ArrayList<>();
        secondItems = new ArrayList<>();

        List<TIntegralGoodsListGGe> colors = firstOption.mList;
        List<TIntegralGoodsListGGe> sizes = secondOption.mList;

        int colorSize = colors.size();
        int sizeLength = sizes.size();

        // Grid items keep the order of the option values, and each one starts in state "1", not
        // chosen.
        for (int i = 0; i < colorSize; i++) {
            JFDHDBean color = new JFDHDBean();
            color.setName(colors.get(i).customDetail);
            color.setStates("1");
            color.setPid(colors.get(i).pid);
            firstItems.add(color);
        }
        for (int i = 0; i < sizeLength; i++) {
            JFDHDBean size = new JFDHDBean();
            size.setName(sizes.get(i).customDetail);
            size.setStates("1");
            size.setPid(sizes.get(i).pid);
            secondItems.add(size);
        }
        // One SKU for each pair of values: 3 first values and 4 second values give 12 entries.
        // Each gets the id "2" and a stock from Random.nextInt(500), which is 0 to 499, so the
        // totals differ each time the dialog is created.
        for (int i = 0; i < colors.size(); i++) {
            String color = colors.get(i).customDetail;
            for (int j = 0; j < sizes.size(); j++) {
                String size = sizes.get(j).customDetail;
                SkuItme items = new SkuItme();
                items.setId(2 +"");
                items.setSkuColor(color);
                items.setSkuSize(size);
                items.setSkuStock(new Random().nextInt(500));
                skuList.add(items);
            }
        }
    }
}
