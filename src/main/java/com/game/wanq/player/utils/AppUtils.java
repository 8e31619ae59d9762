package com.game.wanq.player.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.game.wanq.player.newwork.utils.DateUtil;
import com.game.wanq.player.newwork.utils.DensityUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Helpers bound to a Context: opening screens and other apps, installing downloads, and the
 * small formatting and checking jobs that the screens share.
 */
public class AppUtils {

    private static final String SERVER_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private final Context context;

    public static AppUtils getInstance(Context context) {
        return new AppUtils(context);
    }

    private AppUtils(Context context) {
        this.context = context;
    }

    public void startActivity2(Class<?> cls) {
        startActivity2(cls, null);
    }

    /**
     * Opens the screen of the given class, with the extras when there are any. A context that is
     * not an Activity starts it in a new task.
     */
    public void startActivity2(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the installed app with this package name; nothing happens when it has no launcher.
     */
    public void launchApp(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Hands the downloaded package at this path to the system installer.
     */
    public void installApk(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        // From Android 7 on, the installer reads the package through the app's FileProvider.
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public boolean isAppInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The version code of this app, or 0 when the package manager does not know it.
     */
    public int getVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * True on screens at least twice as tall as they are wide.
     */
    public boolean isLongScreen() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && longSide >= shortSide * 2;
    }

    /**
     * How long ago a time was, e.g. "刚刚", "5分钟前", "3小时前", "2天前"; older times show their
     * date. The time is milliseconds (or seconds) since the epoch, or a server time in
     * "yyyy-MM-dd HH:mm:ss"; other text is returned as it is.
     */
    public String formatTimeAgo(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        long millis;
        if (time.matches("\\d+")) {
            millis = Long.parseLong(time);
            if (time.length() <= 10) {
                millis *= 1000L;
            }
        } else {
            millis = DateUtil.toTimeMillis(time, SERVER_TIME_PATTERN);
            if (millis < 0) {
                return time;
            }
        }
        long diff = System.currentTimeMillis() - millis;
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 30 * day) {
            return diff / day + "天前";
        }
        return DateUtil.format(new java.util.Date(millis), "yyyy-MM-dd");
    }

    public String removeWhitespace(String text) {
        return text.replaceAll("\\s", "");
    }

    /**
     * Makes a list inside a scrolling parent as tall as all its rows and dividers together.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * The password as it is stored and sent to the chat server: the lower-case hex MD5 of its
     * UTF-8 bytes.
     */
    public String encodePassword(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True for an 11-digit mainland mobile number (1 followed by 3-9 and nine digits).
     */
    public boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * Full years since a birthday written "yyyy-MM-dd", or 0 when it cannot be read.
     */
    public int getAge(String birthday) {
        long millis = DateUtil.toTimeMillis(birthday, "yyyy-MM-dd");
        if (millis < 0) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * The first frame of the video at this address, or null when it cannot be read.
     */
    public Bitmap getVideoFrame(String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (videoUrl.startsWith("http")) {
                retriever.setDataSource(videoUrl, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoUrl);
            }
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Hands a link to the browser; without one on the device the link stays unopened.
     */
    public static void openInBrowser(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays the activity out under a translucent status bar.
     */
    public static void setTranslucentStatusBar(Context context) {
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Moves the content of a screen laid out under the status bar down by the bar's height.
     */
    public static void adaptStatusBar(Context context, View root) {
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + DensityUtils.getStatusBarHeight(context),
                root.getPaddingRight(), root.getPaddingBottom());
    }
}
