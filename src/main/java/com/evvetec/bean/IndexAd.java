/*
 * Holds one home-page advert: an id, link target, image address, link type and shop name, all
 * Strings stored without checks.
 */
package com.evvetec.bean;

import java.io.Serializable;

/**
 * 首页的广告信息 类
 * 
 */
public class IndexAd implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id; // 标识
	private String link; // 链接
	private String imageUrl; // 图片地址
	/**
	 * The link type is stored as given; how it affects the meaning of link is decided outside this
	 * class.
	 */
	private String linkType; // 链接类型
	private String shopname; // 商家名称

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLink() {
		return link;
	}

	public String getLink_type() {
		return linkType;
	}

	public String getShopname() {
		return shopname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setLink_type(String linkType) {
		this.linkType = linkType;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
}
