/*
 * Sends a settlement request that carries only the package name, a fixed transaction type of 07
 * and the ticket-printing choice. initView binds and titles the views. Pressing start clears the
 * result view and builds the request with convertRequest. It then converts the request with
 * reqConvertString, passes the string to callPayment and shows it as the request text. onReceive
 * writes the returned text into the result view.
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
import com.sunmi.paymentdemo.view.CustomRadioButton;
import com.sunmi.paymentdemo.view.CustomTextView;

public class SettlementActivity extends BaseActivity {

    private QMUITopBarLayout settlement_topbar; //顶部栏
    private CustomTextView settlement_appId; //包名
    private CustomTextView settlement_transType; //交易类型
    private CustomRadioButton settlement_printTicket; //是否打印小票
    private QMUILinkTextView tv_settlement_request; //请求信息
    private QMUILinkTextView tv_settlement_result; //交易结果
    private QMUIRoundButton bt_settlement_start; //开始调起

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_settlement);
        initView();
    }

    private void initView() {
        //最上侧的导航栏布局
        settlement_topbar = findViewById(R.id.settlement_topbar);
        settlement_topbar.setTitle(R.string.home_string_settlement);
        settlement_topbar.addLeftBackImageButton().setOnClickListener(v -> {
            finish();
        });

        settlement_appId = findViewById(R.id.settlement_appId);
        settlement_transType = findViewById(R.id.settlement_transType);
        settlement_printTicket = findViewById(R.id.settlement_printTicket);
        tv_settlement_request = findViewById(R.id.tv_settlement_request);

        settlement_appId.setText(R.string.title_string_appId, "", R.string.indicator_must);
        // 07 is the fixed content of a text view, and convertRequest reads it back from there, so
        // changing it here changes what is sent.
        settlement_transType.setText(R.string.title_string_transType, "07", R.string.indicator_must);
        // Unlike the refund screen, the print switch is never set checked here, so its starting
        // state comes from the layout or the view itself.
        settlement_printTicket.setText(R.string.title_string_printTicket, R.string.indicator_optional);
        settlement_printTicket.setTitle(R.string.title_string_print_ticket, R.string.title_string_unprint_ticket);

        bt_settlement_start = findViewById(R.id.bt_settlement_start);
        bt_settlement_start.setOnClickListener(this);
        tv_settlement_result = findViewById(R.id.tv_settlement_result);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_settlement_start:
                // The old result is cleared to an empty string before the call, rather than
                // replaced with a processing message.
                tv_settlement_result.setText("");
                //组装参数
                String jsonStr = reqConvertString(convertRequest());
                //调起支付
                callPayment(jsonStr);
                tv_settlement_request.setText(getString(R.string.message_string_request) + jsonStr);
                break;
        }
    }

    /**
     * Only appId, transType and config.printTicket are set; every other Request and Config field
     * keeps whatever a freshly built object holds.
     */
    @Override
    protected Request convertRequest() {
        Request request = new Request();
        request.appId = getPackageName();
        request.transType = settlement_transType.getContent();
        Config config = new Config();
        config.printTicket = settlement_printTicket.getContent();
        request.config = config;
        return request;
    }

    /**
     * Puts the returned text into the result view unchanged.
     */
    @Override
    protected void onReceive(String result) {
        tv_settlement_result.setText(result);
    }
}
