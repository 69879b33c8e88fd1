/*
 * Binds the payment service once at process start through the shared PaymentService instance.
 */
package com.sunmi.paymentdemo;

import android.app.Application;

import com.sunmi.payment.PaymentService;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PaymentService.getInstance().init(this);
    }
}
