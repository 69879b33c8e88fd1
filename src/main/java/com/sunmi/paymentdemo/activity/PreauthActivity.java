/*
 * Shows a form for a payment request whose transaction type is fixed at "03" and turns the entered
 * values into a Request that is handed on through the base activity. onCreate sets the layout and
 * initView binds every view, then registers this activity as the click listener for both buttons.
 * Pressing start clears the old result, builds the request with convertRequest, serializes it with
 * reqConvertString, passes the string to callPayment and shows it on screen. onReceive writes
 * whatever result string the base class delivers into the result view. The second button only
 * fills the order id field.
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

public class PreauthActivity extends BaseActivity {
    // topbar
    private QMUITopBarLayout preauth_topbar;
    // UI 控件
    private CustomEditText preauth_appType;
    private CustomTextView preauth_appId;
    /**
     * Shows the fixed value "03", and convertRequest reads it back with getContent, so the literal
     * in initView decides the transaction type that is sent.
     */
    private CustomTextView preauth_transType;
    private CustomEditText preauth_amount;
    private CustomEditText preauth_orderId;
    private CustomRadioButton preauth_printTicket;
    private QMUIRoundButton bt_preauth_start;
    private QMUIRoundButton bt_preauth_new_orderId;
    /**
     * Echoes the serialized request after each start press; tv_preauth_result below holds the
     * reply.
     */
    private QMUILinkTextView tv_preauth_request;
    private QMUILinkTextView tv_preauth_result;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView, because every findViewById there searches this
        // layout.
        setContentView(R.layout.layout_preauth);
        initView();
    }

    private void initView() {
        preauth_topbar = findViewById(R.id.preauth_topbar);
        preauth_topbar.setTitle(R.string.home_string_preauth);
        preauth_topbar.addLeftBackImageButton()
                .setOnClickListener(v -> PreauthActivity.this.finish());

        preauth_appType = findViewById(R.id.preauth_appType);
        preauth_appId = findViewById(R.id.preauth_appId);
        preauth_transType = findViewById(R.id.preauth_transType);
        preauth_amount = findViewById(R.id.preauth_amount);
        preauth_orderId = findViewById(R.id.preauth_orderId);
        preauth_printTicket = findViewById(R.id.preauth_printTicket);
        tv_preauth_request = findViewById(R.id.tv_preauth_request);
        tv_preauth_result = findViewById(R.id.tv_preauth_result);

        preauth_appType.setText(R.string.title_string_appType, R.string.indicator_must);
        // The appId row is shown with empty content; convertRequest does not read it and sends the
        // package name instead.
        preauth_appId.setText(R.string.title_string_appId, "", R.string.indicator_must);
        preauth_transType.setText(R.string.title_string_transType, "03",
                R.string.indicator_must);
        preauth_amount.setText(R.string.title_string_amount, R.string.indicator_must);
        preauth_orderId.setText(R.string.title_string_orderId, R.string.indicator_optional);
        preauth_printTicket.setText(R.string.title_string_printTicket,
                R.string.indicator_optional);
        preauth_printTicket.setTitle(R.string.title_string_print_ticket,
                R.string.title_string_unprint_ticket);
        bt_preauth_start = findViewById(R.id.bt_preauth_start);
        // Both buttons pass this activity as listener, so onClick tells them apart by view id.
        bt_preauth_start.setOnClickListener(this);
        bt_preauth_new_orderId = findViewById(R.id.bt_preauth_new_orderId);
        bt_preauth_new_orderId.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The result view is emptied before callPayment so an older result is not left next to
            // the new request text.
            case R.id.bt_preauth_start:
                // 置空结果显示
                tv_preauth_result.setText("");
                // 组装交易数据
                String request = reqConvertString(convertRequest());
                // 调用交易
                callPayment(request);
                // 显示交易请求信息
                tv_preauth_request.setText(getString(R.string.message_string_request) + request);
                break;
            // The leading "" makes the + chain string concatenation, so the seconds value and the
            // suffix are joined as text, not added. Math.random() is in [0,1), so the suffix falls
            // in 1000 to 9999 and always has four digits; with suffix 4821 the id ends in "4821".
            case R.id.bt_preauth_new_orderId:
                // seconds timestamp followed by a random 4-digit suffix
                String new_order_id = "" + System.currentTimeMillis()/1000 + ((int) (Math.random()*9000 + 1000));
                preauth_orderId.setContent(new_order_id);
                break;
            default:
                break;
        }
    }

    @Override
    protected Request convertRequest() {
        Request request = new Request();
        request.appType = preauth_appType.getContent();
        request.appId = getPackageName();
        request.transType = preauth_transType.getContent();
        // Any parse failure leaves the amount at 0: an empty field, "12.50" or a number beyond
        // long range throws and is swallowed, while "100" becomes 100.
        Long amount = 0l;
        try {
            amount = Long.parseLong(preauth_amount.getContent());
        } catch (Exception e) {
        }
        request.amount = amount;
        request.orderId = preauth_orderId.getContent();
        // 小票
        Config config = new Config();
        // The print choice goes into a new Config attached to the request, and it is the only
        // Config field set here.
        config.printTicket = preauth_printTicket.getContent();
        request.config = config;
        return request;
    }

    @Override
    protected void onReceive(String result) {
        // Replaces the empty text that was set when start was pressed.
        tv_preauth_result.setText(result);
    }
}
