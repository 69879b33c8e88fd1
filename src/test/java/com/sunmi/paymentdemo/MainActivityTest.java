/*
 * Robolectric test that launches MainActivity and checks the title shown in its top bar. It then
 * clicks each of the eight menu buttons and checks that each click started the activity for that
 * entry.
 */
package com.sunmi.paymentdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sunmi.paymentdemo.activity.ConsumeActivity;
import com.sunmi.paymentdemo.activity.PreauthActivity;
import com.sunmi.paymentdemo.activity.PreauthCompleteActivity;
import com.sunmi.paymentdemo.activity.PrintActivity;
import com.sunmi.paymentdemo.activity.QueryActivity;
import com.sunmi.paymentdemo.activity.RefundActivity;
import com.sunmi.paymentdemo.activity.SettlementActivity;
import com.sunmi.paymentdemo.activity.SummaryQueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTitleAndEachButtonOpensItsScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The title is read as child 0 of the top bar. In the top bar stub this is the title view
        // only while no back button has been added, because addLeftBackImageButton inserts at
        // index 0.
        TextView title = (TextView) ((ViewGroup) main.findViewById(R.id.topbar)).getChildAt(0);
        assertEquals("支付示例", title.getText().toString());

        // This array and the next are parallel: button i must open screen i, so both need the same
        // length and order.
        int[] buttons = {R.id.consume, R.id.refund, R.id.preauth, R.id.preauth_complete,
                R.id.settlement, R.id.print, R.id.query, R.id.summary_query};
        Class<?>[] screens = {ConsumeActivity.class, RefundActivity.class, PreauthActivity.class,
                PreauthCompleteActivity.class, SettlementActivity.class, PrintActivity.class,
                QueryActivity.class, SummaryQueryActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the recorded start intent off the queue, so each click
            // is checked against the intent it produced itself.
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
