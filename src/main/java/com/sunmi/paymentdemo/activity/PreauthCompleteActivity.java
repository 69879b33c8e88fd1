/*
 * Shows a form for a payment request whose transaction type is fixed at "05" and which refers back
 * to an earlier transaction through three original-reference fields. initView binds the views,
 * labels each row as required or optional, and registers this activity as the click listener for
 * both buttons. Pressing start clears the result view, builds a Request in convertRequest,
 * serializes it with reqConvertString, hands the string to callPayment and shows it as the request
 * text. onReceive puts the returned result string into the result view, and the second button only
 * writes a generated order id into its field.
 */
package com.sunmi.paymentdemo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;
import com.sunmi.paymentdemo.R;
import com.sunmi.paymentdemo.bean.Config;
import com.sunmi.paymentdemo.bean.Request;
import com.sunmi.paymentdemo.view.CustomEditText;
import com.sunmi.paymentdemo.view.CustomRadioButton;
import com.sunmi.paymentdemo.view.CustomTextView;

public class PreauthCompleteActivity extends BaseActivity {
    // topbar
    private QMUITopBarLayout preauth_complete_topbar;
    // UI 控件
    private CustomEditText preauth_complete_appType;
    private CustomTextView preauth_complete_appId;
    private CustomTextView preauth_complete_transType;
    private CustomEditText preauth_complete_amount;
    private CustomEditText preauth_complete_orderId;
    /**
     * The three ori* fields are copied into the request exactly as typed; the required label is
     * only shown next to them.
     */
    private CustomEditText preauth_complete_oriMisId;
    private CustomEditText preauth_complete_oriOrderId;
    private CustomEditText preauth_complete_oriPlatformId;
    private CustomRadioButton preauth_complete_printTicket;
    private QMUIRoundButton bt_preauth_complete_start;
    private QMUIRoundButton bt_preauth_complete_new_orderId;
    private QMUILinkTextView tv_preauth_complete_request;
    /**
     * Looked up at the end of initView, after the listeners are set; clicks reach onClick only
     * after onCreate returns, so the view is bound by then.
     */
    private QMUILinkTextView tv_preauth_complete_result;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView so its findViewById calls find the views of this layout.
        setContentView(R.layout.layout_preauth_complete);
        initView();
    }

    private void initView() {
        preauth_complete_topbar = findViewById(R.id.preauth_complete_topbar);
        preauth_complete_topbar.setTitle(R.string.home_string_preauth_complete);
        preauth_complete_topbar.addLeftBackImageButton()
                .setOnClickListener(v -> PreauthCompleteActivity.this.finish());

        preauth_complete_appType = findViewById(R.id.preauth_complete_appType);
        preauth_complete_appId = findViewById(R.id.preauth_complete_appId);
        preauth_complete_transType = findViewById(R.id.preauth_complete_transType);
        preauth_complete_amount = findViewById(R.id.preauth_complete_amount);
        preauth_complete_orderId = findViewById(R.id.preauth_complete_orderId);
        preauth_complete_oriMisId = findViewById(R.id.preauth_complete_oriMisId);
        preauth_complete_oriOrderId = findViewById(R.id.preauth_complete_oriOrderId);
        preauth_complete_oriPlatformId = findViewById(R.id.preauth_complete_oriPlatformId);
        preauth_complete_printTicket = findViewById(R.id.preauth_complete_printTicket);
        tv_preauth_complete_request = findViewById(R.id.tv_preauth_complete_request);

        preauth_complete_appType.setText(R.string.title_string_appType, R.string.indicator_must);
        preauth_complete_appId.setText(R.string.title_string_appId, "", R.string.indicator_must);
        // The fixed "05" shown here is what convertRequest sends as transType.
        preauth_complete_transType.setText(R.string.title_string_transType, "05",
                R.string.indicator_must);
        // Amount is labelled optional on this screen, and an empty value still reaches the request
        // as 0.
        preauth_complete_amount.setText(R.string.title_string_amount, R.string.indicator_optional);
        preauth_complete_orderId.setText(R.string.title_string_orderId, R.string.indicator_optional);
        preauth_complete_oriMisId.setText(R.string.title_string_oriMisId, R.string.indicator_must);
        preauth_complete_oriOrderId.setText(R.string.title_string_oriOrderId, R.string.indicator_must);
        preauth_complete_oriPlatformId.setText(R.string.title_string_oriPlatformId,
                R.string.indicator_must);
        preauth_complete_printTicket.setText(R.string.title_string_printTicket,
                R.string.indicator_optional);
        preauth_complete_printTicket.setTitle(R.string.title_string_print_ticket,
                R.string.title_string_unprint_ticket);
        bt_preauth_complete_start = findViewById(R.id.bt_preauth_complete_start);
        // Both buttons share this activity's onClick, which switches on the view id.
        bt_preauth_complete_start.setOnClickListener(this);
        bt_preauth_complete_new_orderId = findViewById(R.id.bt_preauth_complete_new_orderId);
        bt_preauth_complete_new_orderId.setOnClickListener(this);
        tv_preauth_complete_result = findViewById(R.id.tv_preauth_complete_result);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The result is cleared first so a reply from an earlier press is not shown under the
            // new request.
            case R.id.bt_preauth_complete_start:
                // 置空结果显示
                tv_preauth_complete_result.setText("");
                // 组装交易数据
                String jsonStr = reqConvertString(convertRequest());
                // 调用交易
                callPayment(jsonStr);
                // 显示交易请求信息
                tv_preauth_complete_request.setText(getString(R.string.message_string_request) + jsonStr);
                break;
            // The leading "" makes the seconds count and the random suffix join as text; the
            // suffix is (int)(r*9000+1000) with r in [0,1), giving 1000 to 9999, so it always has
            // four digits.
            case R.id.bt_preauth_complete_new_orderId:
                // seconds timestamp followed by a random 4-digit suffix
                String new_order_id = "" + System.currentTimeMillis()/1000 + ((int) (Math.random()*9000 + 1000));
                preauth_complete_orderId.setContent(new_order_id);
                break;
            default:
                break;
        }
    }

    @Override
    protected Request convertRequest() {
        Request request = new Request();
        request.appType = preauth_complete_appType.getContent();
        // appId comes from the package name, not from the appId row, which is shown with empty
        // content.
        request.appId = getPackageName();
        request.transType = preauth_complete_transType.getContent();
        // A blank, fractional or out-of-range amount throws inside parseLong and the catch keeps
        // 0; "250" becomes 250.
        Long amount = 0l;
        try {
            amount = Long.parseLong(preauth_complete_amount.getContent());
        } catch (Exception e) {
        }
        request.amount = amount;
        request.orderId = preauth_complete_orderId.getContent();
        // The original references are passed through unchanged, with no parsing or trimming.
        request.oriMisId = preauth_complete_oriMisId.getContent();
        request.oriOrderId = preauth_complete_oriOrderId.getContent();
        request.oriPlatformId = preauth_complete_oriPlatformId.getContent();
        // 小票
        Config config = new Config();
        // The print choice is the only setting put into the new Config.
        config.printTicket = preauth_complete_printTicket.getContent();
        request.config = config;

        return request;
    }

    @Override
    protected void onReceive(String result) {
        // Overwrites the empty text that start set before calling callPayment.
        tv_preauth_complete_result.setText(result);
    }
}
