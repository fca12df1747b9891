/* Stand-in for the Baidu map SDK (the map renderer cannot be had here): written from the project's calls. */
package com.baidu.mapapi.map;

/** An icon as the id of its drawable; nothing is decoded, so nothing needs a Context. */
public final class BitmapDescriptor {
	final int resourceId;
	boolean recycled;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	/**
	 * Only marks the descriptor here; Baidu's recycle frees the bitmap.
	 */
	public void recycle() {
		recycled = true;
	}
}
