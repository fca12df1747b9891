/* Stand-in for the Baidu map SDK (Baidu's geo services cannot be had here): written from the project's calls; answers come from gazetteer.json. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
