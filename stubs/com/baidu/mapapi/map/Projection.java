/* Stand-in for the Baidu map SDK (the map renderer cannot be had here): written from the project's calls. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** A plain linear mapping around the map's target, 256 * 2^zoom pixels for 360 degrees. */
public final class Projection {
	private final MapStatus status;
	private final int cx, cy;
	private final double scale;

	Projection(MapStatus status, int cx, int cy) {
		this.status = status;
		this.cx = cx;
		this.cy = cy;
		scale = 256 * Math.pow(2, status.zoom) / 360;
	}

	/**
	 * Latitude scales like longitude here, unlike Baidu's Mercator-based projection.
	 */
	public Point toScreenLocation(LatLng p) {
		return new Point((int) Math.round(cx + (p.longitude - status.target.longitude) * scale),
				(int) Math.round(cy - (p.latitude - status.target.latitude) * scale));
	}

	public LatLng fromScreenLocation(Point p) {
		return new LatLng(status.target.latitude - (p.y - cy) / scale, status.target.longitude + (p.x - cx) / scale);
	}
}
