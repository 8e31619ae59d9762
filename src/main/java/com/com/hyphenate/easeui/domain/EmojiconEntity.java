package com.com.hyphenate.easeui.domain;

/**
 * One emoticon of the chat input: the picture shown in the pager.
 */
public class EmojiconEntity {

    private int icon;

    public EmojiconEntity(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }
}
