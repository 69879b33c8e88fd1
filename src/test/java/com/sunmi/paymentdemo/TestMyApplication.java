package com.sunmi.paymentdemo;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.sunmi.payment.app.PaymentAppService;

import org.robolectric.Robolectric;

/**
 * Robolectric runs this in place of the manifest's MyApplication (the "Test" prefix): it first
 * installs the payment app stand-in, as Android would find the installed payment app, so that
 * MyApplication's bind reaches it.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        Intent intent = new Intent("sunmi.payment.action.entry.aidl").setPackage("com.sunmi.payment");
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.sunmi.payment", PaymentAppService.class.getName()),
                Robolectric.setupService(PaymentAppService.class).onBind(intent));
        super.onCreate();
    }
}
