/* Stand-in for the Baidu map SDK (Baidu's geo services cannot be had here): written from the project's calls; answers come from gazetteer.json. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public String name;
	public String address;
	public LatLng location;
}
