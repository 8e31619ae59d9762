/*
 * Represents one points-shop item, with a separate constructor for each of two views. The first
 * fills the list-view fields: list title, parent id, use-or-exchange type, header image, points
 * and stock counts. The second fills the exchange-detail fields: title, intro, group, video, icon,
 * carousel images, upload time and the custom modules in mlist. It leaves integralTitle,
 * integralPid, type and titleImage null.
 */
package com.game.wanq.player.model.bean;

import java.io.Serializable;
import java.util.List;

public class TIntegralGoodsList implements Serializable {
    public String pid;//ID
    public String integralTitle;//标题
    public String integralPid;//父级ID
    public Integer type;//1使用、2兑换
    public String titleImage;//列表头部图片
    /**
     * Both the charged points and the displayed points are strings, so any arithmetic on them must
     * parse them first.
     */
    public String realIntegral;//实际使用积分
    public String integral;//列表显示积分
    public String express;//单人：0；多人：1
    public Integer allNumber;//总数量
    public Integer exNumber;//兑换数量

    //兑换需要的数据
    public String title;//标题
    public String intro;//简介
    public String group;
    public String video;//广告视频
    public String icon;//图标url
    public String images;//轮播图
    public String uptime;

    public List<TIntegralGoodsListGG> mlist;//自定义模块

    public TIntegralGoodsList(String pid, String integralTitle,
                              String integralPid, Integer type, String titleImage, String realIntegral,
                              String integral, String express, Integer allNumber, Integer exNumber, String intro) {
        this.pid = pid;
        this.integralTitle = integralTitle;
        this.integralPid = integralPid;
        this.type = type;
        this.titleImage = titleImage;
        this.realIntegral = realIntegral;
        this.integral = integral;
        this.express = express;
        this.allNumber = allNumber;
        this.exNumber = exNumber;
        this.intro = intro;
    }

    /**
     * allNumber and exNumber arrive as int and are autoboxed, so this constructor never leaves
     * them null, unlike the first one.
     */
    public TIntegralGoodsList(String pid, String title,String intro, String integral,
                              String realIntegral, String express, int allNumber,int exNumber,String group,
                              String video,String icon,String images,String uptime,List<TIntegralGoodsListGG> mlist) {
        this.pid = pid;
        this.title = title;
        this.intro = intro;
        this.integral = integral;
        this.realIntegral = realIntegral;
        this.express = express;
        this.allNumber = allNumber;
        this.exNumber = exNumber;
        this.group = group;
        this.video = video;
        this.icon = icon;
        this.images = images;
        this.uptime = uptime;
        this.mlist = mlist;
    }

}
