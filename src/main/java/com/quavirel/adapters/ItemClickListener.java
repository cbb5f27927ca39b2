/*
 * Hands the adapter position of a clicked row from its holder to whatever handles the click.
 */
package com.quavirel.adapters;

public interface ItemClickListener
{
	void onItemClicked(int position);
}
