/*
 * Drives SDPMainActivity as a merchant app would, against a local PaymentServer whose base URL is
 * handed to ConfigUtil. It launches once with a full order and once with merchantNo cleared. For
 * each launch it prints the dialog texts, the latest toast and whether the activity finished,
 * collecting the texts by walking the dialog's view tree.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltedex.sdpmerchantpaysdk.ui.SDPMainActivity;
import com.zaltedex.sdpmerchantpaysdk.utils.ConfigUtil;
import com.zaltedex.sdpmerchantpaysdk.vo.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import paymentserver.PaymentServer;

/**
 * Plays the merchant app: starts the payment server stand-in, points the SDK at it and launches
 * SDPMainActivity with an order, then with one that has no merchantNo.
 * Run with: mvn test -Dtest=MerchantPayExample
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantPayExample {

    @Test
    public void run() throws Exception {
        PaymentServer server = new PaymentServer();
        ConfigUtil.setBaseUrl(server.getBaseUrl());
        // Runs AsyncTask work on the calling thread, so each launch's requests complete during
        // setup and idling, before its results are printed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            OrderInfo order = new OrderInfo();
            order.setMerchantNo("M100001");
            order.setMerchantOrderNo("ORDER-20261215-01");
            order.setProductName("Gold coins x100");
            order.setAmount("12.5");
            order.setCharset("UTF-8");
            order.setRequestTime("20261215120000");
            order.setUserIP("127.0.0.1");
            launch("order", order);

            // The same order object is reused with only merchantNo cleared, so the second launch
            // differs in that field alone.
            order.setMerchantNo(null);
            launch("order without merchantNo", order);
        } finally {
            // Stops the server even when a launch throws.
            server.stop();
        }
    }

    private static void launch(String what, OrderInfo order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDPMainActivity.class)
                .putExtra("orderInfo", order);
        // setup takes the activity through create, start and resume, and idling then runs whatever
        // it posted to the main looper.
        SDPMainActivity activity = Robolectric.buildActivity(SDPMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null or closed latest dialog is printed as none.
        System.out.println("MERCHANT: " + what + " -> dialog: "
                + (dialog != null && dialog.isShowing() ? dialog.getClass().getSimpleName() + " " + texts(dialog.getWindow().getDecorView()) : "none")
                + ", toast: " + ShadowToast.getTextOfLatestToast()
                + ", activity finished: " + activity.isFinishing());
    }

    /**
     * Walks the view tree depth-first, adding each TextView's text in brackets, while other leaves
     * add nothing. A Button is a TextView, so a title and an OK button give [title][OK].
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
