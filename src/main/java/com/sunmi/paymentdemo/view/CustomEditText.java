/*
 * Compound form field made of a title, an editable text box and an indicator inflated from
 * custom_edittext. In the envTest build type an extra checkbox is shown, and getContent returns
 * the typed text only while it is ticked, giving null otherwise; in other build types the text is
 * always returned.
 */
package com.sunmi.paymentdemo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sunmi.paymentdemo.BuildConfig;
import com.sunmi.paymentdemo.R;

public class CustomEditText extends LinearLayout {
    private static final String TAG = "CustomEditText";
    private TextView edittext_title;
    private EditText edittext_content;
    private TextView edittext_indicator;
    private CheckBox mCheckBox;

    public CustomEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public CustomEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_edittext,this,true);
        edittext_title = findViewById(R.id.edittext_title);
        edittext_content = findViewById(R.id.edittext_content);
        edittext_indicator = findViewById(R.id.edittext_indicator);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        // 第一个自定义属性为输入类型，默认文本
        int content_type = ta.getInt(0, InputType.TYPE_CLASS_TEXT);
        edittext_content.setInputType(content_type);
        ta.recycle();

        mCheckBox = findViewById(R.id.checkbox_upload);
        // The checkbox is made visible only here; elsewhere it keeps the layout's own visibility.
        if (BuildConfig.BUILD_TYPE.equals("envTest")) {
            mCheckBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both arguments are string resource ids, not text.
     */
    public void setText(int title, int indicator) {
        edittext_title.setText(title);
        edittext_indicator.setText(indicator);
    }

    public void setContent(String content) {
        edittext_content.setText(content);
    }

    public String getContent() {
        // Callers must handle null, which marks an unticked checkbox in envTest, while an empty
        // box gives an empty string.
        return isUpload() ? edittext_content.getText().toString() : null;
    }

    private boolean isUpload() {
        if (BuildConfig.BUILD_TYPE.equals("envTest")) {
            return mCheckBox.isChecked();
        } else {
            return true;
        }
    }

}
