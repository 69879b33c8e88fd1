/*
 * Builds a refund request from a form and sends it. initView binds every field and gives each one
 * a title and a must, optional or special marker. It also fixes the transaction type at 09 and
 * sets all four display, print and voice switches to checked. Pressing start calls convertRequest,
 * which copies the form into a Request with a nested Config. reqConvertString turns that Request
 * into a string, which is passed to callPayment and shown on screen, and onReceive later puts the
 * returned text in the result view. The order-id button fills the order field with a
 * time-plus-random value.
 */
package com.sunmi.paymentdemo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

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

public class RefundActivity extends BaseActivity {

    private QMUITopBarLayout refund_topbar; //顶部栏
    private CustomEditText refund_appType; //应用类型
    private CustomTextView refund_appId; //包名
    private CustomTextView refund_transType;    //交易类型
    private CustomEditText refund_amount; //金额
    private CustomEditText refund_orderId; //第三方订单号
    private CustomEditText refund_businessId; //自定义字段
    private CustomEditText refund_oriMisId; //原付款方订单
    private CustomEditText refund_oriOrderId; //原商户订单号
    private CustomEditText refund_oriPlatformId; //原平台订单号
    private CustomRadioButton refund_processDisplay; //显示交易过程画面
    private CustomRadioButton refund_resultDisplay; //显示交易结果画面
    private CustomRadioButton refund_printTicket; //是否打印小票
    private CustomRadioButton refund_voiceBroadcast; //是否语音播报
    private CustomEditText refund_printIdType; //打印的联数
    private CustomEditText refund_remarks; //备注
    private QMUILinkTextView refund_warning; //警告
    private QMUILinkTextView tv_refund_result; //交易结果
    private QMUILinkTextView tv_refund_request; //请求信息
    private QMUIRoundButton bt_refund_new_orderId; //生成订单号
    private QMUIRoundButton bt_refund_start; //开始调起
    private boolean isSunmi = true;

    //环境测试
    private CustomEditText test_type;  //测试类型
    /**
     * These buttons are bound and given listeners only inside the environment block of initView;
     * they stay null otherwise, and onClick tells them apart only by view id.
     */
    private QMUIRoundButton btn_dev, btn_test, btn_uat, btn_release;

