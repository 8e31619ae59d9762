package com.com.hyphenate.easeui.domain;

import java.util.List;

/**
 * A group of emoticons with the icon of its tab.
 */
public class EmojiconGroupEntity {

    private int icon;
    private List<EmojiconEntity> emojiconList;

    public EmojiconGroupEntity(int icon, List<EmojiconEntity> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public List<EmojiconEntity> getEmojiconList() {
        return emojiconList;
    }
}
