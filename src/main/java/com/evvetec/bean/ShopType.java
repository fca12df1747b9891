/*
 * Describes a shop category as a serializable bean of Strings: the type ID and name, its level,
 * who created it and when, and a parent type ID. It has no logic beyond accessors and a static
 * getter for the serialization version.
 */
package com.evvetec.bean;

import java.io.Serializable;

/**
 * 店铺类型的Bean
 */
public class ShopType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String typeid;// 类型ID
    private String typeName;// 类型名称
    /**
     * The level is text, so ordering by level needs parsing first.
     */
    private String typeLevel;//类型级别
    private String insertUser;//创建人
    private String insertTime;//创建时间
    /**
     * Holds a type ID as a String. Nothing here checks that it matches an existing type.
     */
    private String parentTypeid;//父类型ID

    /**
     * Always returns 1, the constant declared above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getInsertUser() {
        return insertUser;
    }

    public String getParentTypeid() {
        return parentTypeid;
    }

    public String getTypeLevel() {
        return typeLevel;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setInsertUser(String insertUser) {
        this.insertUser = insertUser;
    }

    public void setParentTypeid(String parentTypeid) {
        this.parentTypeid = parentTypeid;
    }

    public void setTypeLevel(String typeLevel) {
        this.typeLevel = typeLevel;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

}
