/*
 * Builds the in-car filter list from an array of FilterDef objects and keeps each filter's enabled
 * flag in step with a private SharedPreferences file named "filters". The constructor first loads
 * saved state through restoreFilterState. That call also stores the preferences handle in a static
 * field, which the listener methods later write through. It then inflates one checkbox row per
 * filter: ids 100 and 101 go into the high list with icons, and other ids below 100 except -1 and
 * -2 go into the low list. Each checkbox change is committed to preferences, copied onto its
 * FilterDef and followed by DataModel.modifiedFilters().
 */
package com.quavirel;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.quavirel.engine.datasets.FilterDef;
import com.quavirel.incar.InCarUtils;
import com.quavirel.widgets.RobotoTextView;

/**
 * Implements both checkbox and seek-bar listener interfaces; addFilterLayoutItem attaches this
 * instance to each checkbox it creates, so one object serves every row.
 */
public class FiltersLayoutInCar implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Root view that must contain both highFiltersListView and lowFiltersListView.
     */
    private View mFiltersListView;
    /**
     * The same FilterDef objects passed in; their enabled flags are changed in place rather than
     * copied.
     */
    private FilterDef[] mFilters;

    // Car filters
    private CheckBox carParkFilter, carStreetParkingFilter;

    /**
     * Height in centimetres, always 160 plus the slider progress, recomputed by setHeightLabel.
     */
    private int mTotalHeightInCms;
    private SeekBar mSliderHeight;
    private RobotoTextView mTxtHeight;
    private RobotoTextView mChkHeightLabel;
    private CheckBox mChkHeight;

    /**
     * Static, so it is shared by all instances and by restoreFilterState; it stays null until
     * restoreFilterState runs, and the listener methods depend on that call having happened first.
     */
    private static SharedPreferences mKeyValues = null;

    public FiltersLayoutInCar(View listView, FilterDef[] filters, Context context) {
        this.mFiltersListView = listView;
        mFilters = filters;
        // Runs before any row is built, so each checkbox starts from the saved state; it also sets
        // mKeyValues for the listeners.
        restoreFilterState(filters, context);

        ViewGroup highFiltersList = (ViewGroup) mFiltersListView.findViewById(R.id.highFiltersListView);
        ViewGroup lowFiltersList = (ViewGroup) mFiltersListView.findViewById(R.id.lowFiltersListView);
        LayoutInflater layoutInflater = LayoutInflater.from(mFiltersListView.getContext());

        // High priority filters

        // reset the layout
        highFiltersList.removeAllViews();
        int count = filters.length;

        FilterDef temp;
        // getFilter returns null when no filter has id 100; then no car-park row is added and
        // carParkFilter stays null.
        temp = getFilter(filters, 100);
        if (temp != null)
            carParkFilter = addFilterLayoutItem(highFiltersList, layoutInflater, temp, R.drawable.pin_carpark);

        temp = getFilter(filters, 101);
        if (temp != null)
            carStreetParkingFilter = addFilterLayoutItem(highFiltersList, layoutInflater, temp, R.drawable.pin_meter);

        // special handling for car filter enabling
        temp = getFilter(filters, 100);
        // When one car filter is off, the other's checkbox is disabled, so the user cannot switch
        // both off; onCheckedChanged keeps this rule as boxes change.
        if (temp != null && temp.isEnabled() == false && carStreetParkingFilter != null)
            carStreetParkingFilter.setEnabled(false);

        temp = getFilter(filters, 101);
        if (temp != null && temp.isEnabled() == false && carParkFilter != null)
            carParkFilter.setEnabled(false);

        // Low priority filters

        // reset the layout
        lowFiltersList.removeAllViews();

        for (int i=0; i<count; i++) {
            FilterDef currentFilterDef = filters[i];
            if (currentFilterDef != null) {
                // Only ids below 100 get a row here, and -1 and -2 are skipped; -2 is the height
                // filter, which is persisted as an int rather than a boolean.
                if (currentFilterDef.getId() < 100 && currentFilterDef.getId() != -1 && currentFilterDef.getId() != -2) {
                    addFilterLayoutItem(lowFiltersList, layoutInflater, currentFilterDef, -1);
                }
            }
        }

        // Both lists had all children replaced, so each is marked for a fresh layout pass.
        highFiltersList.forceLayout();
        lowFiltersList.forceLayout();
    }

    /**
     * Reads each filter's saved state from preferences keyed by the id as a string. Ids 100 and
     * 101 default to enabled, id -2 is enabled when a stored int other than -1 exists, and every
     * other id defaults to disabled. Always returns true.
     */
    static public boolean restoreFilterState(FilterDef[] filters, Context context) {

        mKeyValues = context.getSharedPreferences("filters", Context.MODE_PRIVATE);

        for (FilterDef filterDef : filters) {

            if (filterDef.getId() == 100)
                filterDef.setEnabled(mKeyValues.getBoolean(String.valueOf(filterDef.getId()), true));
            else if (filterDef.getId() == 101)
                filterDef.setEnabled(mKeyValues.getBoolean(String.valueOf(filterDef.getId()), true));
            else if (filterDef.getId() == -2) {
                // Example: with nothing saved this reads -1, so the height filter starts off; a
                // saved 180 turns it on.
                int filterValue = mKeyValues.getInt(String.valueOf(filterDef.getId()), -1);
                filterDef.setEnabled(filterValue == -1 ? false : true);
            } else
                filterDef.setEnabled(mKeyValues.getBoolean(String.valueOf(filterDef.getId()), false));
        }

        DataModel.modifiedFilters();
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Any exception is only passed to Logger.debug, including a tag that is not a FilterDef; a
        // failure before commit leaves preferences unchanged.
        try {
            FilterDef tag = (FilterDef) buttonView.getTag();

            // Checking or unchecking one car filter enables or disables the other's checkbox, so
            // at least one of the two stays on.
            if (tag.getId() == 100) {
                if (isChecked == false) {
                    carStreetParkingFilter.setEnabled(false);
                } else {
                    carStreetParkingFilter.setEnabled(true);
                }
            } else if (tag.getId() == 101) {
                if (isChecked == false) {
                    carParkFilter.setEnabled(false);
                } else {
                    carParkFilter.setEnabled(true);
                }
            }

            SharedPreferences.Editor editor = mKeyValues.edit();

            // For the height filter the stored int is both flag and value: progress 20 stores 180,
            // unchecking stores -1, and the slider is shown only while checked.
            if (tag.getId() == -2) {
                mSliderHeight.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                editor.putInt(String.valueOf(tag.getId()), isChecked ? 160 + (int)mSliderHeight.getProgress() : -1);

                setHeightLabel();
            } else {
                // Every other filter stores a plain boolean under its id.
                editor.putBoolean(String.valueOf(((FilterDef) buttonView.getTag()).getId()), isChecked);
            }

            // commit writes synchronously, so the preference is saved before the FilterDef is
            // updated and the model is told.
            editor.commit();

            ((FilterDef) buttonView.getTag()).setEnabled(isChecked);

            DataModel.modifiedFilters();
        } catch (Exception e) {
            Logger.debug("FilterTick: " + e);
        }
    }

    /**
     * Inflates one row, using the MySpin layout when MySpin is connected, binds it to the filter
     * and appends it to layout; icon -1 means no icon. Returns the row's checkbox, or null if
     * anything throws, which is why the constructor null-checks the car checkboxes.
     */
    private CheckBox addFilterLayoutItem(ViewGroup layout, LayoutInflater layoutInflater, FilterDef currentFilterDef, int icon) {
        try {
        View listItem;

        if (InCarUtils.isMySpinConnected())
            listItem = layoutInflater.inflate(R.layout.filters_list_item_incar_myspin, null);
        else
            listItem = layoutInflater.inflate(R.layout.filters_list_item_incar, null);

            if (icon != -1) {
                ImageView listImage = (ImageView)listItem.findViewById(R.id.filterIcon);
                listImage.setImageResource(icon);
                listImage.setVisibility(View.VISIBLE);
            }
        RobotoTextView listText = (RobotoTextView) listItem.findViewById(R.id.filterText);
        CheckBox checkBoxListItem = (CheckBox) listItem.findViewById(R.id.filterCheckBox);

            // The listener is cleared before setChecked so that restoring the saved state cannot
            // run onCheckedChanged and rewrite preferences.
            checkBoxListItem.setOnCheckedChangeListener(null);
            checkBoxListItem.setChecked(currentFilterDef.isEnabled());
            // The tag carries the FilterDef that onCheckedChanged reads back to find the id and
            // update the flag.
            checkBoxListItem.setTag(currentFilterDef);

        listText.setText(currentFilterDef.getLabel());

                // add a divider before every item except the first
                if (layout.getChildCount() > 0) {
                    Context context = layout.getContext();
                    View v = new View(context);
                    v.setBackgroundColor(ParkingApplication.getInstance().getResources().getColor(R.color.filters_divider_color));
                    // Full-width divider one pixel high.
                    v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    layout.addView(v);
                }

                layout.addView(listItem);

            // attach the listener after adding
            checkBoxListItem.setOnCheckedChangeListener(this);

            return checkBoxListItem;
        } catch (Exception e) {
            Logger.debug("addFilterLayoutItem: " + e);
            return null;
        }
    }

    /**
     * Linear search that skips null entries; if several filters share the id the last one wins,
     * and a null array or no match gives null.
     */
    private FilterDef getFilter(FilterDef[] filters, int id) {
        FilterDef result = null;
        if (filters != null) {
            for (FilterDef filterDef : filters) {
                if (filterDef != null) {
                    if (filterDef.getId() == id)
                        result = filterDef;
                }
            }
        }
        return result;
    }



    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Saves the height on each progress change under key "-2", e.g. progress 35 stores 195; it
     * does nothing while mTxtHeight is null.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mTxtHeight == null)
            return;

        setHeightLabel();

        SharedPreferences.Editor editor = mKeyValues.edit();
        editor.putInt(String.valueOf(-2), 160 + (int)progress);
        editor.commit();

        DataModel.modifiedFilters();
    }

    /**
     * Turns 160 + progress centimetres into a feet-and-inches plus metres label. Example: progress
     * 20 gives 180 cm, so 1 m with remainder 80, and 180 × 0.393701 = 70.87 inches truncated to
     * 70, i.e. 5 ft 10 in, shown as 5'10" (1.80m).
     */
    private void setHeightLabel() {
        mTotalHeightInCms = 160 + (int) mSliderHeight.getProgress();

        int heightCms = mTotalHeightInCms;

        int remainderCms = heightCms % 100;

        int heightMetres = heightCms / 100;

        double totalInches = heightCms * 0.393701;

        // The cast binds before %, so inches are truncated to a whole number before the feet
        // split.
        int remainderInches = (int) totalInches % 12;
        int heightFeet = (int) totalInches / 12 ;

        mTxtHeight.setText("" + heightFeet + "\'" + remainderInches + "\"" + " (" + heightMetres + "." + remainderCms + "m)");
    }
}
