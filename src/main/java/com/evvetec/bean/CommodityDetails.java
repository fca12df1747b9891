/*
 * Describes one spec of an item: its name, id, sale price and original price, plus a nested list
 * of second-level specs of the same type. The prices are Strings stored without parsing.
 */
package com.evvetec.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详细信息
 * 
 */
public class CommodityDetails implements Serializable {
	private static final long serialVersionUID = 1L;

	private String specName;
	private String specId;
	private String salePrice;
	private String originalPrice;
	/**
	 * Starts as an empty list, so the getter returns a non-null list unless a setter later passes
	 * null; nested entries may hold lists of their own.
	 */
	private List<CommodityDetails> specList2 = new ArrayList<CommodityDetails>();

	public String getOriginalPrice() {
		return originalPrice;
	}

	public String getSalePrice() {
		return salePrice;
	}

	public String getSpecId() {
		return specId;
	}

	public List<CommodityDetails> getSpecList2() {
		return specList2;
	}

	public String getSpecName() {
		return specName;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public void setSpecId(String specId) {
		this.specId = specId;
	}

	public void setSpecList2(List<CommodityDetails> specList2) {
		this.specList2 = specList2;
	}

	public void setSpecName(String specName) {
		this.specName = specName;
	}

}
