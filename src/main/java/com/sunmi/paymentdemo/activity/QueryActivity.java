/*
 * Shows a form for a request with transaction type fixed at "A2" that looks up an earlier
 * transaction by misId, order id or platformId. initView binds the views and registers this
 * activity for the start button. A press clears the result, builds the request in convertRequest,
 * serializes it with reqConvertString, hands it to callPayment and shows the request string.
 * onReceive puts the returned string into the result view.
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

public class QueryActivity extends BaseActivity {
    private static final String TAG = "QueryActivity";
    // topbar
    private QMUITopBarLayout query_topbar;
    // UI 控件
    private CustomTextView query_appId;
    private CustomTextView query_transType;
    private CustomEditText query_misId;
    private CustomEditText query_orderId;
    private CustomEditText query_platformId;
    private QMUIRoundButton bt_query_start;
    private QMUILinkTextView tv_query_request;
    private QMUILinkTextView tv_query_result;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before initView, because the findViewById calls there
        // search it.
        setContentView(R.layout.layout_query);
        initView();
    }

    private void initView() {
        query_topbar = findViewById(R.id.query_topbar);
        query_topbar.setTitle(R.string.home_string_query);
        query_topbar.addLeftBackImageButton()
                .setOnClickListener(v -> QueryActivity.this.finish());

        query_appId = findViewById(R.id.query_appId);
        query_transType = findViewById(R.id.query_transType);
        query_misId = findViewById(R.id.query_misId);
        query_orderId = findViewById(R.id.query_orderId);
        query_platformId = findViewById(R.id.query_platformId);
        tv_query_request = findViewById(R.id.tv_query_request);

        query_appId.setText(R.string.title_string_appId, "", R.string.indicator_must);
        // Shows "A2", which convertRequest sends back as transType.
        query_transType.setText(R.string.title_string_transType, "A2",
                R.string.indicator_must);
        query_misId.setText(R.string.title_string_misId, R.string.indicator_special);
        query_orderId.setText(R.string.title_string_orderId, R.string.indicator_special);
        // All three lookup fields carry the special indicator and go into the request as typed,
        // empty or not.
        query_platformId.setText(R.string.title_string_platformId, R.string.indicator_special);
        bt_query_start = findViewById(R.id.bt_query_start);
        bt_query_start.setOnClickListener(this);
        tv_query_result = findViewById(R.id.tv_query_result);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The result view is cleared before the call so the new request is not shown next to
            // an earlier reply.
            case R.id.bt_query_start:
                // 置空结果显示
                tv_query_result.setText("");
                // 组装交易数据
                String jsonStr = reqConvertString(convertRequest());
                // 调用交易
                callPayment(jsonStr);
                // 显示交易请求信息
                tv_query_request.setText(getString(R.string.message_string_request) + jsonStr);
                break;
            default:
                break;
        }
    }

    @Override
    protected Request convertRequest() {
        Request request = new Request();
        // appId is the package name, not the appId row, which is shown with empty content.
        request.appId = getPackageName();
        request.transType = query_transType.getContent();
        request.orderId = query_orderId.getContent();
        request.misId = query_misId.getContent();
        // Only appId, transType and the three lookup fields are set; no amount, appType or Config
        // is added.
        request.platformId = query_platformId.getContent();
        return request;
    }

    @Override
    protected void onReceive(String result) {
        // Replaces the blank result set when start was pressed.
        tv_query_result.setText(result);
    }
}
