/*
 * Runs a merchant checkout. A shared singleton stores the submitted order, builds the pre-check
 * and confirm request parameters and the risk items from it, and then starts a background task
 * that posts the order, together with device info, to the payment endpoint. Back on the UI thread,
 * the task parses the transaction info and bank agreements, records the uniqueness flags, and
 * picks which dialog to show. On an error response or a parse failure it shows a toast and
 * finishes the host activity. submitOrder must run first, because it sets the context,
 * mobileHelper and orderInfo that the task and buildParams read.
 */
package com.zaltedex.sdpmerchantpaysdk;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zaltedex.sdpmerchantpaysdk.http.RequestService;
import com.zaltedex.sdpmerchantpaysdk.ui.SDPMainActivity;
import com.zaltedex.sdpmerchantpaysdk.utils.ConfigUtil;
import com.zaltedex.sdpmerchantpaysdk.utils.LogUtil;
import com.zaltedex.sdpmerchantpaysdk.utils.MobileHelper;
import com.zaltedex.sdpmerchantpaysdk.vo.OrderInfo;
import com.zaltedex.sdpmerchantpaysdk.vo.SDPPayAgreement;
import com.zaltedex.sdpmerchantpaysdk.vo.SDPPayComfirmReqParams;
import com.zaltedex.sdpmerchantpaysdk.vo.SDPPayPreCheckReqParams;
import com.zaltedex.sdpmerchantpaysdk.vo.SDPResponseResult;
import com.zaltedex.sdpmerchantpaysdk.vo.SDPRiskExtItems;
import com.zaltedex.sdpmerchantpaysdk.vo.SDPTransInfo;
import com.zaltedex.sdpmerchantpaysdk.vo.SDPUniqueInfo;
import com.zaltedex.sdpmerchantpaysdk.widget.AgreementDialog;
import com.zaltedex.sdpmerchantpaysdk.widget.ConfirmDialog;
import com.zaltedex.sdpmerchantpaysdk.widget.LoadingDialog;
import com.zaltedex.sdpmerchantpaysdk.widget.TransInfoDialog;
import com.zaltedex.sdpmerchantpaysdk.widget.UniqueCardDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 商家主类管理
 */
public final class MerchantPayManager {
	/**
	 * Created on the first getInstance call. dismissAll reads this field directly, so getInstance
	 * must have run before dismissAll is called.
	 */
	private static MerchantPayManager instance = null;
	private RequestService requestService;
	private String logTag = "SDPMerchantPay";

	/**
	 * Reset to an empty list by each submitOrder call, then replaced by the parsed list once a
	 * SUCCESS response arrives.
	 */
	public ArrayList<SDPPayAgreement> agreements;
	public SDPTransInfo transInfo;
	private SDPUniqueInfo uniqueInfo;

	// 预下单和确认支付参数
	public SDPPayPreCheckReqParams preCheckParams;
	/**
	 * Shares merchant number, charset, request time, exts and user IP with the pre-check params,
	 * but receives neither outMemberId nor the risk items.
	 */
	public SDPPayComfirmReqParams confirmParams;
	public SDPRiskExtItems riskExtItems;

	/**
	 * The dialog fields are kept so that dismissAll can close whichever ones are open; each is
	 * assigned only at the point where that dialog is shown.
	 */
	public TransInfoDialog transInfoDialog;
	public AgreementDialog agreementDialog;
	public UniqueCardDialog uniqueCardDialog;
	public ConfirmDialog confirmDialog;

	/**
	 * Must be an Activity: submitOrder casts it for MobileHelper, and the task casts it to
	 * SDPMainActivity so it can finish it.
	 */
	private Context context;

	private MobileHelper mobileHelper;

	private OrderInfo orderInfo;

	public final OrderInfo getOrderInfo() { return orderInfo; }

	public final SDPUniqueInfo getUniqueInfo() { return uniqueInfo; }

	/**
	 * Every caller shares one instance, so a second submitOrder call overwrites all order state
	 * left by the first.
	 */
	public static MerchantPayManager getInstance() {
		if (instance == null)
			instance = new MerchantPayManager();
		return instance;
	}

