/*
 * Robolectric tests for the envTest build type. There, the consume and refund screens show a row
 * of environment buttons in place of the new-order-id button. Each environment button writes a
 * fresh order id prefixed with dev_, test_ or uat_, and the release button writes one with no
 * prefix. Each field also shows an upload checkbox, and unticking it leaves that field out of the
 * request.
 */
package com.sunmi.paymentdemo.envtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.sunmi.paymentdemo.R;
import com.sunmi.paymentdemo.Screens;
import com.sunmi.paymentdemo.activity.ConsumeActivity;
import com.sunmi.paymentdemo.activity.RefundActivity;
import com.sunmi.paymentdemo.view.CustomEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs only in the envTest build type: mvn test -Penvtest. */
@RunWith(RobolectricTestRunner.class)
public class EnvTestBuildTest {

    /**
     * Clicks an environment button and returns the order id it wrote into the given field.
     */
    private static String orderIdAfter(Activity screen, int buttonId, int orderIdField) {
        screen.findViewById(buttonId).performClick();
        return ((CustomEditText) screen.findViewById(orderIdField)).getContent();
    }

    @Test
    public void consumePrefixButtonsReplaceNewOrderIdAndAnswer() {
        ConsumeActivity consume = Robolectric.setupActivity(ConsumeActivity.class);
        // In this build the environment row and the order id's upload checkbox are visible and the
        // plain new-order-id button is gone; CustomFieldsTest expects the opposite in the normal
        // build.
        assertEquals(View.VISIBLE, consume.findViewById(R.id.test_ll_type).getVisibility());
        assertEquals(View.GONE, consume.findViewById(R.id.bt_consume_new_orderId).getVisibility());
        assertEquals(View.VISIBLE, consume.findViewById(R.id.consume_orderId)
                .findViewById(R.id.checkbox_upload).getVisibility());
        assertTrue(orderIdAfter(consume, R.id.btn_type_dev, R.id.consume_orderId).matches("dev_\\d{14}"));
        assertTrue(orderIdAfter(consume, R.id.btn_type_test, R.id.consume_orderId).matches("test_\\d{14}"));
        assertTrue(orderIdAfter(consume, R.id.btn_type_uat, R.id.consume_orderId).matches("uat_\\d{14}"));
        // The release button gives a bare 14-digit id, which is then sent and echoed back
        // unchanged.
        String orderId = orderIdAfter(consume, R.id.btn_type_release, R.id.consume_orderId);
        assertTrue(orderId.matches("\\d{14}"));
        JsonObject result = Screens.answered(consume, R.id.bt_consume_start,
                R.id.tv_consume_request, R.id.tv_consume_result, "00");
        assertEquals(orderId, result.get("orderId").getAsString());
    }

    @Test
    public void untickedFieldsAreLeftOutOfTheRequest() {
        ConsumeActivity consume = Robolectric.setupActivity(ConsumeActivity.class);
        consume.findViewById(R.id.btn_type_dev).performClick();
        // One click unticks the field; afterwards orderId and printTicket are missing from the
        // request while transType, not yet clicked, is still sent.
        consume.findViewById(R.id.consume_orderId).findViewById(R.id.checkbox_upload).performClick();
        consume.findViewById(R.id.consume_printTicket).findViewById(R.id.checkbox_upload).performClick();
        JsonObject request = Screens.send(consume, R.id.bt_consume_start, R.id.tv_consume_request);
        assertFalse(request.has("orderId"));
        assertFalse(request.getAsJsonObject("config").has("printTicket"));
        // voiceBroadcast stays in config, so only the unticked key is dropped, not the whole
        // config object.
        assertTrue(request.getAsJsonObject("config").get("voiceBroadcast").getAsBoolean());
        assertEquals("00", request.get("transType").getAsString());

        consume.findViewById(R.id.consume_transType).findViewById(R.id.checkbox_upload).performClick();
        assertFalse(Screens.send(consume, R.id.bt_consume_start, R.id.tv_consume_request).has("transType"));
    }

    @Test
    public void refundPrefixButtonsReplaceNewOrderId() {
        RefundActivity refund = Robolectric.setupActivity(RefundActivity.class);
        assertEquals(View.VISIBLE, refund.findViewById(R.id.test_ll_type).getVisibility());
        assertEquals(View.GONE, refund.findViewById(R.id.bt_refund_new_orderId).getVisibility());
        // Refund shares the environment row; uat_ is checked as one sample prefix.
        assertTrue(orderIdAfter(refund, R.id.btn_type_uat, R.id.refund_orderId).matches("uat_\\d{14}"));
    }
}
