/*
 * Models a product category with its id, parent id, name, kind and level, and holds the items that
 * belong to it. Equality and hashing depend on typeId alone.
 */
package com.evvetec.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品/商品类型实体类
 * 
 * 
 */
public class CommodityType implements Serializable {
	private static final long serialVersionUID = 1L;

	private String typeId; // 商品类别id
	private String parentTypeid; // 商品的父类型id
	private String typeName; // 商品类别名称
	private String type; // 商品类别的类型
	private String typeLevel; // 此商品类别的第几级

	/**
	 * Starts empty so items can be added at once; setComlist replaces the whole list object.
	 */
	private List<Commodity> comlist = new ArrayList<Commodity>();

	/**
	 * Two categories are equal when their typeId values match, whatever their names or items.
	 * typeId must be non-null, and the argument is cast to CommodityType without a check.
	 */
	@Override
	public boolean equals(Object o) {
		CommodityType commodityType = (CommodityType) o;
		return this.typeId.equals(commodityType.getTypeId());
	}

	public List<Commodity> getComlist() {
		return comlist;
	}

	public String getParentTypeid() {
		return parentTypeid;
	}

	public String getType() {
		return type;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getTypeLevel() {
		return typeLevel;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * Consistent with equals; typeId must not change while the object is held in a hash set or
	 * map.
	 */
	@Override
	public int hashCode() {
		return typeId.hashCode();
	}

	public void setComlist(List<Commodity> comlist) {
		this.comlist = comlist;
	}

	public void setParentTypeid(String parentTypeid) {
		this.parentTypeid = parentTypeid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setTypeLevel(String typeLevel) {
		this.typeLevel = typeLevel;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
