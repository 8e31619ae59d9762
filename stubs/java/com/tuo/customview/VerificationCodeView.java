/*
 * Stand-in for VerificationCodeView (com.tuo.customview.VerificationCodeView), which no registry
 * serves. A row of six boxes fed by one number field: the listener hears inputComplete() when the
 * sixth digit is typed and deleteContent() when a digit is removed. Each box is outlined and shows
 * the digit typed at its place; the number field, with see-through text, lies over the row.
 */
package com.tuo.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VerificationCodeView extends RelativeLayout {

    private static final int NUMBER = 6;

    public interface InputCompleteListener {

        void inputComplete();

        void deleteContent();
    }

    private final TextView[] boxes = new TextView[NUMBER];
    private final EditText editText;
    private InputCompleteListener inputCompleteListener;
    private int lastLength;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    /**
     * Here attrs go only to RelativeLayout, so the box count (six), the 48dp height, the grey
     * outlines and the text style are fixed, whereas the library reads the box count, size,
     * colours and backgrounds from its icv_et_ layout attributes.
     */
    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int height = (int) (48 * density);
        int gap = (int) (4 * density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < NUMBER; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            GradientDrawable outline = new GradientDrawable();
            outline.setStroke(Math.max(1, (int) density), Color.parseColor("#CCCCCC"));
            box.setBackground(outline);
            LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(0, height, 1);
            boxParams.setMargins(gap, 0, gap, 0);
            row.addView(box, boxParams);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NUMBER)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < NUMBER; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                int length = s.length();
                if (inputCompleteListener != null) {
                    if (length < lastLength) {
                        inputCompleteListener.deleteContent();
                    } else if (length == NUMBER && lastLength < NUMBER) {
                        inputCompleteListener.inputComplete();
                    }
                }
                lastLength = length;
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public String getInputContent() {
        return editText.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }
}