    /**
     * The layout must be set before initView, because every findViewById there looks up views in
     * layout_refund.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_refund);
        initView();
    }

    private void initView() {
        //最上侧的导航栏布局
        refund_topbar = findViewById(R.id.refund_topbar);
        refund_topbar.setTitle(R.string.home_string_refund);
        // The back arrow only calls finish, so anything typed into the form is dropped.
        refund_topbar.addLeftBackImageButton().setOnClickListener(v -> {
            finish();
        });

        refund_appType = findViewById(R.id.refund_appType);
        refund_appId = findViewById(R.id.refund_appId);
        refund_transType = findViewById(R.id.refund_transType);
        refund_amount = findViewById(R.id.refund_amount);
        refund_orderId = findViewById(R.id.refund_orderId);
        refund_businessId = findViewById(R.id.refund_businessId);
        refund_oriMisId = findViewById(R.id.refund_oriMisId);
        refund_oriOrderId = findViewById(R.id.refund_oriOrderId);
        refund_oriPlatformId = findViewById(R.id.refund_oriPlatformId);
        refund_processDisplay = findViewById(R.id.refund_processDisplay);
        refund_resultDisplay = findViewById(R.id.refund_resultDisplay);
        refund_printTicket = findViewById(R.id.refund_printTicket);
        refund_voiceBroadcast = findViewById(R.id.refund_voiceBroadcast);
        refund_printIdType = findViewById(R.id.refund_printIdType);
        refund_remarks = findViewById(R.id.refund_remarks);
        refund_warning = findViewById(R.id.refund_warning);
        tv_refund_request = findViewById(R.id.tv_refund_request);

        // Two-argument setText gives an editable field a title and a marker. Three-argument
        // setText on a fixed text view also sets its content, so appId shows an empty value and
        // transType shows 09, which convertRequest reads back.
        refund_appType.setText(R.string.title_string_appType, R.string.indicator_optional);
        refund_appId.setText(R.string.title_string_appId, "", R.string.indicator_must);
        refund_transType.setText(R.string.title_string_transType, "09", R.string.indicator_must);
        refund_amount.setText(R.string.title_string_amount, R.string.indicator_optional);
        refund_orderId.setText(R.string.title_string_orderId, R.string.indicator_optional);
        refund_businessId.setText(R.string.title_string_businessId, R.string.indicator_optional);
        // The three original-order ids share the special marker rather than must or optional.
        refund_oriMisId.setText(R.string.title_string_oriMisId, R.string.indicator_special);
        refund_oriOrderId.setText(R.string.title_string_oriOrderId, R.string.indicator_special);
        refund_oriPlatformId.setText(R.string.title_string_oriPlatformId, R.string.indicator_special);
        refund_printTicket.setText(R.string.title_string_printTicket, R.string.indicator_optional);
        // setTitle on each radio field supplies two option labels, the on choice first and the off
        // choice second.
        refund_printTicket.setTitle(R.string.title_string_print_ticket, R.string.title_string_unprint_ticket);
        refund_voiceBroadcast.setTitle(R.string.title_string_voice_broadcast_open, R.string.title_string_voice_broadcast_close);
        refund_voiceBroadcast.setText(R.string.title_string_voiceBroadcast, R.string.indicator_optional);
        refund_processDisplay.setTitle(R.string.title_string_process_display, R.string.title_string_process_undisplay);
        refund_processDisplay.setText(R.string.title_string_processDisplay, R.string.indicator_optional);
        refund_resultDisplay.setTitle(R.string.title_string_result_display, R.string.title_string_result_undisplay);
        refund_resultDisplay.setText(R.string.title_string_resultDisplay, R.string.indicator_optional);
        refund_printIdType.setText(R.string.title_string_printIdType, R.string.indicator_optional);
        refund_remarks.setText(R.string.title_string_remarks, R.string.indicator_optional);
        refund_warning.setText(R.string.string_warning);
        bt_refund_new_orderId = findViewById(R.id.bt_refund_new_orderId);
        bt_refund_start = findViewById(R.id.bt_refund_start);
        // Both buttons use the activity itself as listener, so their handling lives in the switch
        // in onClick.
        bt_refund_new_orderId.setOnClickListener(this);
        bt_refund_start.setOnClickListener(this);
        // The result view is bound here, after the buttons get their listener, but still inside
        // onCreate, so it exists before any click reaches onClick.
        tv_refund_result = findViewById(R.id.tv_refund_result);

        // All four switches start in the checked state, so a form left untouched sends whatever
        // each switch reports when checked.
        refund_resultDisplay.setChecked(true);
        refund_processDisplay.setChecked(true);
        refund_printTicket.setChecked(true);
        refund_voiceBroadcast.setChecked(true);

        //环境切换按钮显示环境变量
        if (BuildConfig.BUILD_TYPE.equals("envTest")) {
            findViewById(R.id.test_ll_type).setVisibility(View.VISIBLE);
            btn_dev = findViewById(R.id.btn_type_dev);
            btn_test = findViewById(R.id.btn_type_test);
            btn_uat = findViewById(R.id.btn_type_uat);
            btn_release = findViewById(R.id.btn_type_release);
            btn_dev.setOnClickListener(this);
            btn_test.setOnClickListener(this);
            btn_uat.setOnClickListener(this);
            btn_release.setOnClickListener(this);
            //环境测试的时候生成订单号按钮不显示
            bt_refund_new_orderId.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This makes an order id with no prefix, the same form the release button produces.
            case R.id.bt_refund_new_orderId:
                createNewOrderId("");
                break;
            case R.id.bt_refund_start:
                //显示状态
                tv_refund_result.setText(R.string.message_string_processing);
                //组装参数
                String jsonStr = reqConvertString(convertRequest());
                //调起支付
                callPayment(jsonStr);
                // The request view is filled only after callPayment returns, with the same string
                // that was sent.
                tv_refund_request.setText(getString(R.string.message_string_request) + jsonStr);
                break;
            //下面是环境切换点击事件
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
            default:
                break;
        }
    }

    //生成新的订单号
    private void createNewOrderId(String preString) {
        // The id is the current time in whole seconds, then a random number from 1000 to 9999,
        // with the prefix in front. Example: 1234567890 ms gives 1234567 s; a draw of 0.5 gives
        // 0.5*9000+1000 = 5500, so prefix dev_ yields dev_12345675500. Two ids made in the same
        // second differ only in the last four digits.
        String new_order_id = System.currentTimeMillis()/ 1000 + "";
        new_order_id += (int)(Math.random() * 9000 + 1000);
        refund_orderId.setContent(preString + new_order_id);
    }

    /**
     * A new Request is built on every press, so nothing carries over between presses. appId comes
     * from getPackageName, not from the appId field, while transType is read back from the fixed
     * 09 text view.
     */
    @Override
    protected Request convertRequest() {
        Request request = new Request();
        request.appType = refund_appType.getContent();
        request.appId = getPackageName();
        request.transType = refund_transType.getContent();
        // amount stays 0 whenever parsing throws, as it does for an empty field, a value like
        // 12.50, or a number past the long range; 100 parses to 100.
        Long amount = 0L;
        try {
            amount = Long.parseLong(refund_amount.getContent());
        } catch (Exception ex) {
        }
        request.amount = amount;
        request.orderId = refund_orderId.getContent();
        request.businessId = refund_businessId.getContent();
        request.oriMisId = refund_oriMisId.getContent();
        request.oriOrderId = refund_oriOrderId.getContent();
        request.oriPlatformId = refund_oriPlatformId.getContent();
        // The six Config values are copied as the views return them, without parsing, so
        // printIdType and remarks go out exactly as typed.
        Config config = new Config();
        config.processDisplay = refund_processDisplay.getContent();
        config.resultDisplay = refund_resultDisplay.getContent();
        config.printTicket = refund_printTicket.getContent();
        config.voiceBroadcast = refund_voiceBroadcast.getContent();
        config.printIdType = refund_printIdType.getContent();
        config.remarks = refund_remarks.getContent();
        request.config = config;
        return request;
    }

    /**
     * Shows the returned text unchanged, replacing the processing message set when start was
     * pressed.
     */
    @Override
    protected void onReceive(String result) {
        tv_refund_result.setText(result);
    }
}
