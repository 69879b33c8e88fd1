/*
 * Read-only form row made of a title, a content TextView and an indicator inflated from
 * custom_textview. As in the other custom fields, the envTest build type shows a checkbox that
 * decides whether getContent returns the shown text or null.
 */
package com.sunmi.paymentdemo.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sunmi.paymentdemo.BuildConfig;
import com.sunmi.paymentdemo.R;

public class CustomTextView extends LinearLayout {
    private TextView textView_title;
    private TextView textView_content;
    private TextView textView_indicator;
    private CheckBox mCheckBox;

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_textview,this,true);
        textView_title = findViewById(R.id.textview_title);
        textView_content = findViewById(R.id.textview_content);
        textView_indicator = findViewById(R.id.textview_indicator);
        mCheckBox = findViewById(R.id.checkbox_upload);
        if (BuildConfig.BUILD_TYPE.equals("envTest")) {
            mCheckBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * title and indicator are string resource ids while content is literal text, so the value can
     * be set at run time.
     */
    public void setText(int title,String content,int indicator) {
        textView_title.setText(title);
        textView_content.setText(content);
        textView_indicator.setText(indicator);
    }

    public String getContent() {
        // The value is whatever setText last placed in the content view, or null when the envTest
        // checkbox is unticked.
        return isUpload() ? textView_content.getText().toString() : null;
    }

    private boolean isUpload() {
        if (BuildConfig.BUILD_TYPE.equals("envTest")) {
            return mCheckBox.isChecked();
        } else {
            return true;
        }
    }
}
