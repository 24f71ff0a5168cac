/*
 * Takes the order passed as a Serializable extra and hands it, with this activity, to
 * MerchantPayManager.submitOrder, which drives the rest of the payment.
 */
package com.zaltedex.sdpmerchantpaysdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.zaltedex.sdpmerchantpaysdk.MerchantPayManager;
import com.zaltedex.sdpmerchantpaysdk.vo.OrderInfo;

/**
 * 支付SDK入口：商户App以 extra "orderInfo" 传入订单启动本页面
 */
public class SDPMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra this is null and is passed on unchanged.
		OrderInfo order = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
		MerchantPayManager.getInstance().submitOrder(this, order);
	}

	@Override
	protected void onDestroy() {
		// Runs before super so the manager's dialogs are closed while the activity is still alive.
		MerchantPayManager.dismissAll();
		super.onDestroy();
	}
}
