/*
 * Describes one item in a timed sale: picture, name, current and former price, stock counts, shop
 * and activity ids and names, delivery charge, start and end times, spec, distance, choice totals
 * and the server time. It only stores and returns values. No remaining count is derived from the
 * totals here, and no time is compared with serverTime. The prices are boxed Float values that may
 * be null, the three counts are int values that start at 0, and every other value stays a String.
 */
package com.evvetec.bean;

import java.io.Serializable;

/**
 * 限时抢购商品信息 类
 * 
 */
public class BuyintimeList implements Serializable {
	private static final long serialVersionUID = 1L;

	private String seckillPic;
	private String seckillCommodityName;
	/**
	 * Float rather than float, so an unset price reads as null, and unboxing it in arithmetic
	 * throws NullPointerException.
	 */
	private Float seckillNowPrice;
	private Float seckillOldPrice;
	/**
	 * Plain int counts default to 0, so a record whose counts were never set looks the same as one
	 * with zero stock.
	 */
	private int seckillTotal;
	private int seckillNum;
	/**
	 * Nothing here derives this from seckillTotal or seckillNum, so callers must set all three so
	 * that they agree.
	 */
	private int seckillRemainnum;
	private String seckillCid;
	private String seckillShopid;
	private String seckillShopname;
	private String seckillAid;
	private String seckillActivitiesName;
	/**
	 * The delivery charge, distance and the choose and select values stay Strings even when they
	 * hold numbers, so parsing them, and handling any failure, is up to the caller.
	 */
	private String seckillTransportcash;
	private String seckillStartTime;
	private String seckillEndTime;
	private String seckillSpec;
	private String seckillDistance;
	private String seckillChooseTotal;
	private String seckillSelectNum;
	/**
	 * Stored beside the start and end times; any countdown or comparison against it happens
	 * outside this class.
	 */
	private String serverTime;

	public String getSeckill_activities_name() {
		return seckillActivitiesName;
	}

	public String getSeckill_aid() {
		return seckillAid;
	}

	public String getSeckill_choose_total() {
		return seckillChooseTotal;
	}

	public String getSeckill_cid() {
		return seckillCid;
	}

	public String getSeckill_commodity_name() {
		return seckillCommodityName;
	}

	public String getSeckill_distance() {
		return seckillDistance;
	}

	public String getSeckill_end_time() {
		return seckillEndTime;
	}

	public Float getSeckill_now_price() {
		return seckillNowPrice;
	}

	public int getSeckill_num() {
		return seckillNum;
	}

	public Float getSeckill_old_price() {
		return seckillOldPrice;
	}

	public String getSeckill_pic() {
		return seckillPic;
	}

	public int getSeckill_remainnum() {
		return seckillRemainnum;
	}

	/**
	 * This name mixes camel case into otherwise underscore accessor names, so its property name is
	 * seckill_selectNum.
	 */
	public String getSeckill_selectNum() {
		return seckillSelectNum;
	}

	public String getSeckill_shopid() {
		return seckillShopid;
	}

	public String getSeckill_shopname() {
		return seckillShopname;
	}

	public String getSeckill_spec() {
		return seckillSpec;
	}

	public String getSeckill_start_time() {
		return seckillStartTime;
	}

	public int getSeckill_total() {
		return seckillTotal;
	}

	public String getSeckill_transportcash() {
		return seckillTransportcash;
	}

	public String getServer_time() {
		return serverTime;
	}

	public void setSeckill_activities_name(String seckillActivitiesName) {
		this.seckillActivitiesName = seckillActivitiesName;
	}

	public void setSeckill_aid(String seckillAid) {
		this.seckillAid = seckillAid;
	}

	public void setSeckill_choose_total(String seckillChooseTotal) {
		this.seckillChooseTotal = seckillChooseTotal;
	}

	public void setSeckill_cid(String seckillCid) {
		this.seckillCid = seckillCid;
	}

	public void setSeckill_commodity_name(String seckillCommodityName) {
		this.seckillCommodityName = seckillCommodityName;
	}

	public void setSeckill_distance(String seckillDistance) {
		this.seckillDistance = seckillDistance;
	}

	public void setSeckill_end_time(String seckillEndTime) {
		this.seckillEndTime = seckillEndTime;
	}

	public void setSeckill_now_price(Float seckillNowPrice) {
		this.seckillNowPrice = seckillNowPrice;
	}

	public void setSeckill_num(int seckillNum) {
		this.seckillNum = seckillNum;
	}

	public void setSeckill_old_price(Float seckillOldPrice) {
		this.seckillOldPrice = seckillOldPrice;
	}

	public void setSeckill_pic(String seckillPic) {
		this.seckillPic = seckillPic;
	}

	public void setSeckill_remainnum(int seckillRemainnum) {
		this.seckillRemainnum = seckillRemainnum;
	}

	public void setSeckill_selectNum(String seckillSelectNum) {
		this.seckillSelectNum = seckillSelectNum;
	}

	public void setSeckill_shopid(String seckillShopid) {
		this.seckillShopid = seckillShopid;
	}

	public void setSeckill_shopname(String seckillShopname) {
		this.seckillShopname = seckillShopname;
	}

	public void setSeckill_spec(String seckillSpec) {
		this.seckillSpec = seckillSpec;
	}

	public void setSeckill_start_time(String seckillStartTime) {
		this.seckillStartTime = seckillStartTime;
	}

	public void setSeckill_total(int seckillTotal) {
		this.seckillTotal = seckillTotal;
	}

	public void setSeckill_transportcash(String seckillTransportcash) {
		this.seckillTransportcash = seckillTransportcash;
	}

	public void setServer_time(String serverTime) {
		this.serverTime = serverTime;
	}

}
