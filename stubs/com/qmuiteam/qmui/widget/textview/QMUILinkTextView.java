/*
 * Stand-in for QMUI's link text view, which no registry serves: a plain selectable text view.
 */
package com.qmuiteam.qmui.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class QMUILinkTextView extends TextView {
    public QMUILinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextIsSelectable(true);
    }
}
