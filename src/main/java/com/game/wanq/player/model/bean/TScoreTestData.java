/*
 * A score-test record: serial code, in-game display name and amount, score and upload time. All
 * are held as strings, so numeric values must be parsed before they are compared.
 */
package com.game.wanq.player.model.bean;

public class TScoreTestData {
    public String pid ;//主键ID
    public String imed ;//串码
    public String name ;//游戏中显示的名称
    public String money ;//游戏中显示的金额
    public String score ;//游戏评分
    public String uptime ;//上传时间

    public TScoreTestData(String pid, String imed, String name, String money, String score,String uptime) {
        this.pid = pid;
        this.imed = imed;
        this.name = name;
        this.money = money;
        this.score = score;
        this.uptime = uptime;
    }
}
