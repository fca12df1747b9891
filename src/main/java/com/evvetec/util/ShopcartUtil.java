/*
 * Keeps the cart as a JSON tree mapping shop id to commodity id to spec key to quantity, saved as
 * one preference string per user or under a guest name. Every public method first reloads the tree
 * through loadCart, so the stored string is the source of truth, and every change is written back
 * whole. One instance is made on first use and keeps the first Context it is given.
 */
package com.evvetec.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvetec.bean.ShopcartCommodity;

import java.io.Serializable;
import java.util.Set;

/**
 * 购物车处理
 *
 */
public class ShopcartUtil implements Serializable{

	private static final long serialVersionUID = 1L;

	private static ShopcartUtil instance = null;

	private Context context;
	
	/**
	 * Set to shopcart plus the user id, or to plain shopcart for a guest; it is recomputed on
	 * every load, so a login or logout switches carts.
	 */
	private String cartKey;

	private JSONObject cart;

	private void loadCart() {
		String username = CommonUtil.getPref(context, "userid");
		if(CommonUtil.isBlank(username)){
			cartKey = "shopcart";
		}else{
			cartKey = "shopcart"+username;
		}
		if (CommonUtil.isBlank(CommonUtil.getPref(context, cartKey))){
			cart = new JSONObject();
		}else{
			// Parsed fresh on each load, so an object returned earlier by getShopcart is detached
			// from later changes and edits to it are not saved.
			cart = JSONObject.parseObject(CommonUtil.getPref(context, cartKey));
		}
	}

	private ShopcartUtil(Context context) {
		super();
		this.context = context;
		loadCart();
	}

	private ShopcartUtil() {
		super();
	}

	public static synchronized ShopcartUtil getInstance(Context context) {
		if (instance == null) {
			instance = new ShopcartUtil(context);
		}
		return instance;
	}

	/**
	 * 获取商品购物数量
	 */
	public int getCartNumByCid(ShopcartCommodity cc) {
		String shopid = cc.getShopid();
		String cid = cc.getCid();
		loadCart();
		int num=0;
		JSONObject shopItem = cart.getJSONObject(shopid);
		if (shopItem != null) {
			JSONObject cmdty = shopItem.getJSONObject(cid);
			if (cmdty != null) {
				Set<String> keys = cmdty.keySet();
				for (String k : keys) {
					// Sums the quantities of every spec of the commodity, e.g. {k1:2,k2:3} gives
					// 5.
					num += cmdty.getInteger(k);
				}
			}
		}
		return num;
	}
	
	/**
	 * 获取商品购物数量，通过商品key
	 */
	public int getCartNumByKey(ShopcartCommodity cc) {
		String shopid = cc.getShopid();
		String cid = cc.getCid();
		String key = cc.getKey();
		loadCart();
		int num=0;
		JSONObject shopItem = cart.getJSONObject(shopid);
		if (shopItem != null) {
			JSONObject cmdty = shopItem.getJSONObject(cid);
			if (cmdty != null) {
				// A missing shop, commodity or key gives 0.
				if(cmdty.containsKey(key)){
					num=cmdty.getInteger(key);
				}
			}
		}
		return num;
	}

	/**
	 * 修改购物车商品数量
	 * @param cc
	 * @param num
	 */
	public void updateShopcartItemNum(ShopcartCommodity cc, int num) {
		String key = cc.getKey();
		String shopid = cc.getShopid();
		String cid = cc.getCid();
		loadCart();
		/* 构建商品  */
		JSONObject citem;
		JSONObject cmdty;
		if (cart.containsKey(shopid)) {//该店铺已存在某种，找出该种，以备修改或添加
			citem = cart.getJSONObject(shopid);
			if (citem.containsKey(cid)) {//购物车已存在该商品
				cmdty = citem.getJSONObject(cid);
			} else {//存在店铺，但不存在该商品
				cmdty = new JSONObject();
			}
		} else {//购物车不存在该店铺
			citem = new JSONObject();//不存在店铺
			cmdty = new JSONObject();
		}
		// The quantity is written even when it is zero so the tree gets linked first; the zero
		// branch below then removes the key, an emptied commodity and an emptied shop.
		cmdty.put(key, num);//添加商品
		citem.put(cc.getCid(), cmdty);//店铺加入商品
		cart.put(shopid, citem);
		/* 购物车里添加店铺item相关 */
		if (num == 0) {
			cmdty.remove(key);// 删除商品
			if (cmdty.size() == 0) {
				citem.remove(cc.getCid());
			}
			if (citem.size() > 0) {
				cart.put(shopid, citem);
			} else {// 删除该商店item
				cart.remove(shopid);
			}
		}
		CommonUtil.savePref(context, cartKey, JSON.toJSONString(cart));
	}

