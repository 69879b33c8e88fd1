package com.sunmi.paymentdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

/** Presses a screen's start button and reads what it sent and what came back. */
public class Screens {

    /** Presses start and returns the request that the screen shows as sent. */
    public static JsonObject send(Activity screen, int startId, int requestId) {
        screen.findViewById(startId).performClick();
        String shown = ((TextView) screen.findViewById(requestId)).getText().toString();
        return parse(shown.substring(screen.getString(R.string.message_string_request).length()));
    }

    /** Delivers what the payment app broadcast and returns the result text the screen shows. */
    public static String receive(Activity screen, int resultId) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) screen.findViewById(resultId)).getText().toString();
    }

    /** Sends, checks the transaction type, and returns the payment app's answer once it is shown. */
    public static JsonObject answered(Activity screen, int startId, int requestId, int resultId, String transType) {
        JsonObject request = send(screen, startId, requestId);
        assertEquals(transType, request.get("transType").getAsString());
        assertEquals(screen.getPackageName(), request.get("appId").getAsString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String shown = receive(screen, resultId);
        JsonObject result = parse(shown.substring(shown.lastIndexOf('\n') + 1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", result.get("resultCode").getAsString());
        assertEquals(transType, result.get("transType").getAsString());
        return result;
    }

    public static JsonObject parse(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }
}
