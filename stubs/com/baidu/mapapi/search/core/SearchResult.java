/* Stand-in for the Baidu map SDK (Baidu's geo services cannot be had here): written from the project's calls; answers come from gazetteer.json. */
package com.baidu.mapapi.search.core;

public class SearchResult {
	public ERRORNO error = ERRORNO.NO_ERROR;

	/**
	 * Holds only two of the Baidu SDK's error codes.
	 */
	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}
}
