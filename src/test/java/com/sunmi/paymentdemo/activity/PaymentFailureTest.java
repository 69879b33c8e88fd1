/*
 * Robolectric test of the consume screen after the payment app's service has dropped. A call made
 * while disconnected shows a failure toast and leaves no waiting dialog. Once queued main-thread
 * work has run, the next consume goes through and is answered.
 */
package com.sunmi.paymentdemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ServiceConnection;
import android.os.Looper;

import com.sunmi.paymentdemo.R;
import com.sunmi.paymentdemo.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentFailureTest {

    @Test
    public void callWithPaymentAppGoneShowsFailureAndBindsAgain() {
        ConsumeActivity consume = Robolectric.setupActivity(ConsumeActivity.class);
        ServiceConnection connection = shadowOf(RuntimeEnvironment.getApplication())
                .getBoundServiceConnections().get(0);
        // Calling onServiceDisconnected directly imitates the payment app going away, without any
        // unbind.
        connection.onServiceDisconnected(null);

        consume.findViewById(R.id.bt_consume_start).performClick();
        assertEquals("调用失败,请重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Runs the main-thread work queued so far before the second attempt, which must then be
        // answered with transType "00".
        shadowOf(Looper.getMainLooper()).idle();
        Screens.answered(consume, R.id.bt_consume_start,
                R.id.tv_consume_request, R.id.tv_consume_result, "00");
    }
}
