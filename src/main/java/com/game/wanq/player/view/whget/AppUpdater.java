/*
 * Offers an app update and, when the user accepts, downloads the new APK and hands it to the
 * installer. showUpdateDialog shows the version's description with download and later buttons. The
 * download button calls startDownload, which builds a horizontal progress dialog and runs
 * ApkDownloadTask. The task shows the dialog, streams the file from the version's URL into a fixed
 * path under the app's external files directory and publishes percent progress. On success it asks
 * AppUtils to install that same path. The outer class and the task share the dialog, both paths
 * and the version bean through fields.
 */
package com.game.wanq.player.view.whget;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.game.wanq.player.newwork.bean.AppVersionBean;
import com.game.wanq.player.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdater {

    private AppVersionBean versionBean;
    private Context context;

    private final String updateDirPath;

    private final int downloadMode = 1;

    private final String apkFilePath;

    private ProgressDialog progressDialog;


    public AppUpdater(Context context, AppVersionBean versionBean) {
        this.context = context;
        this.versionBean = versionBean;
        // Both paths are fixed at construction, so every download goes to the same
        // AutoUpdate/UpdateA.apk file.
        updateDirPath = context.getExternalFilesDir(null) + "/AutoUpdate/";
        apkFilePath = updateDirPath + "UpdateA.apk";
    }

    public void showUpdateDialog() {
        new AlertDialog.Builder(context)
                .setTitle("检测到新版本！")
                .setMessage(versionBean.getDiscretion())
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startDownload();
                    }
                })
                .setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    private void startDownload(){
        // A new dialog is made for each download; onPreExecute shows it and onPostExecute
        // dismisses it whatever the result.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在下载...");
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the back key cannot close the dialog while the download runs.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        ApkDownloadTask downloadTask = new ApkDownloadTask();
        downloadTask.execute();
    }

    private class ApkDownloadTask extends AsyncTask<Void,Integer,Integer>{

        @Override
        protected void onPreExecute(){
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... args) {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            HttpURLConnection urlConnection = null;

            try {
                URL downUrl = new URL(versionBean.getUrl());
                urlConnection = (HttpURLConnection)downUrl.openConnection();
                inputStream = urlConnection.getInputStream();
                // getContentLength gives -1 when the server sends no length; the percent below
                // then comes out negative, and the loop reads until the stream ends.
                long totalLength = urlConnection.getContentLength();

                File updateDir = new File(updateDirPath);
                // mkdir creates only the AutoUpdate folder itself, inside the external files
                // directory.
                if (!updateDir.exists()){
                    updateDir.mkdir();
                }

                File updateFile = new File(apkFilePath);

                // Opening the stream this way truncates any earlier UpdateA.apk, so a new download
                // overwrites the previous one.
                fileOutputStream = new FileOutputStream(updateFile);

                int hasRead = 0;

                long hasReadLength = 0;
                byte[] buff = new byte[1024 * 1024];
                while ((hasRead = inputStream.read(buff)) != -1){
                    fileOutputStream.write(buff,0,hasRead);
                    hasReadLength += hasRead;
                    // Percent of bytes received: 3 MB of a 10 MB file gives (3/10)*100 = 30.
                    int p = (int)(((float)hasReadLength/(float) totalLength)*100);
                    publishProgress(p);
                    // 长度未知时读到流结束为止
                    if (totalLength > 0 && hasReadLength >= totalLength){
                        break;
                    }
                }
                fileOutputStream.flush();

                return 1;
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // The streams and the connection are closed in every outcome; close failures are
                // only logged, so they cannot change the returned value.
                if (fileOutputStream != null){
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (inputStream != null){
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (urlConnection != null){
                    urlConnection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            progressDialog.dismiss();
            // A null result means the download threw; the dialog is still dismissed but no install
            // is attempted.
            if (integer == null) {
                return;
            }
            AppUtils.getInstance(context).installApk(apkFilePath);
        }
    }
}
