/*
 * Holds the Alipay merchant settings as static string constants: partner ID, seller account,
 * Alipay's RSA public key and the merchant RSA private key used for payment signing.
 */
package com.zenvevio.course.am.pay.alipay;

public class PartnerConfig {

	// 合作商户ID。用签约支付宝账号登录ms.alipay.com后，在账户信息页面获取。
	public static final String PARTNER = "YOUR_PARTNER_ID";
	
	public static final String SELLER = "seller@shop.example";

	// 支付宝的公钥，无需修改该值
	public static final String RSA_ALIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC"
			+ "nxj/9qwVfgoUh/y2W89L6BkRAFlj"
			+ "hNhgPdyPuBV64bfQNN1PjbCzkIM6qRd"
			+ "KBoLPXmKKMiFYnkd6rAoprih3/PrQEB"
			+ "/VsW8OoM8fxn67UDYuyBTqA23MML9q1"
			+ "+ilIZwBC2AQ2UBVOrFXfFl75p6/B5Ks"
			+ "iNG9zpgmLCUYuLkxpLQIDAQAB" ;

	// 商户（RSA）私钥
	public static final String RSA_PRIVATE = "";

}
