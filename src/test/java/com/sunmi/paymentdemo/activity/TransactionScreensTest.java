package com.sunmi.paymentdemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.sunmi.paymentdemo.R;
import com.sunmi.paymentdemo.Screens;
import com.sunmi.paymentdemo.view.CustomEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TransactionScreensTest {

    /**
     * Sets a form field's content through the custom field's own setter.
     */
    private static void type(Activity screen, int fieldId, String text) {
        ((CustomEditText) screen.findViewById(fieldId)).setContent(text);
    }

    @Test
    public void refund() {
        RefundActivity refund = Robolectric.setupActivity(RefundActivity.class);
        type(refund, R.id.refund_amount, "100");
        type(refund, R.id.refund_oriOrderId, "A100");
        // Refund uses transType "09"; the echoed oriOrderId and amount show that the typed values
        // were sent.
        JsonObject result = Screens.answered(refund, R.id.bt_refund_start,
                R.id.tv_refund_request, R.id.tv_refund_result, "09");
        assertEquals("A100", result.get("oriOrderId").getAsString());
        assertEquals(100, result.get("amount").getAsLong());
    }

    @Test
    public void query() {
        QueryActivity query = Robolectric.setupActivity(QueryActivity.class);
        type(query, R.id.query_misId, "M1");
        // Query uses transType "A2" and sends the misId as typed.
        JsonObject result = Screens.answered(query, R.id.bt_query_start,
                R.id.tv_query_request, R.id.tv_query_result, "A2");
        assertEquals("M1", result.get("misId").getAsString());
    }

    @Test
    public void preauthWithNewOrderId() {
        PreauthActivity preauth = Robolectric.setupActivity(PreauthActivity.class);
        type(preauth, R.id.preauth_amount, "300");
        // The new-order-id button has to be pressed before start; the result then carries a
        // 14-digit id.
        preauth.findViewById(R.id.bt_preauth_new_orderId).performClick();
        JsonObject result = Screens.answered(preauth, R.id.bt_preauth_start,
                R.id.tv_preauth_request, R.id.tv_preauth_result, "03");
        assertEquals(300, result.get("amount").getAsLong());
        assertTrue(result.get("orderId").getAsString().matches("\\d{14}"));
    }

    @Test
    public void preauthCompleteWithNewOrderId() {
        PreauthCompleteActivity complete = Robolectric.setupActivity(PreauthCompleteActivity.class);
        type(complete, R.id.preauth_complete_oriOrderId, "P1");
        complete.findViewById(R.id.bt_preauth_complete_new_orderId).performClick();
        // Preauth completion ("05") carries both the typed original order and a newly generated
        // 14-digit order id.
        JsonObject result = Screens.answered(complete, R.id.bt_preauth_complete_start,
                R.id.tv_preauth_complete_request, R.id.tv_preauth_complete_result, "05");
        assertEquals("P1", result.get("oriOrderId").getAsString());
        assertTrue(result.get("orderId").getAsString().matches("\\d{14}"));
    }

    @Test
    public void settlementSendsPrintChoice() {
        SettlementActivity settlement = Robolectric.setupActivity(SettlementActivity.class);
        settlement.findViewById(R.id.settlement_printTicket).findViewById(R.id.radio_content).performClick();
        JsonObject request = Screens.send(settlement, R.id.bt_settlement_start, R.id.tv_settlement_request);
        assertTrue(request.getAsJsonObject("config").get("printTicket").getAsBoolean());
        // Starts the same screen a second time through the full answered path, expecting transType
        // "07".
        Screens.answered(settlement, R.id.bt_settlement_start,
                R.id.tv_settlement_request, R.id.tv_settlement_result, "07");
    }

    @Test
    public void summaryQuerySendsTodaysFirstPage() {
        SummaryQueryActivity summary = Robolectric.setupActivity(SummaryQueryActivity.class);
        JsonObject result = Screens.answered(summary, R.id.bt_summary_query_start,
                R.id.tv_summary_query_request, R.id.tv_summary_query_result, "A3");
        // With no field touched, the request defaults to today's date in yyyy-MM-dd, order type
        // "1", page 1 and 50 per page; the echoed result shows all four.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), result.get("date").getAsString());
        assertEquals("1", result.get("orderType").getAsString());
        assertEquals(1, result.get("page").getAsInt());
        assertEquals(50, result.get("pageSize").getAsInt());
    }

    @Test
    public void summaryQueryPageThatIsNotANumberIsSentAsZero() {
        SummaryQueryActivity summary = Robolectric.setupActivity(SummaryQueryActivity.class);
        // Clearing the page field gives page 0 in the request, rather than leaving the key out.
        type(summary, R.id.summary_query_page, "");
        JsonObject request = Screens.send(summary, R.id.bt_summary_query_start, R.id.tv_summary_query_request);
        assertEquals(0, request.get("page").getAsInt());
        // A summary query sends no config object at all.
        assertFalse(request.has("config"));
    }

    @Test
    public void print() {
        PrintActivity print = Robolectric.setupActivity(PrintActivity.class);
        type(print, R.id.print_orderId, "O1");
        // Print uses transType "A1" and sends the typed order id, which comes back in the answer.
        JsonObject result = Screens.answered(print, R.id.bt_print_start,
                R.id.tv_print_request, R.id.tv_print_result, "A1");
        assertEquals("O1", result.get("orderId").getAsString());
    }
}
