/*
 * Shows the stored download records in a one-column list and lets the user install, launch, delete
 * or uninstall each game. onResume reloads every record from the database into a new adapter, and
 * onPause empties that list, so the screen is rebuilt each time it comes back to the front. Taps
 * on a row's buttons come back through onItemClick. That method re-reads the record by package
 * name and then either opens the popup menu or acts on the record's type. The popup's button
 * removes the row from the list and the database together.
 */
package com.game.wanq.player.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.game.wanq.player.database.DatabaseManager;
import com.game.wanq.player.model.DownRecycleAdapter;
import com.game.wanq.player.utils.AppUtils;
import com.game.wanq.player.utils.download.DownloadInfo;
import com.game.wanq.player.view.whget.OnegoGridLayoutManager;
import com.wanq.create.player.R;

import java.util.List;

/**
 * 下载列表
 */
public class DownListActivity extends Activity implements View.OnClickListener, DownRecycleAdapter.OnItemClickListener {

    /**
     * Rows shown by the adapter; onPause empties it, onResume replaces it, and the popup action
     * removes from it by index.
     */
    private List<DownloadInfo> downloadList;
    /**
     * Popup currently on screen; its dismiss listener sets this back to null.
     */
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private DownRecycleAdapter adapter;
    private DatabaseManager downloadDatabase;
    private LinearLayout titleLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadDatabase = DatabaseManager.getInstance(this);
        setContentView(R.layout.wanq_downlist_layout);
        titleLayout = (LinearLayout) findViewById(R.id.titleLLayout);
        titleLayout.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.downrecyclerView);
        // One span with vertical orientation gives a plain one-column list.
        OnegoGridLayoutManager manager = new OnegoGridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        downloadList = downloadDatabase.getAllGames();
        adapter = new DownRecycleAdapter(this, downloadList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing and notifying leaves the view with no rows while paused; onResume builds a
        // fresh adapter over freshly loaded data.
        if (downloadList != null)
            downloadList.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        adapter = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.titleLLayout:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The record is read again from the database by package name rather than taken from the
        // row, so a row whose record is gone yields null and both branches below do nothing.
        DownloadInfo downloadInfo = downloadDatabase.findGame(downloadList.get(position).filePack);
        int id = view.getId();
        switch (id) {
            case R.id.downsandian:
                if (downloadInfo != null)
                    showPopupMenu(view, downloadInfo, position);
                break;
            case R.id.downBtnType:
                if (downloadInfo == null)
                    break;
                // 已下载完成，安装
                if (downloadInfo.type == 2) {
                    AppUtils.getInstance(this).installApk(downloadInfo.filePath);
                } else {
                    if (isPackageInstalled(downloadInfo.filePack)) {
                        AppUtils.getInstance(this).launchApp(downloadInfo.filePack);
                    }
                }
                break;
        }
    }

    private void showPopupMenu(View view, final DownloadInfo info, final int position) {
        try {
            View popupView = createPopupView(info, position);
            popupWindow = new PopupWindow(popupView,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // Focusable plus outside-touchable lets a tap outside or the back key dismiss the
            // popup; a non-null background is what lets outside touches dismiss it on older
            // platform versions.
            popupWindow.setOutsideTouchable(true);
            ColorDrawable drawable = new ColorDrawable(0xffffff);
            popupWindow.setBackgroundDrawable(drawable);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            popupWindow.setAnimationStyle(R.style.style_pop_animation);
            // The whole activity window is dimmed to half opacity while the popup shows; the
            // dismiss listener restores full opacity and clears the field.
            setWindowAlpha(0.5f);
            popupWindow.showAsDropDown(view);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                    setWindowAlpha(1f);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private View createPopupView(final DownloadInfo info, final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_item, null);
        Button pauseButton = (Button) view.findViewById(R.id.shanchuXiezai_Btn);
        // 已安装，可卸载
        if (info.type == 3) {
            pauseButton.setText("卸载");
        } else {
            pauseButton.setText("删除");
        }
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type 3 the system uninstall screen starts only if the package is still
                // present. In every case the row at the captured position is then removed, the
                // database record is deleted and the popup is closed, without waiting for the
                // uninstall result.
                if (info.type == 3) {
                    if (isPackageInstalled(info.filePack)) {
                        Uri uri = Uri.parse("package:" + info.filePack);
                        Intent intent = new Intent(Intent.ACTION_DELETE);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }
                downloadList.remove(position);
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                downloadDatabase.deleteGame(info.filePack);
                popupWindow.dismiss();
            }
        });
        return view;
    }


    /**
     * Scans all installed packages one by one; a null or empty name returns false without
     * querying.
     */
    private boolean isPackageInstalled(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
            for (PackageInfo packageInfo : packages) {
                if (packageName.equals(packageInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
