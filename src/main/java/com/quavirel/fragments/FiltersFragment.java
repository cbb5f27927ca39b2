/*
 * Builds the filter panel from the current result set's filter definitions, saves each change to
 * the "filters" SharedPreferences and tells DataModel that filters changed. Ids 100, 101 and 103
 * become icon rows in the types container, an id of -1 becomes a blank-icon row after them, and
 * other ids below 100 (except -1 and -2) go to the features container. Id -2 drives a separate
 * height checkbox and slider. Every checkbox uses this fragment as its listener, so
 * onCheckedChanged does the saving. A shared resetting flag makes the reset button notify
 * DataModel once instead of once per changed box.
 */
package com.quavirel.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavirel.DataModel;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.engine.datasets.FilterDef;
import com.quavirel.widgets.RobotoTextView;

import java.util.Arrays;
import java.util.HashSet;

public class FiltersFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
  private Context mContext;
  private View mView;
  private FilterDef[] mFilters;
  private TextView mTxtHeight;
  private SeekBar mSliderHeight;
  private CheckBox mChkHeight;
  /**
   * The "filters" preferences file, keyed by the filter id as a string: a boolean per filter, and
   * an int height in cm for id -2, or -1 when that filter is off.
   */
  private SharedPreferences mKeyValues;
  private int mTotalHeightInCms;
  /**
   * Slider progress last loaded or saved, kept as an offset from 160 cm; the touch listener
   * compares against it so an unchanged drag writes nothing.
   */
  private int mHeightSliderValue;
  private boolean mResetFilters;
  /**
   * The lock is static, so every instance of this fragment shares it, while each instance keeps
   * its own flag.
   */
  private final static Object mResetFiltersLock = new Object();
  /**
   * Evaluated once, when the class loads, from the application's locale country; gb, us and ca get
   * feet and inches beside the metre value.
   */
  private final static boolean sImperial = new HashSet<String>(Arrays.asList("gb", "us", "ca")).contains(ParkingApplication.getAppContext().getResources().getConfiguration().locale.getCountry().toLowerCase());
  /**
   * These three stay null when their filter id is missing or inflating the row fails.
   */
  private CheckBox carParkFilter;
  private CheckBox carStreetParkingFilter;
  private CheckBox privateDriveFilter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.nav_filters, container, false);
    mContext = mView.getContext();
    Logger.debug("Filters Fragment Created");
    // Runs inside onCreateView, so mView and mContext are set before any setup uses them.
    initialise();
    return mView;
  }

  public void initialise() {
    // With no result set yet, nothing is built and the inflated layout stays empty.
    if (DataModel.getResultSet() == null) {
      return;
    }
    Logger.debug("Initialising Filters Fragment");
    mFilters = DataModel.getResultSet().mFilters;
    setupFilterControls();
  }

  public void setupFilterControls() {
    if (mFilters == null) {
      return;
    }
    mKeyValues = mContext.getSharedPreferences("filters", android.content.Context.MODE_PRIVATE);
    ViewGroup containerTypes = (ViewGroup)mView.findViewById(R.id.filterTypesContainer);
    ViewGroup containerFeatures = (ViewGroup)mView.findViewById(R.id.filterFeaturesContainer);
    LayoutInflater inflater = LayoutInflater.from(mView.getContext());

    // Both containers are cleared before rows are added, so running this method again rebuilds the
    // rows instead of adding duplicates.
    containerTypes.removeAllViews();
    FilterDef obj;

    int cnt = mFilters.length;

    View btnResetFilters = mView.findViewById(R.id.btn_resetfilters);
    btnResetFilters.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Each setChecked below calls onCheckedChanged only when the state really changes; the
        // flag stops those calls from notifying DataModel, so DataModel.modifiedFilters runs once
        // at the end.
        setResetting(true);
        // Filters 100, 101 and 103 are checked; any other filter with a control, including the
        // height checkbox, is unchecked, which hides the slider and stores -1.
        for (FilterDef f : mFilters){
          if(f.getId() == 100){
            f.getFilterControl().setChecked(true);
          }else if(f.getId() == 103){
            f.getFilterControl().setChecked(true);
          }else if(f.getId() == 101){
            f.getFilterControl().setChecked(true);
          }else if(f.getFilterControl() != null){
            f.getFilterControl().setChecked(false);
          }
        }
        setResetting(false);
        DataModel.modifiedFilters();
      }
    });

    // Car Park
    obj = getFilter(mFilters,100);
    if (obj != null) {
      carParkFilter=addFilterLayoutItem(containerTypes, inflater, obj, R.drawable.marker_cp_orange_selected);
    }
    // Street Parking
    obj = getFilter(mFilters,101);
    if (obj != null) {
      carStreetParkingFilter=addFilterLayoutItem(containerTypes, inflater, obj, R.drawable.marker_st_orange_selected);
    }
    // Private Drive
    obj = getFilter(mFilters,103);
    if (obj != null) {
      privateDriveFilter=addFilterLayoutItem(containerTypes, inflater, obj, R.drawable.marker_pv_orange_selected);
    }
    // When one of the three type filters is off and exactly one of the other two is checked, that
    // last checked box is disabled so it cannot be unchecked. Example: 100 off, 101 on, 103 off
    // disables the 101 box.
    if (getFilter(mFilters,100)!=null&&!getFilter(mFilters,100).isEnabled()) {
      if (!carStreetParkingFilter.isChecked()&&privateDriveFilter.isChecked()) {
        privateDriveFilter.setEnabled(false);
      } else if (carStreetParkingFilter.isChecked()&&!privateDriveFilter.isChecked()) {
        carStreetParkingFilter.setEnabled(false);
      }
    }
    if (getFilter(mFilters,101)!=null&&!getFilter(mFilters,101).isEnabled()) {
      if (!carParkFilter.isChecked()&&privateDriveFilter.isChecked()) {
        privateDriveFilter.setEnabled(false);
      } else if (carParkFilter.isChecked()&&!privateDriveFilter.isChecked()) {
        carParkFilter.setEnabled(false);
      }
    }
    if (getFilter(mFilters,103)!=null&&!getFilter(mFilters,103).isEnabled()) {
      if (!carParkFilter.isChecked()&&carStreetParkingFilter.isChecked()) {
        carStreetParkingFilter.setEnabled(false);
      } else if (carParkFilter.isChecked()&&!carStreetParkingFilter.isChecked()) {
        carParkFilter.setEnabled(false);
      }
    }

    // Empty line
    obj = getFilter(mFilters, -1);
    if (obj != null) addFilterLayoutItem(containerTypes, inflater, obj, R.drawable.empty_rect);

    containerFeatures.removeAllViews();

    for(int i = 0; i < cnt; i++) {
      obj = mFilters[i];

      // Ids of 100 and above are type rows, and -1 and -2 are handled apart, so only the remaining
      // ids below 100 are listed as features, in array order.
      if (obj != null && obj.getId() < 100 && obj.getId() != -1 && obj.getId() != -2) {
        addFilterLayoutItem(containerFeatures, inflater, obj, -1);
      }
    }
    containerTypes.forceLayout();
    containerFeatures.forceLayout();
    // Called after the rows are built; it may notify DataModel when the height filter is enabled.
    setupHeightFilter();
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    try {
      // The checkbox tag holds the filter id set in addFilterLayoutItem or setupHeightFilter; the
      // filter is looked up again in the current result set by that id.
      FilterDef obj = DataModel.getResultSet().getFilter(Integer.parseInt(buttonView.getTag().toString()));
      // Unchecking a type filter applies the same lock-out as setupFilterControls; checking it
      // re-enables the other two, since two boxes are then free to change.
      if(obj.getId()==100){
        if (!isChecked) {
          if (!privateDriveFilter.isChecked()&&carStreetParkingFilter.isChecked()) {
            carStreetParkingFilter.setEnabled(false);
          } else if (privateDriveFilter.isChecked()&&!carStreetParkingFilter.isChecked()) {
            privateDriveFilter.setEnabled(false);
          }
        } else {
          carStreetParkingFilter.setEnabled(true);
          privateDriveFilter.setEnabled(true);
        }
      } else if (obj.getId()==101) {
        if (!isChecked) {
          if (!carParkFilter.isChecked()&&privateDriveFilter.isChecked()) {
            privateDriveFilter.setEnabled(false);
          } else if (carParkFilter.isChecked()&&!privateDriveFilter.isChecked()) {
            carParkFilter.setEnabled(false);
          }
        } else{
          carParkFilter.setEnabled(true);
          privateDriveFilter.setEnabled(true);
        }
      } else if (obj.getId()==103) {
        if (!isChecked) {
          if (!carParkFilter.isChecked()&&carStreetParkingFilter.isChecked()) {
            carStreetParkingFilter.setEnabled(false);
          } else if (carParkFilter.isChecked()&&!carStreetParkingFilter.isChecked()) {
            carParkFilter.setEnabled(false);
          }
        } else {
          carParkFilter.setEnabled(true);
          carStreetParkingFilter.setEnabled(true);
        }
      }
      SharedPreferences.Editor keyValuesEditor = mKeyValues.edit();

      // The height is stored as 160 plus the progress, so progress 25 saves 185; unchecking saves
      // -1, which setupHeightFilter reads as no saved height.
      if (obj.getId() == -2) {
        mSliderHeight.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        keyValuesEditor.putInt(String.valueOf(obj.getId()), isChecked ? 160 + mSliderHeight.getProgress() : -1);
        setHeightLabel();
      } else {
        keyValuesEditor.putBoolean(String.valueOf(obj.getId()), isChecked);
      }
      // apply writes to disk in the background; the in-memory preferences hold the new value right
      // away.
      keyValuesEditor.apply();
      obj.setEnabled(isChecked);
      // Skipped during a reset because the reset handler notifies once when it finishes.
      if(!getResetting())
        DataModel.modifiedFilters();
    }catch(Exception ex) {
      Logger.debug("FilterTick: " + ex);
    }
  }

  private boolean getResetting(){
    synchronized (mResetFiltersLock){
      return mResetFilters;
    }
  }

  private void setResetting(boolean b){
    synchronized (mResetFiltersLock){
      mResetFilters = b;
    }
  }

  /**
   * Inflates one row, binds its checkbox to the filter, adds it to the container and returns the
   * checkbox, or null when anything throws. An icon value of -1 leaves the row's icon as the
   * layout defines it.
   */
  private CheckBox addFilterLayoutItem(ViewGroup container, LayoutInflater inflater, FilterDef filter, int drawIcon) {
    try {
      View filterItem = inflater.inflate(R.layout.filters_list_item, null);

      if (drawIcon != -1) {
        ImageView im = (ImageView)filterItem.findViewById(R.id.filterIcon);

        im.setImageResource(drawIcon);
        im.setVisibility(View.VISIBLE);
      }

      CheckBox chk = (CheckBox)filterItem.findViewById(R.id.filterCheckBox);
      chk.setButtonDrawable(Resources.getSystem().getIdentifier("btn_check_holo_light", "drawable", "android"));
      filter.setFilterControl(chk);

      // The listener is removed before the initial setChecked so setting the stored state does not
      // save or notify.
      chk.setOnCheckedChangeListener(null);

      chk.setChecked(filter.isEnabled());
      chk.setTag(filter.getId());
      // With state saving off, Android cannot restore a stale checked state over the model value
      // and fire the listener.
      chk.setSaveEnabled(false);
      chk.setOnCheckedChangeListener(this);

      RobotoTextView label = (RobotoTextView)filterItem.findViewById(R.id.filterCheckBoxTitle);
      label.setText(filter.getLabel());
      label.setTag(filter);

      container.addView(filterItem);
      return chk;
    }catch(Exception ex){
      Logger.debug("addFilterLayoutItem: " + ex);
    }
    return null;
  }

  /**
   * Linear scan that keeps the last match, so with duplicate ids the later entry wins; returns
   * null for a null array or no match.
   */
  private FilterDef getFilter(FilterDef[] filters, int id) {
    FilterDef found = null;

    if (filters != null) {
      for(FilterDef f : filters) {
        if (f != null && f.getId() == id) {
          found = f;
        }
      }
    }
    return found;
  }

  /**
   * Example: progress 25 gives 185 cm, so m is 1 and cm is 85; 185 × 0.393701 is about 72.83, cut
   * to 72 inches, which is 6 feet 0 inches, shown as 6' 0" (1.85 m) or 1.85 m.
   */
  private void setHeightLabel() {
    mTotalHeightInCms = 160 + mSliderHeight.getProgress();

    int cm = mTotalHeightInCms % 100;
    int m = mTotalHeightInCms/100;
    int totalInches = (int)(mTotalHeightInCms * 0.393701);
    int inches = totalInches % 12;
    int feet = totalInches / 12;
    if(sImperial) {
      mTxtHeight.setText(String.format("%d' %d\" (%d.%02d m)", feet, inches, m, cm));
    }else{
      mTxtHeight.setText(String.format("%d.%02d m", m, cm));
    }
  }

  private void setupHeightFilter() {
    // Without a filter of id -2 the whole height section is hidden and no controls are bound.
    FilterDef heightFilter = getFilter(mFilters, -2);

    if (heightFilter == null) {
      mView.findViewById(R.id.container_height).setVisibility(View.GONE);
      return;
    }

    mTxtHeight = (TextView)mView.findViewById(R.id.txtHeight);
    mSliderHeight = (SeekBar)mView.findViewById(R.id.sliderHeight);

    // Every event is first forwarded to onTouchEvent so the SeekBar keeps working, and a tap has
    // moved it before its ACTION_UP is read. On ACTION_DOWN the parent is told not to intercept, so
    // a drag moves the slider instead of scrolling. On ACTION_UP the height is saved with commit and
    // the model notified, but only if the value changed.
    mSliderHeight.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        view.onTouchEvent(motionEvent);
        int action = motionEvent.getAction();
        switch (action) {
          case MotionEvent.ACTION_DOWN:
            view.getParent().requestDisallowInterceptTouchEvent(true);
            break;
          case MotionEvent.ACTION_UP:
            int value = mSliderHeight.getProgress();
            if(value != mHeightSliderValue) {
              mHeightSliderValue = value;
              SharedPreferences.Editor keyValuesEditor = mKeyValues.edit();
              keyValuesEditor.putInt(String.valueOf(-2), 160 + value);
              keyValuesEditor.commit();
              DataModel.modifiedFilters();
            }
            view.getParent().requestDisallowInterceptTouchEvent(false);
            break;
        }
        return true;
      }
    });

    mSliderHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mTxtHeight == null) {
          return;
        }

        setHeightLabel();
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });

    mChkHeight = (CheckBox)mView.findViewById(R.id.chkHeight);
    mChkHeight.setButtonDrawable(Resources.getSystem().getIdentifier("btn_check_holo_light", "drawable", "android"));
    heightFilter.setFilterControl(mChkHeight);
    // A stored -1 or no stored value leaves the slider where the layout put it and
    // mHeightSliderValue at its current value.
    int value = mKeyValues.getInt(String.valueOf(heightFilter.getId()), -1);
    if (value != -1) {
      mHeightSliderValue = value - 160;
      mSliderHeight.setProgress(mHeightSliderValue);
    }
    mSliderHeight.setVisibility(heightFilter.isEnabled() ? View.VISIBLE : View.GONE);
    mChkHeight.setOnCheckedChangeListener(null);
    // Same order as in addFilterLayoutItem: the listener is detached so restoring the state does
    // not write preferences.
    mChkHeight.setChecked(heightFilter.isEnabled());
    mChkHeight.setTag(heightFilter.getId());
    mChkHeight.setOnCheckedChangeListener(this);
    // Called after the slider is set, so the label shows the restored height.
    setHeightLabel();

    // An enabled height filter narrows results as soon as the panel is built, so DataModel is told
    // at once.
    if(heightFilter.isEnabled())
      DataModel.modifiedFilters();
  }
}
