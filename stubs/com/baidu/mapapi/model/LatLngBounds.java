/* Stand-in for the Baidu map SDK (the map renderer cannot be had here): written from the project's calls. */
package com.baidu.mapapi.model;

/** The box spanned by the included points; an empty builder gives a box that holds nothing. */
public final class LatLngBounds {
	/**
	 * Private here, unlike the Baidu SDK, whose LatLngBounds gives northeast and southwest as
	 * public fields.
	 */
	private final LatLng northeast;
	private final LatLng southwest;

	LatLngBounds(LatLng northeast, LatLng southwest) {
		this.northeast = northeast;
		this.southwest = southwest;
	}

	public boolean contains(LatLng p) {
		return p != null && p.latitude >= southwest.latitude && p.latitude <= northeast.latitude
				&& p.longitude >= southwest.longitude && p.longitude <= northeast.longitude;
	}

	public LatLng getCenter() {
		return new LatLng((northeast.latitude + southwest.latitude) / 2, (northeast.longitude + southwest.longitude) / 2);
	}

	public static final class Builder {
		private double n = -90, e = -180, s = 90, w = 180;

		public Builder include(LatLng p) {
			n = Math.max(n, p.latitude);
			s = Math.min(s, p.latitude);
			e = Math.max(e, p.longitude);
			w = Math.min(w, p.longitude);
			return this;
		}

		public LatLngBounds build() {
			return new LatLngBounds(new LatLng(n, e), new LatLng(s, w));
		}
	}
}
