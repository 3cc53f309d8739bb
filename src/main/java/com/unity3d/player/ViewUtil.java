/*
 * Two static view helpers: one appends a log line to a TextView and scrolls so the newest line
 * stays in view, the other converts dp to pixels.
 */
package com.unity3d.player;

import android.content.Context;
import android.widget.TextView;

public class ViewUtil {

    public static void printLog(TextView textView, String msg) {
        if (textView == null) {
            return;
        }
        StringBuilder log = new StringBuilder(textView.getText().toString())
                .append(msg).append("\n");
        textView.setText(log.toString());
        // Estimates the height of all the text; for example, 30 lines of 40 px give 1200, so in an
        // 800 px view it scrolls to 400 and the last line sits at the bottom edge.
        int offset = textView.getLineCount() * textView.getLineHeight();
        if (offset > textView.getHeight()) {
            textView.scrollTo(0, offset - textView.getHeight());
        }
    }

    public static int dip2px(Context context,final int dipValue) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 15 dp at
        // density 1.5 gives 22.5 + 0.5 = 23.
        return (int)(dipValue * scale + 0.5f);
    }
}
