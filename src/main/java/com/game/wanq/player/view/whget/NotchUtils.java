/*
 * Helpers that fit a layout's top edge to the display: they detect a screen notch on some devices,
 * read the notch or status bar height, and add top padding only while the screen is upright.
 * Detection takes two routes: reflective calls into classes loaded by name, which log any failure
 * and return a default, and a package-manager system-feature flag. applyTopPadding picks a height
 * source by type and checks getScreenRotation before applying it. dpToPx converts
 * density-independent values for that padding.
 */
package com.game.wanq.player.view.whget;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class NotchUtils {

    // 是否是刘海屏
    public static boolean supportsNotch() {
        return true;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    // 是否华为刘海屏
    public static boolean hasNotchHuawei(Context context) {
        // The method is static, so the class object passed to invoke is only a placeholder
        // receiver; any failure to load, look up, invoke or cast ends in false, and the last
        // Throwable clause returns false without logging.
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtHuawei Exception");
        } catch (Throwable e) {
        }
        return false;
    }
    // 华为刘海屏尺寸
    public static int[] getNotchSizeHuawei(Context context) {
        // Default returned whenever the reflective call fails, so on failure callers still get two
        // elements and can read index 1.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // applyTopPadding reads element 1 of this array as the top padding.
            return (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "getNotchSizeAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "getNotchSizeAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "getNotchSizeAtHuawei Exception");
        } catch (Throwable e) {
        }
        return ret;
    }

    // OPPO刘海屏
    public static boolean hasNotchOppo(Context context) {
        // Only a feature flag is queried here, so no reflection is used and nothing is caught; the
        // result is false when the feature is not reported.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    // VIVO刘海屏
    public static boolean hasNotchVivo(Context context) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // The integer is a fixed flag passed through to the loaded class; as in the other
            // reflective check, any failure yields false.
            return (boolean) get.invoke(FtFeature, 0x00000020);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtVivo Exception");
        } catch (Throwable e) {
        }
        return false;
    }

    /** 获取状态栏高度 */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when no framework resource has this name, and the method then
        // returns 0 instead of reading an invalid id.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /*type 1:32dp，2:华为刘海屏高度， 3:80px，4：状态栏高度；仅在竖屏时设置顶部内边距
     */
    public static void  applyTopPadding(Activity activity, Boolean setTop,int type ,ViewGroup relativeLayoutTop){
        // When the rotation is not 0, setTop is false or type is outside 1 to 4, the view keeps
        // its current padding.
        if(getScreenRotation(activity) == Surface.ROTATION_0) {
            if (setTop) {
                switch (type) {
                    case 1:
                        relativeLayoutTop.setPadding(0, dpToPx(activity, 32), 0, 0);
                        break;
                    case 2:
                        relativeLayoutTop.setPadding(0, getNotchSizeHuawei(activity)[1], 0, 0);
                        break;
                    case 3:
                        // Type 3 is a raw pixel count that does not pass through dpToPx, so its
                        // physical height changes with screen density.
                        relativeLayoutTop.setPadding(0, 80, 0, 0);
                        break;
                    case 4:
                        relativeLayoutTop.setPadding(0, getStatusBarHeight(activity), 0, 0);
                        break;
                }
            }
        }

    }
    public static int getScreenRotation(Activity activity) {
        // A null activity counts as upright, so applyTopPadding still pads in that case.
        if(activity == null)
            return Surface.ROTATION_0;
        // Upright returns Surface.ROTATION_0, which is 0, and the other cases return degrees (90,
        // 180 or 270), so 0 is the only result that means upright.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return Surface.ROTATION_0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return Surface.ROTATION_0;
    }
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 3dp at density
        // 2.75 is 8.25, plus 0.5 is 8.75, which truncates to 8.
        return (int) (dpValue * scale + 0.5f);
    }
}
