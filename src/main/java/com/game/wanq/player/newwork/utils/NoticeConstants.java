package com.game.wanq.player.newwork.utils;

import com.wanq.create.player.R;

/**
 * Title, description, icon and text colour of each notice title type. The index is the titleType
 * of a NotifyBean; types 4 and 5 hold a two-part description joined by "--".
 */
public class NoticeConstants {

    public static final String[] TITLES = {
            "通知",
            "公告",
            "提醒",
            "信息",
            "战队邀请",
            "好友申请"
    };

    public static final String[] DESCRIPTIONS = {
            "创造玩家的通知",
            "创造玩家的公告",
            "创造玩家的提醒",
            "创造玩家的信息",
            "邀请您加入战队--同意后即成为战队成员",
            "申请添加好友--同意后即可发送会话消息"
    };

    public static final int[] ICONS = {
            R.mipmap.icon,
            R.mipmap.icon,
            R.mipmap.icon,
            R.mipmap.icon,
            R.drawable.icon_message_add_team,
            R.mipmap.icon_add_friend_1
    };

    public static final int[] COLORS = {
            0xFF666666,
            0xFF666666,
            0xFF666666,
            0xFF666666,
            0xFF3D8BFF,
            0xFF3D8BFF
    };
}
