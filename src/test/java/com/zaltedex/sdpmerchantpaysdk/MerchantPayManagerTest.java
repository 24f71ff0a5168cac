/*
 * Drives MerchantPayManager through SDPMainActivity under Robolectric with a local PaymentServer.
 * It checks which dialog or toast each server answer leads to and which parameters an order
 * produces. Tests either launch the activity with a real order and let the request run, or call
 * answer, which feeds a prepared JSON answer straight to SubmitOrderTask.onPostExecute. Dialogs
 * are identified by exact class and read back through R ids, whose names match those SDPDialog
 * looks up.
 */
package com.zaltedex.sdpmerchantpaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zaltedex.sdpmerchantpaysdk.ui.SDPMainActivity;
import com.zaltedex.sdpmerchantpaysdk.utils.ConfigUtil;
import com.zaltedex.sdpmerchantpaysdk.vo.OrderInfo;
import com.zaltedex.sdpmerchantpaysdk.vo.SDPResponseResult;
import com.zaltedex.sdpmerchantpaysdk.widget.AgreementDialog;
import com.zaltedex.sdpmerchantpaysdk.widget.TransInfoDialog;
import com.zaltedex.sdpmerchantpaysdk.widget.UniqueCardDialog;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import paymentserver.PaymentServer;

@RunWith(RobolectricTestRunner.class)
public class MerchantPayManagerTest {
    /**
     * transInfo is JSON encoded as a string inside the outer JSON, so it must be decoded a second
     * time; its amount of 8 later shows as "8.00".
     */
    private static final String TRANS_INFO = "\"transInfo\":\"{\\\"returnCode\\\":\\\"SUCCESS\\\",\\\"amount\\\":8,"
            + "\\\"productName\\\":\\\"Gems\\\",\\\"merchantOrderNo\\\":\\\"O-2\\\"}\"";

    private PaymentServer server;
    private ActivityController<SDPMainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = new PaymentServer();
        // Each test gets a fresh server, and the SDK's static base URL is pointed at it before any
        // order is sent.
        ConfigUtil.setBaseUrl(server.getBaseUrl());
        // AsyncTask work runs inline on the calling thread, so the post and its result finish
        // inside launch.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets every order field except exts and the outMember fields, which therefore stay out of the
     * order JSON.
     */
    private static OrderInfo order(String merchantNo, String amount) {
        OrderInfo order = new OrderInfo();
        order.setMerchantNo(merchantNo);
        order.setMerchantOrderNo("O-1");
        order.setProductName("Coins");
        order.setAmount(amount);
        order.setCharset("UTF-8");
        order.setRequestTime("20261215120000");
        order.setUserIP("10.0.0.8");
        return order;
    }

