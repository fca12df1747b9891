/*
 * Groups the cart contents for one shop: the shop's ID, name and total, plus a map from menu ID to
 * CartItem. updateCartNum creates or updates the entry for a menu ID, and getCartItemNum reads the
 * count back, giving 0 when there is no entry.
 */
package com.evvetec.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 购物车的Item，包含shopId和shopName，和这家餐厅所对应的cartItem
 */
public class ShopItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String shopid;// 商家ID
	private String shopname;// 商家名称
	/**
	 * Starts as an empty HashMap, so the two count methods work before setCartItems is called. As
	 * a HashMap it also accepts a null menu ID as a key.
	 */
	private Map<String, CartItem> cartItems = new HashMap<String, CartItem>();

	private String shopTotal;//账单总计

	/**
	 * For example, after updateCartNum("m1", 3) this returns 3 for "m1" and 0 for an ID never
	 * added. It throws NullPointerException if setCartItems(null) was called.
	 */
	public int getCartItemNum(String menuId) {
		CartItem cartItem = cartItems.get(menuId);
		return cartItem != null ? cartItem.getCartNum() : 0;
	}

	public Map<String, CartItem> getCartItems() {
		return cartItems;
	}

	public String getShop_total() {
		return shopTotal;
	}

	public String getShopid() {
		return shopid;
	}

	public String getShopname() {
		return shopname;
	}

	public void setCartItems(Map<String, CartItem> cartItems) {
		this.cartItems = cartItems;
	}

	public void setShop_total(String shop_total) {
		this.shopTotal = shop_total;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	/**
	 * Reuses the existing CartItem, or creates a new one that gets only its count set. Setting the
	 * count to 0 keeps the entry with count 0 rather than removing it.
	 */
	public void updateCartNum(String menuId, int menuNum) {
		CartItem cartItem;
		if (cartItems.containsKey(menuId)) {
			cartItem = cartItems.get(menuId);
		} else {
			cartItem = new CartItem();
		}
		cartItem.setCartNum(menuNum);
		cartItems.put(menuId, cartItem);
	}

}
