/*
 * Stand-in for QMUI's top bar, which no registry serves: a row holding an optional back button
 * and the title, with only the members this app calls.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUITopBarLayout extends LinearLayout {
    private TextView titleView;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setPadding(16, 16, 16, 16);
        addView(titleView);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public Button addLeftBackImageButton() {
        Button back = new Button(getContext());
        back.setText("返回");
        addView(back, 0);
        return back;
    }
}
