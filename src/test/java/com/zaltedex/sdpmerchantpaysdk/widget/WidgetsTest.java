/*
 * Checks three SDK widgets under Robolectric: the verification-code button's countdown and reset,
 * the success dialog that ends its activity with RESULT_OK, and a bank list row built from a map.
 * The countdown and the dialog act from a timer thread, so those two tests wait through idleUntil.
 * It sleeps and drains the main looper until a condition holds.
 */
package com.zaltedex.sdpmerchantpaysdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltedex.sdpmerchantpaysdk.R;
import com.zaltedex.sdpmerchantpaysdk.ui.SDPMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /** Runs the main looper until the timer thread's message has done what is awaited. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 300 rounds of 10 ms, about three seconds, before the final assert
        // fails. Idling after each sleep runs whatever the timer thread posted to the main looper
        // in the meantime.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void countdownDisablesButtonAndResetMakesItPressableAgain() throws Exception {
        MmsVerifyButton button = new MmsVerifyButton(Robolectric.setupActivity(Activity.class));
        button.startCountdown();
        // The first tick is expected to show 59(s), and the button must stay disabled while
        // counting.
        idleUntil(() -> "59(s)".equals(button.getText().toString()));
        assertFalse(button.isEnabled());

        // reset must restore the idle label and make the button both enabled and clickable again.
        button.reset();
        assertEquals("发送验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        assertTrue(button.isClickable());
    }

    @Test
    public void successDialogClosesAndFinishesWithResultOk() throws Exception {
        SDPMainActivity activity = Robolectric.setupActivity(SDPMainActivity.class);
        SuccessDialog dialog = new SuccessDialog(activity).createDialog();
        dialog.show();
        // The dialog itself ends the activity, so the test waits for finishing, then checks that
        // the dialog was dismissed and the result was RESULT_OK.
        idleUntil(activity::isFinishing);
        assertFalse(dialog.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void bankRowShowsIconNameAndCardSupport() {
        Map<String, String> bank = new HashMap<>();
        bank.put("bankCode", "ICBC");
        bank.put("bankName", "Industrial Bank");
        bank.put("isSupportDR", "TRUE");
        // Only bankCode, bankName and isSupportDR are set. The debit icon is therefore expected to
        // show support and the credit icon unsupport, while the code ICBC picks the bank_icbc
        // background.
        BankListAdapter adapter = new BankListAdapter(Robolectric.setupActivity(Activity.class),
                Collections.singletonList(bank));

        View row = adapter.getView(0, null, null);
        assertEquals("Industrial Bank", ((TextView) row.findViewById(R.id.bankNameTextView)).getText().toString());
        assertEquals(R.drawable.bank_icbc,
                shadowOf(row.findViewById(R.id.bankIconImageView).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.support,
                shadowOf(((ImageView) row.findViewById(R.id.drCardImageView)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.unsupport,
                shadowOf(((ImageView) row.findViewById(R.id.crCardImageView)).getDrawable()).getCreatedFromResId());
    }
}