	/**
	 * A null order only shows a toast and sends no request. Otherwise every per-order object is
	 * recreated before the task starts, so values from an earlier order cannot carry over.
	 */
	public final void submitOrder(Context context, OrderInfo order) {
		if(order == null) {
			Toast.makeText(context, "订单信息不能为空", Toast.LENGTH_SHORT).show();
		}else {
			orderInfo = order;
			this.context = context;
		
			//初始化
			mobileHelper = MobileHelper.getInstance((Activity)this.context);
			agreements = new ArrayList<>();
			transInfo = new SDPTransInfo();
			uniqueInfo = new SDPUniqueInfo();
			preCheckParams = new SDPPayPreCheckReqParams();
			confirmParams = new SDPPayComfirmReqParams();
			riskExtItems = new SDPRiskExtItems();

			riskExtItems.setOutMemberId(orderInfo.getOutMemberId());
			riskExtItems.setOutMemberRegistTime(orderInfo.getOutMemberRegistTime());
			riskExtItems.setOutMemberRegistIP(orderInfo.getOutMemberRegistIP());
			riskExtItems.setOutMemberVerifyStatus(orderInfo.getOutMemberVerifyStatus());
			riskExtItems.setOutMemberName(orderInfo.getOutMemberName());
			riskExtItems.setOutMemberMobile(orderInfo.getOutMemberMobile());

			//封装预下单和确定下单需要的参数信息
			preCheckParams.setMerchantNo(orderInfo.getMerchantNo());
			preCheckParams.setCharset(orderInfo.getCharset());
			preCheckParams.setRequestTime(orderInfo.getRequestTime());
			preCheckParams.setExts(orderInfo.getExts());
			preCheckParams.setOutMemberId(orderInfo.getOutMemberId());
			preCheckParams.setUserIp(orderInfo.getUserIP());
			// The risk items travel inside the pre-check params as a JSON string.
			JSONObject riskExtObject = riskExtItems.getRiskExtItemsJson();
			preCheckParams.setRiskExtItems(riskExtObject.toString());

			confirmParams.setMerchantNo(orderInfo.getMerchantNo());
			confirmParams.setCharset(orderInfo.getCharset());
			confirmParams.setRequestTime(orderInfo.getRequestTime());
			confirmParams.setExts(orderInfo.getExts());
			confirmParams.setUserIp(orderInfo.getUserIP());
			// AsyncTask must be created and executed on the UI thread, so this method has to be
			// called from it; onPreExecute shows the loading dialog before the request runs.
			new SubmitOrderTask(context).execute();
		}
	}

	/**
	 * Adds the device info under "mobileInfo" as JSON text, then turns every top-level key into a
	 * form pair whose value is read with getString, so nested objects are sent as their JSON text.
	 * For example, {"amount":5} becomes amount="5" plus mobileInfo="{...}". Invalid order JSON
	 * throws JSONException.
	 */
	public final List<BasicNameValuePair> buildParams(String orderInfo) throws JSONException {
		List<BasicNameValuePair> params = new ArrayList<>();
		
		JSONObject jo = new JSONObject(orderInfo);
		JSONObject mobile = mobileHelper.getDeviceInfoJSON();
		jo.put("mobileInfo", mobile.toString());
		// 循环遍历
		for (Iterator<String> iterator = jo.keys(); iterator.hasNext();) {
			String key = iterator.next();
			String value = jo.getString(key);
			params.add(new BasicNameValuePair(key, value));
		}
		return params;
	}

