/*
 * Sends a summary query for one day's orders, one page at a time. initView titles the fields and
 * pre-fills them with transaction type A3, order type 1, today's date, page 1 and page size 50.
 * Pressing start clears the result view and builds the request with convertRequest. It then
 * converts the request with reqConvertString, passes it to callPayment and shows the sent string,
 * and onReceive shows the returned text. Unlike the refund and settlement screens, this request
 * carries no Config.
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class SummaryQueryActivity extends BaseActivity {

    private QMUITopBarLayout summary_query_topbar; //顶部栏
    private CustomTextView summary_query_appId; //包名
    private CustomTextView summary_query_transType; //交易类型
    private CustomEditText summary_query_orderType; //订单类型
    private CustomEditText summary_query_date; //查询的日期
    private CustomEditText summary_query_page; //页
    private CustomEditText summary_query_pageSize; //每页数量
    private QMUILinkTextView tv_summary_query_result; //交易结果
    private QMUILinkTextView tv_summary_query_request; //请求信息
    private QMUIRoundButton bt_summary_query_start; //开始调起

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_summary_query);
        initView();
    }

    private void initView() {
        //最上侧的导航栏布局
        summary_query_topbar = findViewById(R.id.summary_query_topbar);
        summary_query_topbar.setTitle(R.string.home_string_summary_query);
        summary_query_topbar.addLeftBackImageButton().setOnClickListener(v -> {
            finish();
        });

        summary_query_appId = findViewById(R.id.summary_query_appId);
        summary_query_transType = findViewById(R.id.summary_query_transType);
        summary_query_orderType = findViewById(R.id.summary_query_orderType);
        summary_query_date = findViewById(R.id.summary_query_date);
        summary_query_page = findViewById(R.id.summary_query_page);
        summary_query_pageSize = findViewById(R.id.summary_query_pageSize);
        tv_summary_query_request = findViewById(R.id.tv_summary_query_request);

        summary_query_appId.setText(R.string.title_string_appId, "", R.string.indicator_must);
        // A3 is fixed text view content, and it is what convertRequest reads back as transType.
        summary_query_transType.setText(R.string.title_string_transType, "A3", R.string.indicator_must);
        summary_query_orderType.setText(R.string.title_string_orderType, R.string.indicator_must);
        // The defaults are strings in the edit fields; convertRequest parses page and page size
        // into numbers but passes order type and date on as text.
        summary_query_orderType.setContent("1");
        summary_query_date.setText(R.string.title_string_date, R.string.indicator_must);
        // The date is formatted as yyyy-MM-dd from the device clock in the default time zone, once
        // when the screen opens. A screen left open past midnight keeps the earlier day until the
        // field is edited.
        summary_query_date.setContent(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        summary_query_page.setText(R.string.title_string_page, R.string.indicator_must);
        summary_query_page.setContent("1");
        summary_query_pageSize.setText(R.string.title_string_pageSize, R.string.indicator_must);
        summary_query_pageSize.setContent("50");

        bt_summary_query_start = findViewById(R.id.bt_summary_query_start);
        bt_summary_query_start.setOnClickListener(this);
        tv_summary_query_result = findViewById(R.id.tv_summary_query_result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_summary_query_start:
                // Clears the previous result before the new call.
                tv_summary_query_result.setText("");
                //组装参数
                String jsonStr = reqConvertString(convertRequest());
                //调起支付
                callPayment(jsonStr);
                tv_summary_query_request.setText(getString(R.string.message_string_request) + jsonStr);
                break;
        }
    }

    /**
     * Builds a fresh Request with appId from getPackageName, the order type and date as text, and
     * the two page numbers.
     */
    @Override
    protected Request convertRequest() {
        Request request = new Request();
        request.appId = getPackageName();
        request.transType = summary_query_transType.getContent();
        request.orderType = summary_query_orderType.getContent();
        request.date = summary_query_date.getContent();
        // page falls back to 0 whenever parsing throws, as for an empty field, a value like 1.5,
        // or one beyond the int range; 3 parses to 3. pageSize below follows the same rule, so 50
        // stays 50 and abc becomes 0.
        Integer page = 0;
        try {
            page = Integer.parseInt(summary_query_page.getContent());
        } catch (Exception ex){

        }
        request.page = page;
        Integer pageSize = 0;
        try {
            pageSize = Integer.parseInt(summary_query_pageSize.getContent());
        } catch (Exception ex){

        }
        request.pageSize = pageSize;
        return request;
    }

    /**
     * Shows the returned text unchanged in the result view.
     */
    @Override
    protected void onReceive(String result) {
        tv_summary_query_result.setText(result);
    }
}
