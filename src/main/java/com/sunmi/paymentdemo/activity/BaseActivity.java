/*
 * Shared base for the transaction screens. It sends a request string through PaymentService while
 * a waiting dialog is shown, and it receives results through a broadcast receiver registered for
 * "sunmi.payment.action.result". The dialog closes either when the send fails or when a result
 * broadcast arrives; a successful send leaves it open. Subclasses build the request in
 * convertRequest and show results in onReceive. The receiver lives from onCreate to onDestroy.
 */
package com.sunmi.paymentdemo.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sunmi.payment.PaymentService;
import com.sunmi.paymentdemo.bean.Request;
import com.sunmi.paymentdemo.dialog.WaitingDialog;
import com.sunmi.paymentdemo.receiver.ResultReceiver;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected WaitingDialog mLoadingDialog;
    private Gson gson = new Gson();
    private ResultReceiver mResultReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLoadingDialog = new WaitingDialog(this);

        // The cancel button is hidden by default; a subclass may enable it after calling
        // super.onCreate.
        mLoadingDialog.setCancelBtnShow(false);
        registerResultReceiver();
    }

    protected void callPayment(String request) {
        Log.i("payDemo", "callPayment\uff1a" + request);
        // The dialog is shown before the call, so the callFail path always has an open dialog to
        // dismiss.
        mLoadingDialog.show();

        PaymentService.getInstance().callPayment(request, new PaymentService.PaymentCallback() {
            @Override
            public void callFail() {
                Log.e("payDemo", "callFail");
                mLoadingDialog.dismiss();
                Toast.makeText(BaseActivity.this, "调用失败,请重试！", Toast.LENGTH_SHORT).show();
            }

            // Success only means the request reached the service. The dialog stays up until the
            // result broadcast arrives.
            @Override
            public void callSuccess() {
                Log.i("payDemo", "callSuccess");
            }
        });
    }

    protected String reqConvertString(Request request) {
        return gson.toJson(request);
    }


    protected void registerResultReceiver() {
        mResultReceiver = new ResultReceiver(result -> {
            // A result can arrive with no dialog showing, for example after a failure toast, so
            // the dialog is checked before dismissing it.
            if ((mLoadingDialog != null) && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }

            Log.i("payDemo", "receive:" + result);

            onReceive(result);
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sunmi.payment.action.result");
        registerReceiver(mResultReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate did not reach registration, which keeps unregisterReceiver from
        // being handed null.
        if (mResultReceiver != null) {
            unregisterReceiver(mResultReceiver);
        }
    }

    protected abstract void onReceive(String result);

    protected abstract Request convertRequest();
}
