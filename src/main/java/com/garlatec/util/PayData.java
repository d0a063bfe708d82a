/*
 * Holds one item's pricing as public, non-final strings set by the constructor, so any holder can
 * change them later; PayBaseData_v2Test shows a shared object whose itemId is rewritten on lookup.
 */
package com.garlatec.util;

/**
 * 一个商品的计费信息：价格（元）及各运营商的计费代码
 */
public class PayData {
	public String itemId;
	/**
	 * The price in yuan as text, such as "15"; yuan2fen turns "5" into 500 fen.
	 */
	public String money;
	public String codeId;
	/** 移动计费代码 */
	public String payCodeCmcc;
	/** 联通计费代码 */
	public String payCodeUnicom;
	/** 电信计费代码（toolsAlias） */
	public String payCodeTel;

	public PayData(String itemId, String money, String name, String codeId, String payCodeCmcc,
			String payCodeUnicom, String payCodeTel) {
		this.itemId = itemId;
		this.money = money;
		this.codeId = codeId;
		this.payCodeCmcc = payCodeCmcc;
		this.payCodeUnicom = payCodeUnicom;
		this.payCodeTel = payCodeTel;
	}
}
