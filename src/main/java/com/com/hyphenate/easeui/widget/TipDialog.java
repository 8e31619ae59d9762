/*
 * Builds the whole dialog in code: a vertical LinearLayout holds the message from a string
 * resource and an OK text that dismisses the dialog. All sizes are scaled by screen density.
 */
package com.com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small dialog that shows one message and closes when its button or the outside is tapped.
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context, int messageRes) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels, for example 32 px at density 2. The bottom edges use half of that.
        int padding = (int) (16 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding / 2);

        TextView messageText = new TextView(context);
        messageText.setText(messageRes);
        messageText.setTextColor(Color.parseColor("#333333"));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.addView(messageText);

        TextView okButton = new TextView(context);
        okButton.setText(android.R.string.ok);
        okButton.setTextColor(Color.parseColor("#3D8BFF"));
        okButton.setGravity(Gravity.END);
        okButton.setPadding(padding, padding, 0, padding / 2);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Full width lets the END gravity place the OK text against the right edge.
        content.addView(okButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(content);
        // Touching outside cancels the dialog, as well as tapping OK.
        setCanceledOnTouchOutside(true);
    }
}
