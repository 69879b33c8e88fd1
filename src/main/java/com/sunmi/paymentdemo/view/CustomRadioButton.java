/*
 * Compound yes/no field made of a title, two radio buttons and an indicator inflated from
 * custom_radiobutton. getContent reports whether the first button is checked, but in the envTest
 * build type it returns null unless the extra checkbox is ticked; other build types always return
 * the value.
 */
package com.sunmi.paymentdemo.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sunmi.paymentdemo.BuildConfig;
import com.sunmi.paymentdemo.R;

public class CustomRadioButton extends LinearLayout {
    private TextView radio_title;
    private RadioButton radio_content;
    private RadioButton radio_uncontent;
    private TextView radio_indicator;
    private CheckBox mCheckBox;

    public CustomRadioButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The AttributeSet reaches only the superclass; init reads no custom attributes.
        init(context);
    }

    public CustomRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_radiobutton,this,true);
        radio_title = findViewById(R.id.radio_title);
        radio_content = findViewById(R.id.radio_content);
        radio_uncontent = findViewById(R.id.radio_uncontent);
        radio_indicator = findViewById(R.id.radio_indicator);

        mCheckBox = findViewById(R.id.checkbox_upload);
        if (BuildConfig.BUILD_TYPE.equals("envTest")) {
            mCheckBox.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setText(int title,int indicator) {
        radio_title.setText(title);
        radio_indicator.setText(indicator);
    }

    /**
     * Sets both buttons explicitly so they stay opposite, e.g. setChecked(false) checks
     * radio_uncontent and unchecks radio_content.
     */
    public void setChecked(boolean b) {
        radio_content.setChecked(b);
        radio_uncontent.setChecked(!b);
    }

    public Boolean getContent() {
        // Returns a boxed Boolean so null can signal the unticked envTest checkbox; unboxing that
        // null to boolean would throw.
        return isUpload() ? radio_content.isChecked() : null;
    }

    /**
     * title1 labels the button that getContent reads; both arguments are string resource ids.
     */
    public void setTitle(int title1,int title2) {
        radio_content.setText(title1);
        radio_uncontent.setText(title2);
    }

    private boolean isUpload() {
        if (BuildConfig.BUILD_TYPE.equals("envTest")) {
            return mCheckBox.isChecked();
        } else {
            return true;
        }
    }
}
