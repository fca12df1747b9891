/* Stand-in for the Baidu map SDK (the map renderer cannot be had here): written from the project's calls. */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** The map's state as data: its overlays, status, info window and listeners (tests fire the listeners). */
public class BaiduMap {
	public final List<Overlay> overlays = new ArrayList<Overlay>();
	public MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
	public InfoWindow infoWindow;
	public OnMarkerClickListener markerClickListener;
	public OnMarkerDragListener markerDragListener;
	public OnMapLongClickListener mapLongClickListener;
	private final UiSettings uiSettings = new UiSettings();
	private final View view;

	BaiduMap(View view) {
		this.view = view;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	public void clear() {
		for (Overlay o : overlays) {
			o.map = null;
		}
		overlays.clear();
		infoWindow = null;
	}

	public Projection getProjection() {
		return new Projection(mapStatus, view.getWidth() / 2, view.getHeight() / 2);
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
	}

	/**
	 * Jumps to the new status at once, whereas Baidu's map animates to it.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		markerDragListener = listener;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		mapLongClickListener = listener;
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);

		void onMarkerDragStart(Marker marker);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}
}
