/*
 * Provides the shared listener slot for emoji menus: a LinearLayout that stores an
 * EmojiconMenuListener, which subclasses such as EaseEmojiconMenu call when an emoji or backspace
 * is tapped.
 */
package com.com.hyphenate.easeui.widget.emojicon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.com.hyphenate.easeui.domain.EmojiconEntity;

public class EaseEmojiconMenuBase extends LinearLayout {

	/**
	 * Null until setEmojiconMenuListener is called, so subclasses check it before each call.
	 */
	protected EmojiconMenuListener listener;

	public EaseEmojiconMenuBase(Context context) {
		super(context);
	}

	public void setEmojiconMenuListener(EmojiconMenuListener listener) {
		this.listener = listener;
	}

    @SuppressLint("NewApi")
    public EaseEmojiconMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Receives the two user actions a menu reports.
     */
    public interface EmojiconMenuListener {

        //点击某个表情item
        void onEmojiconClicked(EmojiconEntity emojicon);

        //点击回退
        void onBackspaceClicked();

    }

}
