package com.game.wanq.player.utils.download;

import android.content.Context;
import android.util.Log;

import com.game.wanq.player.database.DatabaseManager;
import com.game.wanq.player.model.bean.TGame;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hears one game's download from DownloadManager. On subscribing it stores the game's download
 * record (type 1, downloading, with the server's task id spid); each progress report is handed to
 * setFileInfo by the subclass, which keeps the latest one in fileInfo.
 */
public abstract class DownloadObserver implements Observer<Object> {

    protected Context context;
    protected TGame game;
    protected String spid;
    protected DatabaseManager dao;
    protected DownloadInfo fileInfo;
    protected Disposable disposable;

    public DownloadObserver(Context context, TGame game, String spid) {
        this.context = context;
        this.game = game;
        this.spid = spid;
        this.dao = DatabaseManager.getInstance(context);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        if (game != null) {
            dao.saveGame(new DownloadInfo(game.pid, 1, 1, game.icon, game.name, String.valueOf(game.score),
                    game.url, game.pkgname, "", spid));
        }
    }

    public void setFileInfo(DownloadInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    @Override
    public void onComplete() {
        disposable = null;
    }

    @Override
    public void onError(Throwable e) {
        disposable = null;
        Log.e("DownloadObserver", "download of " + (game != null ? game.url : null) + " failed", e);
    }
}
