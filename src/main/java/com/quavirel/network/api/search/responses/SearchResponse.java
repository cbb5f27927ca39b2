/*
 * Result of a search or space lookup, read through getters: spaces, zones, string references,
 * filters, and the map centre and zoom.
 */
package com.quavirel.network.api.search.responses;

import com.quavirel.engine.datasets.FilterDef;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.StringRefs;
import com.quavirel.engine.datasets.Zones;

public class SearchResponse {
	private MapSpace[] spaces;
	private Zones zones;
	private StringRefs stringrefs;
	private FilterDef[] filters;

	private double maplat = 0.0;
	private double maplng = 0.0;
	private int mapzoom = 0;

	public FilterDef[] getFilters() {
		return filters;
	}

	/**
	 * Scales degrees to integer microdegrees by truncation, so 1.25 gives 1250000 and any fraction
	 * below a microdegree is dropped toward zero.
	 */
	public int getMapLatE6() {
		return (int) (maplat * 1E6);
	}

	public int getMaplngE6() {
		return (int) (maplng * 1E6);
	}

	public int getMapZoom() {
		return mapzoom;
	}

	public MapSpace[] getSpaces() {
		return spaces;
	}

	public StringRefs getStringRefs() {
		return stringrefs;
	}

	public Zones getZones() {
		return zones;
	}
}
