/*
 * Holds the fields of a payment-confirmation request and renders them in three forms: a
 * JSONObject, a key=value string joined by '&', and a list of BasicNameValuePair that also carries
 * device info. All three go through getPayComfirmReqParamsJson, which first copies the non-blank
 * fields into the shared result map. Setters must therefore be called before any render.
 * getRequestParam stands apart and converts any caller-supplied map.
 */
package com.zaltedex.sdpmerchantpaysdk.vo;

import android.app.Activity;
import android.content.Context;

import com.zaltedex.sdpmerchantpaysdk.utils.MobileHelper;
import com.zaltedex.sdpmerchantpaysdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值请求参数
 */
public class SDPPayComfirmReqParams {
	private String merchantNo;//	商户号
	private String charset;//	字符编码
	private String requestTime;//	请求时间
	private String exts;//	扩展字段
	private String sessionToken;// sessionToken 标识
	private String validateCode; //短信验证码
	private String userIp;//用户ip
	private boolean isSign;
	private String bankCardType;//银行卡类型
	private String bankCode;//银行编码
	private String bankCardNo;//银行卡卡号

	/**
	 * Shared by every render and only ever written with put, so a key added by an earlier render
	 * is still present in later ones.
	 */
	private Map<String, String> result = new HashMap<String, String>();

	/**
	 * Blank fields, including whitespace-only ones, are left out; isSign is the only key written
	 * on every call, as "true" or "false".
	 */
	private void loadPayComfirmReqMapData(){
		if(!StringUtils.isEmpty(merchantNo)){
			result.put("merchantNo", merchantNo);
		}
		if(!StringUtils.isEmpty(charset)){
			result.put("charset", charset);
		}
		if(!StringUtils.isEmpty(requestTime)){
			result.put("requestTime", requestTime);
		}
		if(!StringUtils.isEmpty(exts)){
			result.put("exts", exts);
		}
		if(!StringUtils.isEmpty(sessionToken)){
			result.put("sessionToken", sessionToken);
		}
		if(!StringUtils.isEmpty(validateCode)){
			result.put("validateCode", validateCode);
		}
		if(!StringUtils.isEmpty(userIp)){
			result.put("userIp", userIp);
		}
		if(!StringUtils.isEmpty(bankCardType)){
			result.put("bankCardType", bankCardType);
		}
		if(!StringUtils.isEmpty(bankCode)){
			result.put("bankCode", bankCode);
		}
		if(!StringUtils.isEmpty(bankCardNo)){
			result.put("bankCardNo", bankCardNo);
		}
		if (isSign){
			result.put("isSign", "true");
		} else{
			result.put("isSign", "false");
		}
	}

	/**
	 * 获取JSONObject格式的充值请求参数
	 * @return
	 */
	public JSONObject getPayComfirmReqParamsJson(){
		loadPayComfirmReqMapData();
		return new JSONObject(result);
	}

	/**
	 * 获取String格式的充值请求参数
	 * @return
	 */
	public String getPayComfirmReqParam(){
		try {
			StringBuffer params = new StringBuffer();
			JSONObject json = getPayComfirmReqParamsJson();
			Iterator<String> it = json.keys();
			int i=0;
			while (it.hasNext()) {
				String key = it.next();
				// The last key gets no trailing '&', e.g. two keys give "a=1&b=2". Values are
				// appended without URL encoding, in the JSONObject iterator's order.
				if(i == json.length() - 1){
					params.append(key + "=" + json.getString(key));
				} else {
					params.append(key + "=" + json.getString(key) + "&");
				}
				i++;
			}
			return params.toString();
		} catch (JSONException e) {
			// sneakyThrow rethrows the JSONException itself without wrapping; the throw keyword is
			// only there to satisfy the compiler, because the call never returns.
			throw sneakyThrow(e);
		}
	}

	/**
	 * 获取List<BasicNameValuePair>格式的充值请求参数
	 * @return
	 */
	public List<BasicNameValuePair> getPayComfirmReqParaList(Context context){
		try {
			List<BasicNameValuePair> paramsList = new ArrayList<BasicNameValuePair>();
			JSONObject jsonObject = getPayComfirmReqParamsJson();
			// The Context is cast to Activity, so any other kind of Context fails here with
			// ClassCastException.
			MobileHelper mobileHelper = MobileHelper.getInstance((Activity) context);
			// mobileInfo is added only to this list form, as the string text of the device-info
			// JSON.
			jsonObject.put("mobileInfo", mobileHelper.getDeviceInfoJSON().toString());
			Iterator<String> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next();
				paramsList.add(new BasicNameValuePair(key, jsonObject.getString(key)));
			}
			return paramsList;
		} catch (JSONException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * 将Map参数转换为List<BasicNameValuePair>
	 * @param params
	 * @return
	 */
	public List<BasicNameValuePair> getRequestParam(Map<String, String> params) {
		// A null map gives null rather than an empty list; otherwise the list follows the map's
		// iteration order.
		if (params == null) {
			return null;
		}

		List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();

		for (String key : params.keySet()) {
			paramList.add(new BasicNameValuePair(key, params.get(key)));
		}

		return paramList;
	}


	public String getMerchantNo() {
		return merchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public String getExts() {
		return exts;
	}

	public void setExts(String exts) {
		this.exts = exts;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	public String getUserIp() {
		return userIp;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public boolean isSign() {
		return isSign;
	}

	public void setSign(boolean sign) {
		isSign = sign;
	}

	public String getBankCardType() {
		return bankCardType;
	}

	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	/**
	 * 不经包装直接重新抛出受检异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The generic cast is erased at runtime, so the checked exception escapes without callers
		// having to declare it.
		throw (T) thrown;
	}
}
