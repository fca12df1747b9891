/* Stand-in for the Baidu map SDK (the map renderer cannot be had here): written from the project's calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker as data, copied from its options when it was added. */
public final class Marker extends Overlay {
	private LatLng position;
	private final String title;
	private final boolean visible;
	final int zIndex;
	final BitmapDescriptor icon;
	boolean draggable;

	Marker(MarkerOptions o) {
		position = o.position;
		title = o.title;
		visible = o.visible;
		zIndex = o.zIndex;
		icon = o.icon;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public String getTitle() {
		return title;
	}

	public boolean isVisible() {
		return visible;
	}
}
