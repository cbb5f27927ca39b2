package com.android;

/**
 * One sort option: its display text and its fixed sort id (0 distance, 1 price, 2 availability,
 * 3 rating, 4 name).
 */
public class SortItem
{
	public String DisplayName;
	public int SortIndex;
	public boolean isDisabled;

	public SortItem(String displayName, int sortIndex)
	{
		this(displayName, sortIndex, false);
	}

	public SortItem(String displayName, int sortIndex, boolean isDisabled)
	{
		DisplayName = displayName;
		SortIndex = sortIndex;
		this.isDisabled = isDisabled;
	}

	@Override
	public String toString()
	{
		return DisplayName;
	}
}
