/*
 * Passes the "result" string extra of each broadcast it receives to the callback given at
 * construction; which broadcasts arrive depends on how the receiver is registered.
 */
package com.sunmi.paymentdemo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收支付应用广播的交易结果 (action "sunmi.payment.action.result")，交给回调处理
 */
public class ResultReceiver extends BroadcastReceiver {
    private ResultCallback resultCallback;

    public ResultReceiver(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra reaches the callback as null.
        resultCallback.callback(intent.getStringExtra("result"));
    }

    public interface ResultCallback {
        void callback(String result);
    }
}
