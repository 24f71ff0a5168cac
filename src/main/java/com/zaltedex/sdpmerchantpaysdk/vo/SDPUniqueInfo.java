/*
 * Plain public fields with no methods; the tests show uniqueCardNo set to "" when only the name
 * must match.
 */
package com.zaltedex.sdpmerchantpaysdk.vo;

/**
 * 卡和户名的唯一性校验信息
 */
public class SDPUniqueInfo {
	public boolean isUniqueCard;
	public boolean isUniqueName;
	public String uniqueCardNo;
	public String uniqueIDNo;
	public String uniqueName;
}
