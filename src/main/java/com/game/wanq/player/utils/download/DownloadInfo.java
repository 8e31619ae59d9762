package com.game.wanq.player.utils.download;

/**
 * A game's download record, as DatabaseManager stores it, and the progress of its file while
 * DownloadManager fetches it.
 */
public class DownloadInfo {

    public int _id;
    public String pid;
    /** 1 downloading, 2 downloaded (install from filePath), 3 installed. */
    public int type;
    public int Dtype;
    public String gameicon;
    public String gameName;
    public String gameScore;
    public String gameUrl;
    public String filePack;
    public String filePath;
    public String spid;

    /** Bytes written so far and the file's length; the length is 0 while the server gives none. */
    private long downloadedLength;
    private long totalLength;

    public DownloadInfo(String pid, int type, int Dtype, String gameicon, String gameName, String gameScore,
                        String gameUrl, String filePack, String filePath, String spid) {
        this.pid = pid;
        this.type = type;
        this.Dtype = Dtype;
        this.gameicon = gameicon;
        this.gameName = gameName;
        this.gameScore = gameScore;
        this.gameUrl = gameUrl;
        this.filePack = filePack;
        this.filePath = filePath;
        this.spid = spid;
    }

    public DownloadInfo(int _id, String pid, int type, int Dtype, String gameicon, String gameName, String gameScore,
                        String gameUrl, String filePack, String filePath, String spid) {
        this(pid, type, Dtype, gameicon, gameName, gameScore, gameUrl, filePack, filePath, spid);
        this._id = _id;
    }

    DownloadInfo(String gameUrl, String filePath, long downloadedLength, long totalLength) {
        this.gameUrl = gameUrl;
        this.filePath = filePath;
        this.downloadedLength = downloadedLength;
        this.totalLength = totalLength;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Percent of the file written, 0 to 100; 0 while the length is unknown.
     */
    public int getProgress() {
        if (totalLength <= 0) return 0;
        return (int) (downloadedLength * 100 / totalLength);
    }
}
