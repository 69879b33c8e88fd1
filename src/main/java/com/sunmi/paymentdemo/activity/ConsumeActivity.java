/*
 * Consume screen that collects the order fields and display options into a Request, serialises it
 * with Gson and sends it through BaseActivity.callPayment. The start button clears the previous
 * result, sends the request and echoes the JSON on screen. Each result broadcast is then appended
 * by onReceive. The waiting dialog's cancel button sends a second request with transType "10" and
 * the current order id as oriOrderId. In the envTest build type, four buttons generate order ids
 * with an environment prefix in place of the plain new-order-id button.
 */
package com.sunmi.paymentdemo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;
import com.sunmi.paymentdemo.BuildConfig;
import com.sunmi.paymentdemo.R;
import com.sunmi.paymentdemo.bean.Config;
import com.sunmi.paymentdemo.bean.Request;
import com.sunmi.paymentdemo.view.CustomEditText;
import com.sunmi.paymentdemo.view.CustomRadioButton;
import com.sunmi.paymentdemo.view.CustomTextView;

public class ConsumeActivity extends BaseActivity {
    private QMUITopBarLayout consume_topbar;

    private CustomEditText
            consume_appType,
            consume_orderId,
            consume_businessId,
            consume_orderInfo,
            consume_payCode,
            consume_polling,
            consume_printIdType,
            consume_remarks;
    private CustomTextView
            consume_appId,
            consume_transType;

    private CustomEditText consume_amount;

    private CustomRadioButton
            consume_needPolling,
            consume_processDisplay,
            consume_resultDisplay,
            consume_printTicket,
            consume_voiceBroadcast;

    private QMUILinkTextView
            consume_warning,
            tv_consume_request,
            tv_consume_result;

    private QMUILinkTextView tv_cancel_result;

    private QMUIRoundButton
            bt_consume_start,
            bt_consume_new_orderId;

    private boolean isSunmi = true;

