/* Stand-in for the Baidu map SDK (Baidu's geo services cannot be had here): written from the project's calls; answers come from gazetteer.json. */
package com.baidu.mapapi.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;

import java.util.List;
import java.util.Scanner;

/** Not part of the SDK: the named places (coordinates and address parts) the geocoder and POI search answer from. */
public final class Gazetteer {
	public static final List<JSONObject> PLACES = JSON.parseObject(new Scanner(Gazetteer.class.getResourceAsStream("gazetteer.json"), "UTF-8")
			.useDelimiter("\\A").next()).getJSONArray("places").toJavaList(JSONObject.class);

	public static LatLng position(JSONObject place) {
		return new LatLng(place.getDoubleValue("lat"), place.getDoubleValue("lng"));
	}

	/** The place nearest to p within maxMetres, or null. */
	public static JSONObject nearest(LatLng p, double maxMetres) {
		JSONObject best = null;
		double bestDistance = maxMetres;
		for (JSONObject place : PLACES) {
			double dy = (place.getDoubleValue("lat") - p.latitude) * 111000;
			double dx = (place.getDoubleValue("lng") - p.longitude) * 111000 * Math.cos(Math.toRadians(p.latitude));
			double d = Math.sqrt(dx * dx + dy * dy);
			if (d <= bestDistance) {
				best = place;
				bestDistance = d;
			}
		}
		return best;
	}
}