	/**
	 * 获取店铺购物总数,通过ShopcartCommodity
	 */
	public int getShopCartNumByShopid(ShopcartCommodity cc) {
		String shopid = cc.getShopid();
		loadCart();
		int num=0;
		JSONObject shopCart = cart.getJSONObject(shopid);
		if (shopCart != null) {
			Set<String> cmdts = shopCart.keySet();
			for (String cid : cmdts) {
				JSONObject cmdt = shopCart.getJSONObject(cid);
				Set<String> specs = cmdt.keySet();
				for(String spec: specs ) {
					// getIntValue returns 0 for a missing value.
					num+=cmdt.getIntValue(spec);
				}
			}
		}
		return num;
	}
	
	/**
	 * 获取某店铺订购的总数量
	 * @param shopId
	 */
	public int getShopCartNumByShopid(String shopId){
		// Same count as the ShopcartCommodity overload, by shop id alone.
		loadCart();
		int num=0;
		JSONObject shopCart = cart.getJSONObject(shopId);
		if (shopCart != null) {
			Set<String> cmdts = shopCart.keySet();
			for (String cid : cmdts) {
				JSONObject cmdt = shopCart.getJSONObject(cid);
				Set<String> specs = cmdt.keySet();
				for(String spec: specs ) {
					num+=cmdt.getIntValue(spec);
				}
			}
		}
		return num;
	}
	
	

	public JSONObject getShopItemByShopid(String shopid) {
		loadCart();
		// Null when the shop has no lines.
		return cart.getJSONObject(shopid);
	}
	
	public JSONObject getShopcart() {
		loadCart();
		return cart;
	}
	
	/** 
	 * 删除某一商店的商品
	 * @param shopid
	 */
	public void removeShopItem(String shopid) {
		loadCart();
		if (cart.containsKey(shopid)) {
			cart.remove(shopid);
		}
		// Saved even when the shop was absent, which rewrites an unchanged cart.
		CommonUtil.savePref(context, cartKey, JSON.toJSONString(cart));
	}
	
	/**
	 * 未登录的购物车跟随登录
	 * The guest cart's lines join the user's saved cart; a line in both keeps the guest cart's number.
	 */
	public void shopcartToUserShopcart() {
		// Reads the guest preference directly; when it is missing, parsing gives null and nothing
		// changes.
		JSONObject guestCart = JSONObject.parseObject(CommonUtil.getPref(context, "shopcart"));
		if (guestCart == null) {
			return;
		}
		loadCart();
		for (String shopid : guestCart.keySet()) {
			JSONObject citem = cart.getJSONObject(shopid);
			if (citem == null) {
				cart.put(shopid, guestCart.get(shopid));
				continue;
			}
			JSONObject guestItem = guestCart.getJSONObject(shopid);
			for (String cid : guestItem.keySet()) {
				if (citem.containsKey(cid)) {
					// putAll lets the guest quantity replace the user's for the same spec key,
					// e.g. user {k:1} with guest {k:3} ends as {k:3}.
					citem.getJSONObject(cid).putAll(guestItem.getJSONObject(cid));
				} else {
					citem.put(cid, guestItem.get(cid));
				}
			}
		}
		// Only the user's cart is saved; the guest preference stays as it was.
		CommonUtil.savePref(context, cartKey, JSON.toJSONString(cart));
	}

}
