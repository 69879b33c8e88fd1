/*
 * Stand-in for the payment app, another program that this one binds by package
 * "com.sunmi.payment" and action "sunmi.payment.action.entry.aidl". It serves
 * PaymentAidlInterface and answers each call by broadcasting "sunmi.payment.action.result"
 * with the result under the extra "result": the request's fields without its config, and
 * resultCode "0", or resultCode "-1" with a message when the request cannot be read.
 */
package com.sunmi.payment.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sunmi.payment.PaymentAidlInterface;

public class PaymentAppService extends Service {

    private final PaymentAidlInterface.Stub binder = new PaymentAidlInterface.Stub() {
        @Override
        public void call(String request) {
            Intent intent = new Intent("sunmi.payment.action.result");
            intent.putExtra("result", answer(request).toString());
            sendBroadcast(intent);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    static JsonObject answer(String request) {
        JsonObject result;
        try {
            result = new JsonParser().parse(request).getAsJsonObject();
        } catch (RuntimeException e) {
            return error("request is not a JSON object");
        }
        if (!result.has("transType")) {
            return error("transType missing");
        }
        result.remove("config");
        result.addProperty("resultCode", "0");
        result.addProperty("resultMsg", "success");
        return result;
    }

    private static JsonObject error(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("resultCode", "-1");
        result.addProperty("resultMsg", message);
        return result;
    }
}