	/**
	 * Fields are read in a fixed order, and a missing key throws a JSONException that is caught
	 * here. If "productName" is absent, amount through orderCreateTime are set, while productName
	 * and the fields after it keep their defaults.
	 */
	private static SDPTransInfo parseTransInfo(JSONObject jsonObject) {
		SDPTransInfo transInfo = new SDPTransInfo();

		try {
			transInfo.setAmount(jsonObject.getDouble("amount"));
			transInfo.setMerchantNo(jsonObject.getString("merchantNo"));
			transInfo.setMerchantOrderNo(jsonObject.getString("merchantOrderNo"));
			transInfo.setOrderCreateTime(jsonObject.getString("orderCreateTime"));
			transInfo.setProductName(jsonObject.getString("productName"));
			transInfo.setReturnCode(jsonObject.getString("returnCode"));
			transInfo.setReturnDetailCode(jsonObject.getString("returnDetailCode"));
			transInfo.setReturnMessage(jsonObject.getString("returnMessage"));
			transInfo.setSessionId(jsonObject.getString("sessionId"));
			transInfo.setSessionToken(jsonObject.getString("sessionToken"));
			transInfo.setSftOrderNo(jsonObject.getString("sftOrderNo"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return transInfo;
	}

	/**
	 * An empty array yields an empty list. An entry with a missing key stops the loop, so only the
	 * agreements before that entry are returned.
	 */
	private static ArrayList<SDPPayAgreement> parseAgreements(
			JSONArray jsonArray) {
		ArrayList<SDPPayAgreement> listAgreement = new ArrayList<SDPPayAgreement>();
		int count = jsonArray.length();
		JSONObject jsonObject = null;

		try {
			for (int i = 0; i < count; i++) {
				jsonObject = jsonArray.getJSONObject(i);

				SDPPayAgreement agreement = new SDPPayAgreement();
				agreement.setAgreementNo(jsonObject.getString("agreementNo"));
				agreement.setBankCardNoMark(jsonObject
						.getString("bankCardNoMark"));
				agreement.setBankCardType(jsonObject.getString("bankCardType"));
				agreement.setBankCode(jsonObject.getString("bankCode"));
				agreement.setBankName(jsonObject.getString("bankName"));
				agreement.setMainTain(jsonObject.getBoolean("mainTain"));
				agreement.setOutMemberId(jsonObject.getString("outMemberId"));
				agreement.setSignTime(jsonObject.getString("signTime"));

				listAgreement.add(agreement);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return listAgreement;
	}

	/**
	 * 
	 * 异步获取预下单信息
	 * 
	 */
	final class SubmitOrderTask extends
			AsyncTask<Object, Object, SDPResponseResult> {

		private Context context;
		private LoadingDialog loadingDialog;

		SubmitOrderTask(Context ctx) {
			context = ctx;
			// The dialog is built in the constructor so that onPreExecute can show it at once.
			loadingDialog = new LoadingDialog(context).create();
		}

		@Override
		protected void onPreExecute() {
			loadingDialog.show();
		}

		@Override
		protected final SDPResponseResult doInBackground(Object[] params) {
			// Runs off the UI thread. requestOrder catches network and JSON errors and returns a
			// result with empty data instead of throwing.
			return requestOrder();
		}

		@Override
		protected final void onProgressUpdate(Object[] progress) {
		}

		@Override
		protected void onPostExecute(SDPResponseResult result) {
			loadingDialog.dismiss();
			LogUtil.d("kyo", "onPostExecute responseResult: " + result);
			if (result != null) {
				try {
					// On failure requestOrder stores "", and new JSONObject("") throws
					// JSONException. That error lands in the catch below, which toasts a parse
					// error and finishes the activity.
					JSONObject jo = new JSONObject(result.getResultJsonData()
							.toString());
					LogUtil.d("kyo", "onPostExecute jo: " + jo);
					// A top-level returnCode marks a server-side error: its message is shown and
					// the activity is finished.
					if (jo.has("returnCode")) {
						String msg = jo.getString("message");
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
						((SDPMainActivity) context).finish();
					} else {
						String transInfo = jo.getString("transInfo");
						JSONObject transJO = new JSONObject(transInfo);
						String transInfoCode = transJO.getString("returnCode");
						// 返回信息正确，获取协议信息和金额信息
						if (transInfoCode.equals("SUCCESS")) {
							// 获取交易信息
							MerchantPayManager.this.transInfo = parseTransInfo(transJO);

							// 获取支付协议
							JSONArray agreementArray = jo
									.getJSONArray("agreementList");
							MerchantPayManager.this.agreements = parseAgreements(agreementArray);

							// Both flags default to false when the key is absent.
							boolean isUniqueCard = false;
							if (jo.has("isUniqueCard")) {
								isUniqueCard = jo.getBoolean("isUniqueCard");
							}

							boolean isUniqueName = false;
							if (jo.has("isUniqueName")) {
								isUniqueName = jo.getBoolean("isUniqueName");
							}

							uniqueInfo.isUniqueName = isUniqueName;
							uniqueInfo.isUniqueCard = isUniqueCard;
							// Counted after agreements has been replaced by the parsed list.
							int agrCount = agreements.size();
							// 如果需要进行卡的唯一性校验
							if (isUniqueCard) {
								String uniqueInfo = jo.getString("uniqueInfo");
								JSONObject uniqueJO = new JSONObject(
										uniqueInfo);
								MerchantPayManager.this.uniqueInfo.uniqueCardNo = uniqueJO
										.getString("uniqueCardNo");
								MerchantPayManager.this.uniqueInfo.uniqueIDNo = uniqueJO
										.getString("uniqueIDNo");
								MerchantPayManager.this.uniqueInfo.uniqueName = uniqueJO
										.getString("uniqueName");

								// 如果有绑卡列表，则提示绑卡列表，否则提示唯一卡
								if (agrCount > 0) {
									SDPPayAgreement agr = agreements.get(0);
									agreementDialog = new AgreementDialog(
											context)
											.bindAgreement(MerchantPayManager.this.transInfo, agr);
									agreementDialog
											.setCanceledOnTouchOutside(false);
									agreementDialog.show();
								} else {
									uniqueCardDialog = new UniqueCardDialog(
											context)
											.bindCardNo(MerchantPayManager.this.uniqueInfo.uniqueCardNo);
									uniqueCardDialog
											.setCanceledOnTouchOutside(false);
									uniqueCardDialog.setCancelable(false);
									uniqueCardDialog.show();
								}
							}
							// 如果不需要进行卡的唯一性校验
							else {
								// 如果需要进行户名的唯一性校验
								if (isUniqueName) {
									String uniqueInfo = jo
											.getString("uniqueInfo");
									JSONObject uniqueJO = new JSONObject(
											uniqueInfo);

									// A name-only check carries no card number, so the stale one
									// is cleared.
									MerchantPayManager.this.uniqueInfo.uniqueCardNo = "";
									MerchantPayManager.this.uniqueInfo.uniqueIDNo = uniqueJO
											.getString("uniqueIDNo");
									MerchantPayManager.this.uniqueInfo.uniqueName = uniqueJO
											.getString("uniqueName");
								}
								// Picks the first agreement whose mainTain is false. If every
								// agreement is under maintenance, the loop leaves agr at the last
								// one, the check below sees true, and the transaction dialog is
								// shown instead. For example, [true,false,true] shows index 1,
								// while [true,true] shows the transaction info.
								SDPPayAgreement agr = null;
								if (agrCount > 0) {
									int i = 0;

									for (i = 0; i < agrCount; i++) {
										agr = agreements.get(i);
										// 取第一个 mainTain 为 false 的协议
										if (!agr.isMainTain()) {
											break;
										}
									}

									if (!agr.isMainTain()) {
										agreementDialog = new AgreementDialog(
												context)
												.bindAgreement(MerchantPayManager.this.transInfo, agr);
										agreementDialog
												.setCanceledOnTouchOutside(false);
										agreementDialog.show();
									} else {
										transInfoDialog = new TransInfoDialog(
												context)
												.bindTransInfo(MerchantPayManager.this.transInfo);
										transInfoDialog
												.setCanceledOnTouchOutside(false);
										transInfoDialog.show();
									}
								} else {
									transInfoDialog = new TransInfoDialog(
											context).bindTransInfo(MerchantPayManager.this.transInfo);
									transInfoDialog
											.setCanceledOnTouchOutside(false);
									transInfoDialog.show();
								}

							}
						} else {
							String msg = transJO.getString("returnMessage");
							Toast.makeText(context, msg, Toast.LENGTH_SHORT)
									.show();
							((SDPMainActivity) context).finish();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "数据解析异常。", Toast.LENGTH_SHORT).show();
					((SDPMainActivity) context).finish();
				}
			} else {
				Toast.makeText(context, "返回数据为空，请重试。", Toast.LENGTH_SHORT).show();
				((SDPMainActivity) context).finish();
			}
		}

		/**
		 * Posts the flattened order params to the base URL plus the express path.
		 * ClientProtocolException is a subclass of IOException, so it must be caught first to keep
		 * its own message; every failure leaves empty data for onPostExecute to reject.
		 */
		private SDPResponseResult requestOrder() {
			LogUtil.d(logTag, "receiptOrder,start----->>>\n");
			String payUrl = ConfigUtil.getBaseUrl() + "expressSmc.htm?page=mobile";
			LogUtil.d(logTag, "receipt order payUrl=" + payUrl + " \n");
			String orderInfo = MerchantPayManager.this.orderInfo.getOrderJson().toString();
			LogUtil.d(logTag, "orderInfo=" + orderInfo);
			SDPResponseResult responseResult = new SDPResponseResult();
			try {
				// 获取订单参数
				List<BasicNameValuePair> orderPara = buildParams(orderInfo);
				LogUtil.d(logTag, "orderPara=" + orderPara + "\n");
				// 快捷下单接口
				Object jsonData = requestService.request(payUrl, orderPara);
				responseResult.setMsg("创建订单成功");
				responseResult.setResultJsonData(jsonData);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				responseResult.setMsg("客户端异常，请重试。");
				responseResult.setResultJsonData("");
				LogUtil.d(logTag, "ClientProtocol Exception. \n");
			} catch (IOException e) {
				e.printStackTrace();
				responseResult.setMsg("创建订单失败，请重试。");
				responseResult.setResultJsonData("");
				LogUtil.d(logTag, "IO Exception. \n");
			} catch (JSONException e) {
				e.printStackTrace();
				responseResult.setMsg("创建订单失败，请重试。");
				responseResult.setResultJsonData("");
				LogUtil.d(logTag, "JSON Exception. \n");
			} finally {
				LogUtil.d(logTag, "<<<----------SubmitOrder,end \n");
			}
			return responseResult;
		}
	}

	/**
	 * Closes every dialog field that has been set.
	 */
	public static void dismissAll() {
		if(instance.uniqueCardDialog != null)
			instance.uniqueCardDialog.dismiss();

		if(instance.confirmDialog != null)
			instance.confirmDialog.dismiss();

		if(instance.agreementDialog != null)
			instance.agreementDialog.dismiss();

		if(instance.transInfoDialog != null)
			instance.transInfoDialog.dismiss();
	}

	/**
	 * Fetches the shared request service once, for all requests made through this instance.
	 */
	private MerchantPayManager() {
		requestService = RequestService.getInstance();
	}
}
