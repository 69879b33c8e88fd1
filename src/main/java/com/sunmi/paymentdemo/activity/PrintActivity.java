/*
 * Shows a form for a request with transaction type fixed at "A1" that carries only an app id, a
 * misId and an order id. initView binds the views and registers this activity for the start
 * button. A press clears the result, builds the request in convertRequest, serializes it with
 * reqConvertString, calls callPayment and shows the request string. onReceive then shows the
 * result string.
 */
package com.sunmi.paymentdemo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;
import com.sunmi.paymentdemo.R;
import com.sunmi.paymentdemo.bean.Request;
import com.sunmi.paymentdemo.view.CustomEditText;
import com.sunmi.paymentdemo.view.CustomTextView;

public class PrintActivity extends BaseActivity {
    // topbar
    private QMUITopBarLayout print_topbar;
    // UI 控件
    private CustomTextView print_appId;
    private CustomTextView print_transType;
    private CustomEditText print_misId;
    private CustomEditText print_orderId;
    private QMUIRoundButton bt_print_start;
    private QMUILinkTextView tv_print_request;
    private QMUILinkTextView tv_print_result;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView so its lookups search this layout.
        setContentView(R.layout.layout_print);
        initView();
    }

    private void initView() {
        print_topbar = findViewById(R.id.print_topbar);
        print_topbar.setTitle(R.string.home_string_print);
        print_topbar.addLeftBackImageButton()
                .setOnClickListener(v -> PrintActivity.this.finish());

        print_appId = findViewById(R.id.print_appId);
        print_transType = findViewById(R.id.print_transType);
        print_misId = findViewById(R.id.print_misId);
        print_orderId = findViewById(R.id.print_orderId);
        tv_print_request = findViewById(R.id.tv_print_request);

        print_appId.setText(R.string.title_string_appId, "", R.string.indicator_must);
        // "A1" is read back by convertRequest as the transaction type.
        print_transType.setText(R.string.title_string_transType, "A1",
                R.string.indicator_must);
        // misId and orderId share the special indicator rather than must or optional, and both are
        // sent as typed.
        print_misId.setText(R.string.title_string_misId, R.string.indicator_special);
        print_orderId.setText(R.string.title_string_orderId, R.string.indicator_special);
        bt_print_start = findViewById(R.id.bt_print_start);
        bt_print_start.setOnClickListener(this);
        tv_print_result = findViewById(R.id.tv_print_result);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing the result before callPayment keeps an older reply from showing next to the
            // new request.
            case R.id.bt_print_start:
                // 置空结果显示
                tv_print_result.setText("");
                // 组装交易数据
                String jsonStr = reqConvertString(convertRequest());
                // 调用交易
                callPayment(jsonStr);
                // 显示交易请求信息
                tv_print_request.setText(getString(R.string.message_string_request) + jsonStr);
                break;
            default:
                break;
        }
    }

    @Override
    protected Request convertRequest() {
        Request request = new Request();
        // The package name is used as appId; the appId row is only a label with empty content.
        request.appId = getPackageName();
        request.transType = print_transType.getContent();
        // Only these four fields are set; this request has no appType, amount or Config.
        request.orderId = print_orderId.getContent();
        request.misId = print_misId.getContent();
        return request;
    }

    @Override
    protected void onReceive(String result) {
        // Shows the returned text in place of the blank set on the start press.
        tv_print_result.setText(result);
    }
}
