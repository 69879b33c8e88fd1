package com.sunmi.paymentdemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.sunmi.paymentdemo.R;
import com.sunmi.paymentdemo.Screens;
import com.sunmi.paymentdemo.view.CustomEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsumeActivityTest {

    @Test
    public void sendsConsumeWithNewOrderIdAndShowsResult() {
        ConsumeActivity consume = Robolectric.setupActivity(ConsumeActivity.class);
        ((CustomEditText) consume.findViewById(R.id.consume_amount)).setContent("100");
        consume.findViewById(R.id.bt_consume_new_orderId).performClick();
        String orderId = ((CustomEditText) consume.findViewById(R.id.consume_orderId)).getContent();
        // The generated id must be exactly 14 digits; passing orderId as the message shows the bad
        // value when the match fails.
        assertTrue(orderId, orderId.matches("\\d{14}"));

        JsonObject result = Screens.answered(consume, R.id.bt_consume_start,
                R.id.tv_consume_request, R.id.tv_consume_result, "00");
        assertEquals(orderId, result.get("orderId").getAsString());
        assertEquals(100, result.get("amount").getAsLong());
    }

    @Test
    public void cancelInWaitingDialogSendsCancelOfTheOrder() {
        ConsumeActivity consume = Robolectric.setupActivity(ConsumeActivity.class);
        ((CustomEditText) consume.findViewById(R.id.consume_orderId)).setContent("1700000000123");
        consume.findViewById(R.id.bt_consume_start).performClick();
        // Nothing is received after start, so the waiting dialog is still open when its cancel
        // button is looked up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View cancel = dialog.findViewById(R.id.btn_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // Cancel closes the dialog at once. The answer to the cancel call is shown only after
        // receive idles the main looper, and only the last line of the shown text is parsed.
        cancel.performClick();
        assertFalse(dialog.isShowing());
        String shown = Screens.receive(consume, R.id.tv_consume_result);
        JsonObject answer = Screens.parse(shown.substring(shown.lastIndexOf('\n') + 1));
        // The answer echoes the cancel request, so transType "10" with oriOrderId equal to the
        // typed order shows that a cancel for that order was sent.
        assertEquals("10", answer.get("transType").getAsString());
        assertEquals("1700000000123", answer.get("oriOrderId").getAsString());
    }

    @Test
    public void amountThatIsNotWholeIsSentAsZero() {
        ConsumeActivity consume = Robolectric.setupActivity(ConsumeActivity.class);
        ((CustomEditText) consume.findViewById(R.id.consume_amount)).setContent("12.50");
        JsonObject request = Screens.send(consume, R.id.bt_consume_start, R.id.tv_consume_request);
        // Typing 12.50 gives amount 0, not 12 or 1250.
        assertEquals(0, request.get("amount").getAsLong());
    }
}