    private QMUIRoundButton
            btn_dev,
            btn_test,
            btn_uat,
            btn_release;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_consume);

        initView();
        // Reads the order-id field at the moment cancel is pressed, so the field must still hold
        // the id of the order being paid. callPayment shows the dialog again for this request.
        mLoadingDialog.setDialogListener(() -> {
            Log.e("payDemo", "cancel pay");
            Request request = new Request();
            request.appId = getPackageName();
            request.transType = "10";
            // An empty field yields an empty oriOrderId, not null.
            request.oriOrderId = consume_orderId.getContent();
            Gson gson = new Gson();
            String jsonStr = gson.toJson(request);
            callPayment(jsonStr);
        });
        // Must run after super.onCreate, which creates the dialog and hides this button by
        // default.
        mLoadingDialog.setCancelBtnShow(true);
    }

    private void initView() {
        consume_topbar = findViewById(R.id.consume_topbar);
        consume_topbar.setTitle(R.string.home_string_consume);
        consume_topbar.addLeftBackImageButton().setOnClickListener(v -> finish());

        consume_appType = findViewById(R.id.consume_appType);
        consume_appId = findViewById(R.id.consume_appId);
        consume_transType = findViewById(R.id.consume_transType);
        consume_polling = findViewById(R.id.consume_polling);
        consume_amount = findViewById(R.id.consume_amount);
        consume_orderId = findViewById(R.id.consume_orderId);
        consume_businessId = findViewById(R.id.consume_businessId);
        consume_orderInfo = findViewById(R.id.consume_orderInfo);
        consume_payCode = findViewById(R.id.consume_payCode);

        tv_consume_request = findViewById(R.id.tv_consume_request);

        consume_needPolling = findViewById(R.id.consume_needPolling);
        consume_processDisplay = findViewById(R.id.consume_processDisplay);
        consume_resultDisplay = findViewById(R.id.consume_resultDisplay);
        consume_warning = findViewById(R.id.consume_warning);
        consume_printTicket = findViewById(R.id.consume_printTicket);
        consume_voiceBroadcast = findViewById(R.id.consume_voiceBroadcast);

        consume_printIdType = findViewById(R.id.consume_printIdType);
        consume_remarks = findViewById(R.id.consume_remarks);

        consume_appType.setText(R.string.title_string_appType, R.string.indicator_must);
        // The displayed appId is empty, but convertRequest always sends the package name instead
        // of reading this view.
        consume_appId.setText(R.string.title_string_appId, "", R.string.indicator_must);
        // Prefills "00", which convertRequest reads back as transType unless the view changes it.
        consume_transType.setText(R.string.title_string_transType, "00", R.string.indicator_must);
        consume_amount.setText(R.string.title_string_amount, R.string.indicator_must);

        consume_orderId.setText(R.string.title_string_orderId, R.string.indicator_optional);
        consume_businessId.setText(R.string.title_string_businessId, R.string.indicator_optional);
        consume_orderInfo.setText(R.string.title_string_orderInfo, R.string.indicator_optional);
        consume_payCode.setText(R.string.title_string_payCode, R.string.indicator_optional);
        consume_polling.setText(R.string.title_string_edit_polling, R.string.indicator_optional);
        // Prefilled so pollingType is "polling" unless the user edits it.
        consume_polling.setContent("polling");

        consume_printTicket.setText(R.string.title_string_printTicket, R.string.indicator_optional);
        consume_printTicket.setTitle(R.string.title_string_print_ticket, R.string.title_string_unprint_ticket);
        consume_voiceBroadcast.setTitle(R.string.title_string_voice_broadcast_open, R.string.title_string_voice_broadcast_close);
        consume_voiceBroadcast.setText(R.string.title_string_voiceBroadcast, R.string.indicator_optional);
        consume_needPolling.setTitle(R.string.title_string_polling, R.string.title_string_not_polling);
        consume_needPolling.setText(R.string.title_string_needPolling, R.string.indicator_optional);
        consume_processDisplay.setTitle(R.string.title_string_process_display, R.string.title_string_process_undisplay);
        consume_processDisplay.setText(R.string.title_string_processDisplay, R.string.indicator_optional);
        consume_resultDisplay.setTitle(R.string.title_string_result_display, R.string.title_string_result_undisplay);
        consume_resultDisplay.setText(R.string.title_string_resultDisplay, R.string.indicator_optional);

        consume_printIdType.setText(R.string.title_string_printIdType, R.string.indicator_optional);
        consume_remarks.setText(R.string.title_string_remarks, R.string.indicator_optional);

        consume_warning.setText(R.string.string_warning);
        bt_consume_start = findViewById(R.id.bt_consume_start);
        bt_consume_start.setOnClickListener(this);

        bt_consume_new_orderId = findViewById(R.id.bt_consume_new_orderId);
        bt_consume_new_orderId.setOnClickListener(this);

        tv_consume_result = findViewById(R.id.tv_consume_result);
        tv_cancel_result = findViewById(R.id.tv_cancel_result);

        // needPolling is checked and then hidden, so the user cannot change it. The other four
        // options start checked but stay editable.
        consume_needPolling.setChecked(true);
        consume_needPolling.setVisibility(View.GONE);
        consume_processDisplay.setChecked(true);
        consume_resultDisplay.setChecked(true);
        consume_printTicket.setChecked(true);
        consume_voiceBroadcast.setChecked(true);

        // Order-id prefix buttons for the test environments
        if (BuildConfig.BUILD_TYPE.equals("envTest")) {
            // Only in this build type are the four prefix buttons looked up and wired. In other
            // builds the btn_* fields stay null and those ids never reach onClick. The release
            // button produces the same unprefixed id as the hidden button.
            findViewById(R.id.test_ll_type).setVisibility(View.VISIBLE);
            btn_dev = findViewById(R.id.btn_type_dev);
            btn_test = findViewById(R.id.btn_type_test);
            btn_uat = findViewById(R.id.btn_type_uat);
            btn_release = findViewById(R.id.btn_type_release);

            btn_dev.setOnClickListener(this);
            btn_test.setOnClickListener(this);
            btn_uat.setOnClickListener(this);
            btn_release.setOnClickListener(this);

            bt_consume_new_orderId.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_consume_start:
                // onReceive appends to this view, so clearing it here keeps each run's results
                // separate.
                tv_consume_result.setText("");
                Gson gson = new Gson();
                String jsonStr = gson.toJson(convertRequest());
                callPayment(jsonStr);
                // The request text is set after callPayment returns, so it is still shown when the
                // call fails and the toast appears.
                tv_consume_request.setText(getString(R.string.message_string_request) + jsonStr);
                break;
            case R.id.bt_consume_new_orderId:
                createNewOrderId("");
                break;
            case R.id.btn_type_dev:
                createNewOrderId("dev_");
                break;
            case R.id.btn_type_test:
                createNewOrderId("test_");
                break;
            case R.id.btn_type_uat:
                createNewOrderId("uat_");
                break;
            case R.id.btn_type_release:
                createNewOrderId("");
                break;
        }
    }

    private void createNewOrderId(String preString) {
        // The leading "" makes both + operators string concatenation, so the numbers are joined
        // rather than added. The random part is an int from 1000 to 9999. For example, 1000
        // seconds with Math.random() = 0.5 gives 1000 and 5500, producing "10005500".
        String new_order_id = "" + System.currentTimeMillis() / 1000 + (int) (Math.random() * 9000 + 1000);
        consume_orderId.setContent(preString + new_order_id);
    }

    @Override
    protected Request convertRequest() {
        Request request = new Request();
        request.appType = consume_appType.getContent();
        // appId always comes from the package name, not from the consume_appId view.
        request.appId = getPackageName();
        request.transType = consume_transType.getContent();
        // Any parse failure, such as empty text, "12.5" or a value beyond the long range, leaves
        // amount at 0, and the request is still built and sent with amount 0.
        Long amount = 0L;
        try {
            amount = Long.parseLong(consume_amount.getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.amount = amount;
        request.orderId = consume_orderId.getContent();
        request.businessId = consume_businessId.getContent();
        request.orderInfo = consume_orderInfo.getContent();
        request.payCode = consume_payCode.getContent();

        Config config = new Config();
        config.pollingType = consume_polling.getContent();
        config.processDisplay = consume_processDisplay.getContent();
        config.resultDisplay = consume_resultDisplay.getContent();
        config.printTicket = consume_printTicket.getContent();
        config.voiceBroadcast = consume_voiceBroadcast.getContent();
        config.printIdType = consume_printIdType.getContent();
        config.remarks = consume_remarks.getContent();

        request.config = config;
        return request;
    }

    @Override
    protected void onReceive(String result) {
        // Appends under a header instead of replacing, so several broadcasts for one order
        // accumulate until the next start clears the view.
        tv_consume_result.setText(tv_consume_result.getText() + "\n\n 结果: \n" + result);
    }
}