    private SDPMainActivity launch(OrderInfo order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDPMainActivity.class)
                .putExtra("orderInfo", order);
        // setup runs create, start and resume, so submitOrder has run by the time it returns;
        // idling then drains anything posted to the main looper.
        controller = Robolectric.buildActivity(SDPMainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Hands the server's answer to the order task directly, as the task does once the post returns. */
    private SDPMainActivity answer(String json) {
        // A valid order is launched first so there is a live activity for the task to show dialogs
        // and toasts on.
        SDPMainActivity activity = launch(order("M1", "1"));
        SDPResponseResult result = new SDPResponseResult();
        result.setResultJsonData(json);
        // SubmitOrderTask is an inner class, so it is created through the manager instance.
        MerchantPayManager.getInstance().new SubmitOrderTask(activity).onPostExecute(result);
        return activity;
    }

    private static String agreement(String bankName, boolean mainTain) {
        // Every agreement has the card mark "**** 1234" and differs only in bank name and
        // mainTain, so the dialog text shows which one was picked.
        return "{\"agreementNo\":\"A\",\"bankCardNoMark\":\"**** 1234\",\"bankCardType\":\"DR\",\"bankCode\":\"ICBC\","
                + "\"bankName\":\"" + bankName + "\",\"mainTain\":" + mainTain + ",\"outMemberId\":\"u\",\"signTime\":\"t\"}";
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void orderShowsTransInfoDialogAndClosingDismissesIt() {
        SDPMainActivity activity = launch(order("M1", "12.5"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(TransInfoDialog.class, dialog.getClass());
        assertTrue(dialog.isShowing());
        assertEquals("Coins", text(dialog, R.id.productNameTextView));
        // 12.5 is formatted with two decimals as "12.50".
        assertEquals("12.50", text(dialog, R.id.amountTextView));
        assertEquals("O-1", text(dialog, R.id.merchantOrderNoTextView));
        assertFalse(activity.isFinishing());

        // Destroying the activity must close the dialog.
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rejectedOrFailedOrdersToastAndFinish() {
        // A missing merchantNo and a negative amount are each rejected with their own toast, and
        // the activity finishes.
        assertTrue(launch(order(null, "12.5")).isFinishing());
        assertEquals("merchantNo is required", ShadowToast.getTextOfLatestToast());

        assertTrue(launch(order("M1", "-3")).isFinishing());
        assertEquals("amount must be a positive number", ShadowToast.getTextOfLatestToast());

        // An answer that is not JSON and a null result each end with their own toast and a
        // finished activity.
        assertTrue(answer("not json").isFinishing());
        assertEquals("数据解析异常。", ShadowToast.getTextOfLatestToast());

        SDPMainActivity activity = launch(order("M1", "1"));
        MerchantPayManager.getInstance().new SubmitOrderTask(activity).onPostExecute(null);
        assertTrue(activity.isFinishing());
        assertEquals("返回数据为空，请重试。", ShadowToast.getTextOfLatestToast());

        // No orderInfo extra at all; only the toast is checked.
        Robolectric.buildActivity(SDPMainActivity.class).setup();
        assertEquals("订单信息不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstAgreementNotInMaintenanceGetsAgreementDialog() {
        // Bank A is under maintenance and skipped; Bank B, the first open card, is chosen over
        // Bank C.
        answer("{" + TRANS_INFO + ",\"agreementList\":[" + agreement("Bank A", true) + ","
                + agreement("Bank B", false) + "," + agreement("Bank C", false) + "]}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(AgreementDialog.class, dialog.getClass());
        assertEquals("Bank B **** 1234", text(dialog, R.id.bankTextView));
        assertEquals("8.00", text(dialog, R.id.amountTextView));

        // When every card is under maintenance, the plain transaction dialog is shown.
        answer("{" + TRANS_INFO + ",\"agreementList\":[" + agreement("Bank A", true) + "]}");
        assertSame(TransInfoDialog.class, ShadowDialog.getLatestDialog().getClass());
    }

    @Test
    public void uniqueCardShowsItsNumberAndUniqueNameClearsIt() {
        // uniqueInfo is a JSON string inside the answer, like transInfo.
        String uniqueInfo = ",\"uniqueInfo\":\"{\\\"uniqueCardNo\\\":\\\"6222000011112222\\\","
                + "\\\"uniqueIDNo\\\":\\\"ID-9\\\",\\\"uniqueName\\\":\\\"Li\\\"}\"";
        // With isUniqueCard, the card number is both displayed and kept by the manager.
        answer("{" + TRANS_INFO + ",\"agreementList\":[],\"isUniqueCard\":true" + uniqueInfo + "}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(UniqueCardDialog.class, dialog.getClass());
        assertEquals("6222000011112222", text(dialog, R.id.cardNoTextView));
        assertEquals("6222000011112222", MerchantPayManager.getInstance().getUniqueInfo().uniqueCardNo);

        // With isUniqueName instead, the kept card number becomes "", the name stays, and no card
        // dialog appears.
        answer("{" + TRANS_INFO + ",\"agreementList\":[],\"isUniqueName\":true" + uniqueInfo + "}");
        assertEquals("", MerchantPayManager.getInstance().getUniqueInfo().uniqueCardNo);
        assertEquals("Li", MerchantPayManager.getInstance().getUniqueInfo().uniqueName);
        assertSame(TransInfoDialog.class, ShadowDialog.getLatestDialog().getClass());
    }

    @Test
    public void submitOrderFillsConfirmParamsAndPostsMobileInfo() throws Exception {
        SDPMainActivity activity = launch(order("M1", "12.5"));
        MerchantPayManager manager = MerchantPayManager.getInstance();

        // Confirm parameters are filled from the launched order; the key is userIp although the
        // order field is userIP, and exts is missing because it was never set.
        JSONObject confirm = manager.confirmParams.getPayComfirmReqParamsJson();
        assertEquals("M1", confirm.getString("merchantNo"));
        assertEquals("UTF-8", confirm.getString("charset"));
        assertEquals("20261215120000", confirm.getString("requestTime"));
        assertEquals("10.0.0.8", confirm.getString("userIp"));
        assertFalse(confirm.has("exts"));
        // The same parameters also come as key=value text.
        assertTrue(manager.confirmParams.getPayComfirmReqParam().contains("userIp=10.0.0.8"));
        // The list form, built with the activity, adds a mobileInfo entry.
        assertTrue(names(manager.confirmParams.getPayComfirmReqParaList(activity)).contains("mobileInfo"));

        // buildParams posts the order JSON; its mobileInfo pair holds device JSON whose
        // packageName, under Robolectric, is this SDK's package.
        List<BasicNameValuePair> post = manager.buildParams(manager.getOrderInfo().getOrderJson().toString());
        String mobileInfo = null;
        for (BasicNameValuePair pair : post) {
            if (pair.getName().equals("mobileInfo")) {
                mobileInfo = pair.getValue();
            }
        }
        assertEquals("com.zaltedex.sdpmerchantpaysdk", new JSONObject(mobileInfo).getString("packageName"));
        assertTrue(names(post).contains("merchantOrderNo"));
    }

    /**
     * Joins names with commas, so the contains checks on the result are substring checks.
     */
    private static String names(List<BasicNameValuePair> pairs) {
        StringBuilder names = new StringBuilder();
        for (BasicNameValuePair pair : pairs) {
            names.append(pair.getName()).append(',');
        }
        return names.toString();
    }
}
