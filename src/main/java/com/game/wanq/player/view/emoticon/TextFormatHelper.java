package com.game.wanq.player.view.emoticon;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Text with a part of it set in another size.
 */
public class TextFormatHelper {

    /**
     * Gives text with the characters from start (inclusive) to end (exclusive) in sizeDp; for
     * example ("视屏创造值", 20, 0, 2) sets "视屏" at 20 dp.
     */
    public static CharSequence format(String text, int sizeDp, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
