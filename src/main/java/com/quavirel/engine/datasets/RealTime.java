package com.quavirel.engine.datasets;

/**
 * Real-time availability for a space. The indicator is part of the large marker cache key in
 * MapSpace.
 */
public class RealTime
{
    private int avail;
    private String indicator;
    private Chart[] charts;
    private int state;

    private boolean nonpremium = false;

    public boolean isNonpremium() {
        return nonpremium;
    }

    public int getAvail() {
        return avail;
    }

    public String getIndicator() {
        return indicator;
    }

    /**
     *
     * @return url of graph for today
     */
    public String getChartTodayUrl()
    {
        //Return null if no data
        if (charts == null || charts.length < 2)
            return null;
        // Both chart getters need at least two charts, so a single chart gives null for today as
        // well.
        return charts[0].getUrl();
    }

    /**
     *
     * @return url of graph for last week
     */
    public String getChartLastWeekUrl()
    {
        //Return null if no data
        if (charts == null || charts.length < 2)
            return null;
        return charts[1].getUrl();
    }

    public int getState()
    {
        return state;
    }
}
