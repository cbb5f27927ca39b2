/*
 * Contract for result fragments: each supplies a title and takes in every new ResultSet.
 */
package com.quavirel.fragments;

import androidx.fragment.app.Fragment;

import com.quavirel.engine.datasets.ResultSet;

abstract public class ResultsFragmentBase extends Fragment {
    public abstract String getTitle();
    public abstract void handleNewResults(ResultSet result);
}
