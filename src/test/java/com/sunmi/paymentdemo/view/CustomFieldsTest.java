/*
 * Robolectric tests of the custom field views on the consume screen in the normal build. Each
 * field shows its title, a required or optional indicator and its input type. A text field shows
 * its fixed value, and a two-button field shows both labels. Upload boxes and the environment row
 * stay hidden, and choosing the second button sends false.
 */
package com.sunmi.paymentdemo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sunmi.paymentdemo.R;
import com.sunmi.paymentdemo.Screens;
import com.sunmi.paymentdemo.activity.ConsumeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomFieldsTest {

    /**
     * Reads the text of the child view with the given id inside one custom field.
     */
    private static String text(View field, int id) {
        return ((TextView) field.findViewById(id)).getText().toString();
    }

    @Test
    public void fieldsShowTitlesIndicatorsAndInputTypesWithoutUploadBox() {
        ConsumeActivity consume = Robolectric.setupActivity(ConsumeActivity.class);
        View amount = consume.findViewById(R.id.consume_amount);
        assertEquals("交易金额(分)", text(amount, R.id.edittext_title));
        assertEquals("必填", text(amount, R.id.edittext_indicator));
        // The amount field takes digits only, while the order id field takes free text.
        assertEquals(InputType.TYPE_CLASS_NUMBER,
                ((EditText) amount.findViewById(R.id.edittext_content)).getInputType());
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) consume.findViewById(R.id.consume_orderId)
                .findViewById(R.id.edittext_content)).getInputType());
        // Upload checkboxes are hidden outside the envTest build.
        assertEquals(View.GONE, amount.findViewById(R.id.checkbox_upload).getVisibility());

        View transType = consume.findViewById(R.id.consume_transType);
        assertEquals("交易类型", text(transType, R.id.textview_title));
        // transType is shown in a text view with the fixed value "00" rather than in an edit box.
        assertEquals("00", text(transType, R.id.textview_content));

        View printTicket = consume.findViewById(R.id.consume_printTicket);
        assertEquals("打印", text(printTicket, R.id.radio_content));
        assertEquals("不打印", text(printTicket, R.id.radio_uncontent));
        assertEquals("选填", text(printTicket, R.id.radio_indicator));
        assertEquals(View.GONE, consume.findViewById(R.id.test_ll_type).getVisibility());
    }

    @Test
    public void choosingTheSecondButtonSendsFalse() {
        ConsumeActivity consume = Robolectric.setupActivity(ConsumeActivity.class);
        // radio_uncontent is the second button, labelled 不打印; choosing it sends printTicket false.
        consume.findViewById(R.id.consume_printTicket).findViewById(R.id.radio_uncontent).performClick();
        JsonObject request = Screens.send(consume, R.id.bt_consume_start, R.id.tv_consume_request);
        JsonObject config = request.getAsJsonObject("config");
        assertFalse(config.get("printTicket").getAsBoolean());
        // pollingType "polling" is sent in config alongside printTicket without any field being
        // touched.
        assertEquals("polling", config.get("pollingType").getAsString());
    }
}
