/*
 * Serves a product spec picker. It sums or looks up SKU stock by color and size, lists the sizes
 * for a color or the colors for a size, and sets state strings on option beans. The code sets "0"
 * on the bean that matches the current choice, "1" on the others, and "2" where filterStates finds
 * no available value. The state methods change the beans in place. filterStates returns a new list
 * holding those same beans; the others return the list passed in.
 */
package com.game.wanq.player.utils;

import android.text.TextUtils;

import com.game.wanq.player.model.bean.JFDHDBean;
import com.game.wanq.player.model.bean.SkuItme;

import java.util.ArrayList;
import java.util.List;

public class SkuStockUtils {

    /**
     * An empty list gives 0.
     */
    public static int getTotalStock(List<SkuItme> mItems) {

        int mCurrentInventory = 0;

        for (SkuItme item : mItems) {
            mCurrentInventory += item.getSkuStock();
        }

        return mCurrentInventory;
    }


    /**
     * Returns the stock of the first item that matches both color and size, or 0 if none does;
     * later duplicates are ignored, unlike the sums below.
     */
    public static int getStockByColorAndSize(List<SkuItme> mItems, String mCurrentColor, String mCurrentSize) {
        int mCurrentInventory = 0;

        for (SkuItme item : mItems) {

            String mColor = item.getSkuColor();
            String mSize = item.getSkuSize();

            // equals is called on the item's values, so a null color or size on an item throws,
            // while a null argument just never matches.
            if (mColor.equals(mCurrentColor) && mSize.equals(mCurrentSize)) {
                mCurrentInventory = item.getSkuStock();
                break;
            }
        }

        return mCurrentInventory;
    }

    public static List<JFDHDBean> resetStates(List<JFDHDBean> mSizeValues) {

        int mLen = mSizeValues.size();

        for (int i = 0; i < mLen; i++) {
            JFDHDBean mSize = mSizeValues.get(i);
            mSize.setStates("1");
            // The same object is written back, so the list holds the same beans as before.
            mSizeValues.set(i, mSize);
        }

        return mSizeValues;
    }

    public static List<JFDHDBean> selectStateByName(List<JFDHDBean> mSizeValues, String currentSelect) {

        int len = mSizeValues.size();

        for (int i = 0; i < len; i++) {
            JFDHDBean jfdhdBean = mSizeValues.get(i);
            // getName must not be null; a null currentSelect sets every bean to "1".
            if (jfdhdBean.getName().equals(currentSelect)) {
                jfdhdBean.setStates("0");
            } else {
                jfdhdBean.setStates("1");
            }
            mSizeValues.set(i, jfdhdBean);
        }

        return mSizeValues;
    }

    /**
     * Sums the stock of every item with the color.
     */
    public static int getStockByColor(List<SkuItme> mItems, String mCurrentColor) {

        int mCurrentInventory = 0;

        for (SkuItme item : mItems) {
            String mColor = item.getSkuColor();

            if (mColor.equals(mCurrentColor)) {
                mCurrentInventory = mCurrentInventory + item.getSkuStock();
            }
        }

        return mCurrentInventory;
    }

    /**
     * Sums the stock of every item with the size.
     */
    public static int getStockBySize(List<SkuItme> mItems, String mCurrentSize) {
        int mCurrentInventory = 0;

        for (SkuItme item : mItems) {
            String mSize = item.getSkuSize();

            if (mSize.equals(mCurrentSize)) {
                mCurrentInventory = mCurrentInventory + item.getSkuStock();
            }
        }

        return mCurrentInventory;
    }

    public static List<JFDHDBean> setStateAt(List<JFDHDBean> mSizeValues, String state, int index) {
        int len = mSizeValues.size();

        for (int i = 0; i < len; i++) {
            JFDHDBean jfdhdBean = mSizeValues.get(i);
            if (i == index) {
                jfdhdBean.setStates(state);
            } else {
                // At positions other than index, beans in state "2" keep it; e.g. states [0,2,1]
                // with index 2 and state "0" become [1,2,0]. An index outside the list only resets
                // the others.
                if (!jfdhdBean.getStates().equals("2")) {
                    jfdhdBean.setStates("1");
                }
            }
            mSizeValues.set(i, jfdhdBean);
        }

        return mSizeValues;
    }

    public static List<String> getSizesByColor(List<SkuItme> mItems, String mCurrentColor) {

        List<String> mAvailableSizes = null;

        // A null or empty color returns null rather than an empty list, so callers must check.
        if (!TextUtils.isEmpty(mCurrentColor)) {
            mAvailableSizes = new ArrayList<String>();
            for (SkuItme item : mItems) {
                String mColor = item.getSkuColor();
                String mSize = item.getSkuSize();

                if (mColor.equals(mCurrentColor)) {
                    // Duplicate sizes are kept when several items share the color.
                    mAvailableSizes.add(mSize);
                }

            }
        }
        return mAvailableSizes;
    }

    public static List<String> getColorsBySize(List<SkuItme> mItems, String mCurrentSize) {
        List<String> mAvailableColors = new ArrayList<String>();

        for (SkuItme item : mItems) {
            String mColor = item.getSkuColor();
            String mSize = item.getSkuSize();

            // No emptiness check here, so a null size returns an empty list rather than null.
            if (mSize.equals(mCurrentSize)) {
                mAvailableColors.add(mColor);
            }
        }

        return mAvailableColors;
    }

    public static List<JFDHDBean> filterStates(List<JFDHDBean> values, List<String> mAvailableValues, String currentSelect) {

        int mLen = values.size();
        List<JFDHDBean> cValues = new ArrayList<JFDHDBean>();

        for (int i = 0; i < mLen; i++) {
            JFDHDBean mColor = values.get(i);
            String mColorName = mColor.getName();
            // Each bean ends as "1" if its name is in mAvailableValues, "0" if it also equals
            // currentSelect, or "2" otherwise. For example, names [red, blue] with available
            // [blue] and selection "blue" give red "2" and blue "0". An empty available list
            // leaves states unchanged.
            for (String value : mAvailableValues) {
                if (!mColorName.equals(value)) {
                    mColor.setStates("2");
                    continue;
                }
                mColor.setStates("1");
                // currentSelect must not be null once a name matches.
                if (currentSelect.equals(value)) {
                    mColor.setStates("0");
                }
                break;
            }
            cValues.add(mColor);
        }

        return cValues;
    }
}
