/*
 * MapSpace extends Space with the state and icons needed to draw one parking space on a Google Map
 * as a marker, polygon or polyline. Static maps link each map object back to its MapSpace:
 * setMarker, setPolygon and setPolyline keep them in step, the getSpaceFor methods look them up,
 * and reset clears them. initIconFactories must run before getSmallIcon or getLargeIcon, because
 * both read static icon tables that it fills. getMarkerOptions chooses a small or large icon from
 * the price calculated for the current price-duration key, and returns null when the marker
 * already shows that state. getPolygonOptions and getPolylineOptions return null below zoom 15.
 */
package com.quavirel.engine.datasets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.fragments.PriceDurationFragment;
import com.quavirel.widgets.IconGenerator;

import java.util.HashMap;

public class MapSpace extends Space
{
	public static final float POLYGON_SELECTED_WIDTH = 2;
    public static final float POLYGON_WIDTH = 1;
    public static final float POLYLINE_SELECTED_WIDTH = 5;
    public static final float POLYLINE_WIDTH = 3;
    
    /**
     * Polygon and polyline options are built only at zoom level 15 or higher; at 14.9 both option
     * getters return null.
     */
    private static final float POLYLINE_ZOOM_THRESHOLD = 15.0f;
	
	  /**
	   * Records which icon the current marker shows, so getMarkerOptions can skip rebuilding an
	   * unchanged marker.
	   */
	  private enum MarkerSize 
	  {       
		  Unknown,
		  Small,
		  Large
	  }
	  
	  private boolean mFilteredOut;
	  private Marker mMarker;
	  /**
	   * Starts as Unknown, so the first getMarkerOptions call cannot take either size's no-change
	   * early return.
	   */
	  private MarkerSize mMarkerSize = MarkerSize.Unknown;
	  private Polygon mPolygon;
	  private Polyline mPolyline;
	  private boolean mSelected;
	  
	  // Utils
	  private static HashMap<String, Integer> mLargeIconLayoutMap = new HashMap<String, Integer>(30);
	  /**
	   * Kept in step by setMarker, setPolygon and setPolyline. reset clears the marker, polygon and
	   * polyline maps and the large icon cache.
	   */
	  private static HashMap<Marker, MapSpace> mMarkerToMapSpace = new HashMap<Marker, MapSpace>();
	  private static HashMap<Polygon, MapSpace> mPolygonToMapSpace = new HashMap<Polygon, MapSpace>();
	  private static HashMap<Polyline, MapSpace> mPolylineToMapSpace= new HashMap<Polyline, MapSpace>();
	  /**
	   * Keyed by the price level string, with "_selected" appended for the selected variant;
	   * createSmallIcons fills it only once.
	   */
	  private static HashMap<String, BitmapDescriptor> mSmallIcons = new HashMap<String, BitmapDescriptor>(10);
	  /**
	   * Holds rendered large icons under the key built in getLargeIcon. Only unselected icons are
	   * stored here, and reset empties it.
	   */
	  private static HashMap<String, Bitmap> mLargeIconCache = new HashMap<String, Bitmap>();
	  

	  // Icon Caching
	  private String mCurrentPrice;
	  
	  /**
	   * Both fields are static, so the application context must already exist when this class is
	   * first loaded.
	   */
	  private static final Context sContext = ParkingApplication.getAppContext();
	  private static final LayoutInflater sInflater = (LayoutInflater) sContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  
	  /**
	   * Returns a shallow copy of the map. Callers can iterate it while setMarker changes the live
	   * map, but the MapSpace values are the same objects.
	   */
	  public static HashMap<Marker, MapSpace> getMarkerToMapSpaceCollection() {
		  return (HashMap<Marker, MapSpace>) mMarkerToMapSpace.clone();
	  }
	  
	  public static HashMap<Polygon, MapSpace> getPolygonToMapSpaceCollection() {
		  return (HashMap<Polygon, MapSpace>) mPolygonToMapSpace.clone();
	  }
	  
	  public static HashMap<Polyline, MapSpace> getPolylineToMapSpaceCollection() {
		  return (HashMap<Polyline, MapSpace>) mPolylineToMapSpace.clone();
	  }
	  
	  /**
	   * Returns null for a marker that setMarker never registered, or for any marker after reset.
	   */
	  public static MapSpace getSpaceForMarker(Marker marker) {
		  return mMarkerToMapSpace.get(marker);
	  }
	  
	  public static MapSpace getSpaceForPolyline(Polyline poly) {
		  return mPolylineToMapSpace.get(poly);
	  }
	  
	  public static MapSpace getSpaceForPolygon(Polygon poly) {
		  return mPolygonToMapSpace.get(poly);
	  }
	  
    /**
     * Each filler returns at once when its table is already non-empty, so repeated calls do no
     * work.
     */
    public static void initIconFactories(){
		    createSmallIcons();
		    setupLargeIconLayoutMap();
    }

    /**
     * The small icon and layout tables survive this call. Instances also keep their own mMarker,
     * mPolygon and mPolyline references.
     */
    public static void reset(){
        mMarkerToMapSpace.clear();
        mPolygonToMapSpace.clear();
        mPolylineToMapSpace.clear();
        mLargeIconCache.clear();
    }

  /**
   * Renders the large price marker. The layout and drawable key come from the space type and price
   * level, and a bookable space overrides both. For example, an unselected street space at level
   * "mid" with rounded label 3 and no real-time data gets the cache key "st_orange3null".
   */
  public BitmapDescriptor getLargeIcon(boolean isSelected, CalculatedPrice calculatedPrice)
  {
      mMarkerSize = MarkerSize.Large;

      // The price level
      long timeStart = System.currentTimeMillis();
      String priceLevel = getPriceLevel().toString();
	  // Shows "--" when there is no price or no rounded label.
	  String price = (calculatedPrice == null || calculatedPrice.getRoundedLabel() == null) ? "--" : String.valueOf(calculatedPrice.getRoundedLabel());

		String spaceTypeCode;
		int L = R.layout.marker_cp;

		if(isCarPark()) {
		    L = R.layout.marker_cp;
			spaceTypeCode = "cp";
		} else if(isPrivateDriveway()) {
            L = R.layout.marker_pv;
			spaceTypeCode = "pv";
		} else { // street
			spaceTypeCode = "st";
            L = R.layout.marker_st;
		}

		String baseKey = spaceTypeCode;

		if(priceLevel.equals("high")) {
			baseKey += "_red";
		} else if(priceLevel.equals("mid")) {
			baseKey += "_orange";
		} else if(priceLevel.equals("low")) {
			baseKey += "_green";
		} else { // unknown
			baseKey += "_grey";
		}

		// A bookable space replaces both the layout and the key, so neither its type nor its price
		// level affects the icon.
		if(isBookable()) {
			L = R.layout.marker_bookable;
			baseKey = "bookable";
		}

		// The key combines type, colour, price text and real-time indicator, so spaces that look
		// alike share one cached bitmap.
		String key = baseKey + price + (getRt() == null ? null : getRt().getIndicator());
		// A selected icon is always rebuilt, because it is never cached.
		if (mLargeIconCache.containsKey(key) && !isSelected) {
            //Fast Path
            Logger.debug(String.format("getLargeIcon optimised - %s ms", System.currentTimeMillis() - timeStart));
			return BitmapDescriptorFactory.fromBitmap(mLargeIconCache.get(key));
		}
		
		View v = sInflater.inflate(L,null);
		
		if (isSelected) {
			// The suffix is appended after the cache key is built, so it only selects the
			// drawable. The result, such as "cp_red_selected", must exist in mLargeIconLayoutMap.
			baseKey += "_selected";
			((TextView)v.findViewById(R.id.text1)).setTextColor(Color.WHITE);
		} 
		
		////////////////////////////////////////////////////
		// 1st Marker image resource
		ImageView imgMarker = (ImageView)v.findViewById(R.id.img_marker);
		// Unboxing fails if baseKey is missing from the map, for example before initIconFactories
		// has run.
		imgMarker.setImageResource(mLargeIconLayoutMap.get(baseKey));
		
		////////////////////////////////////////////////////
		// 2nd Availabilty bar layout.  this is so the 
		// marker can be generated whole for a bmp
		View vAvail  = v.findViewById(R.id.view_availability);
		View vAvailFG  = v.findViewById(R.id.availability_foregound);
		// Car parks pass 33 and other spaces pass 28. The result is truncated to an int width for
		// the bar's foreground, so anything under 1 hides the whole bar.
		float x = getRtSize(isCarPark() ? 33 : 28);
		int pos = (int)x; 

		if (pos == 0) {
        	// Hide the availability bar if no availability should be drawn
        	vAvail.setVisibility(View.GONE);
        } else {   
        	// Set the marker availability bar
			ViewGroup.LayoutParams params = vAvailFG.getLayoutParams();
			params.width = pos;
			vAvailFG.setLayoutParams(params);
        }
		
		
		// Draws the inflated view with the price text into a bitmap, which is then cached and
		// wrapped as a descriptor.
		IconGenerator iconFactory = new IconGenerator(sContext);
		iconFactory.setContentView(v);
		Bitmap imageBitmap = iconFactory.makeIcon(price);
		
	    if (!isSelected) {
			mLargeIconCache.put(key, imageBitmap);
	    }

        BitmapDescriptor result = BitmapDescriptorFactory.fromBitmap(imageBitmap);

        long timeEnd = System.currentTimeMillis();
        long delta = timeEnd - timeStart;

        Logger.debug(String.format("getLargeIcon - %s ms", delta));

	    return result;
  }

  public Marker getMarker() {
      return mMarker;
  }
  
  /**
   * Keeps mMarkerToMapSpace in step. A null marker unregisters the old one and resets the size. A
   * different marker replaces the old entry. Setting the same marker again changes nothing.
   */
  public void setMarker(Marker marker) {
	  if (marker == null) {
		  mMarkerSize = MarkerSize.Unknown;
		  if (mMarker != null) {
			  mMarkerToMapSpace.remove(mMarker);
		  }
	  } else if (mMarker != marker) {
		  if (mMarker != null) {
			  mMarkerToMapSpace.remove(mMarker);
		  }
		  mMarkerToMapSpace.put(marker, this);
	  }
	  mMarker = marker;
  }
  
  public MarkerOptions getMarkerOptions(boolean force, boolean isSelected) {
    return getMarkerOptions(force, isSelected, false);
  }

  /**
   * Returns null whenever the marker needs no new options. resetIconState clears the remembered
   * size and price, which forces a rebuild.
   */
  public MarkerOptions getMarkerOptions(boolean force, boolean isSelected, boolean resetIconState)
  {
		
	  String priceKey = PriceDurationFragment.getPriceDurationKey();
  	  CalculatedPrice calculatedPrice = null;
  	  
  	  String price;
  	  if (resetIconState) {
  		  mMarkerSize = MarkerSize.Unknown;
  		  mCurrentPrice = null;
  	  }
      // A selected space always ignores force, so it can still get a large labelled icon.
      if (isSelected) {
    	  force = false;
      } else {
    	  // An unselected polyline space never gets a marker. The size it records means a later
    	  // call starts from the icon that force implies.
    	  if (hasPolyline()) {
    		 // Do not modify the marker options if it should be a polyline and it is not selected
    		 mMarkerSize = force ? MarkerSize.Small : MarkerSize.Large;
    		 mSelected = false;
	    	 return null;
    	  }
      }
     
	  if (getCalculatedPrices().size() > 0 && priceKey != null) {
		  calculatedPrice = getCalculatedPrice(priceKey);
		  // price is the amount as text, "" when no price exists for this key, and null when there
		  // are no prices or no key.
		  price = calculatedPrice == null ? "" : String.valueOf(calculatedPrice.getAmount());
	  } else {
    	  price = null;
      }

      BitmapDescriptor s = null;
  	  // A large icon needs a non-empty label. Without one, or when force is set, the small icon is
  	  // used.
  	  boolean shouldShowLabel = calculatedPrice != null && calculatedPrice.getLabel() != null && !calculatedPrice.getLabel().isEmpty();
    
      if (!shouldShowLabel || force) {
    	  if (hasPolyline()) {
        	  // Polyline with no price are not shown
    		  return null;
		  } else if (price != null && price.equals(mCurrentPrice) && mMarkerSize == MarkerSize.Small && isSelected == mSelected) {
    		  // Small marker no change required
    		  return null;
    	  } else {
	    	  // Small zoom
	    	  s = getSmallIcon(isSelected);
    	  }
      } else {
    	  // Large-marker counterpart of the small no-change check; force always rebuilds.
    	  if (!force && price.equals(mCurrentPrice) && mMarkerSize == MarkerSize.Large && isSelected == mSelected) {
    		  // Large marker no change required
    		  return null;
    	  }
    	  s = getLargeIcon(isSelected, calculatedPrice);      
      }

	  // The state is stored only when options are returned, so it matches the last icon handed
	  // out.
	  mSelected = isSelected;
      mCurrentPrice = price;

      return new MarkerOptions()
              .icon(s)
              .title(getTitle())
              .position(new LatLng(getLatitude(), getLongitude()));
	}

  public Polygon getPolygon()
  {
      return mPolygon;
  }

    /**
     * Keeps mPolygonToMapSpace in step in the same way that setMarker keeps the marker map.
     */
    public void setPolygon(Polygon polygon) {
        if (polygon == null) {
            if (mPolygon != null) {
                mPolygonToMapSpace.remove(mPolygon);
            }
        } else if (mPolygon != polygon) {
            if (mPolygon != null) {
                mPolygonToMapSpace.remove(mPolygon);
            }
            mPolygonToMapSpace.put(polygon, this);
        }
        mPolygon = polygon;
    }

    public PolygonOptions getPolygonOptions(boolean isSelected, float zoomLevel)
    {
        if (!hasPolygon()) {
			return null;
		}

        if (zoomLevel < POLYLINE_ZOOM_THRESHOLD) {
            return null;
        }

        PolygonOptions pol = new PolygonOptions();

        for (LatLng point : getGeometry().getPolygonPointsLatLng())
        {
            pol.add(point);
        }

        // The stroke width is scaled by screen density, so 2 becomes 6 at density 3.
        pol.strokeWidth((isSelected ? POLYGON_SELECTED_WIDTH : POLYGON_WIDTH) * ParkingApplication.getInstance().getDensity());
        int polyColor = getLineColor();
        // Fills with the line colour at alpha 40 out of 255, so the stroke stays solid and the
        // area is mostly see-through.
        int polyFillColor = Color.argb(40, Color.red(polyColor), Color.green(polyColor), Color.blue(polyColor));
		pol.strokeColor(polyColor);
        pol.fillColor(polyFillColor);

        return pol;
    }
    
  public Polyline getPolyline()
  {
    	return mPolyline;
  }

    /**
     * Keeps mPolylineToMapSpace in step in the same way that setMarker keeps the marker map.
     */
    public void setPolyline(Polyline polyline) {
        if (polyline == null) {
            if (mPolyline != null) {
                mPolylineToMapSpace.remove(mPolyline);
            }
        } else if (mPolyline != polyline) {
            if (mPolyline != null) {
                mPolylineToMapSpace.remove(mPolyline);
            }
            mPolylineToMapSpace.put(polyline, this);
        }
        mPolyline = polyline;
    }

    public PolylineOptions getPolylineOptions(boolean isSelected, float zoomLevel)
    {
        if (!hasPolyline()) {
			return null;
		}

        if (zoomLevel < POLYLINE_ZOOM_THRESHOLD) {
            return null;
        }

		// Nothing to change if the existing polyline already has this colour and width
		int lineColor = getLineColor();
		float lineWidth = (isSelected ? POLYLINE_SELECTED_WIDTH : POLYLINE_WIDTH) * ParkingApplication.getInstance().getDensity();
		// Returns null when the existing polyline already has this colour and width, so only a
		// change of selection or colour produces new options.
		if (mPolyline != null && mPolyline.getColor() == lineColor && mPolyline.getWidth() == lineWidth) {
			return null;
		}
    	
    	PolylineOptions poly = new PolylineOptions();
  
        for (LatLng point : getGeometry().getPolyLinePointsLatLng())
        {
        	poly.add(point);
        }
      
        poly.width(lineWidth);
        poly.color(lineColor);
        
        return poly;
    }


    /**
     * Looks up the icon by price level alone, and marks the marker as Small even when the lookup
     * finds nothing.
     */
    public BitmapDescriptor getSmallIcon(boolean  isSelected)
    {
      mMarkerSize = MarkerSize.Small;
    	
      if (isSelected) {
    	  return mSmallIcons.get(getPriceLevel().toString() + "_selected");
      } else {
        return mSmallIcons.get(getPriceLevel().toString());
      }
    }

  public boolean isFilteredOut() {
    return mFilteredOut;
  }

  public void setFilteredOut(boolean filteredOut) {
    mFilteredOut = filteredOut;
  }

  public boolean isSelected() {
		return mSelected;
  }

	private static void createSmallIcons() {
		
		if(mSmallIcons.size() > 0) return;

		// Without Play Services the descriptor factory cannot be used, so the table stays empty. A
		// later call then tries again, because the size check still sees zero entries.
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(sContext) != ConnectionResult.SUCCESS) {
			Logger.error("Google Play Services not available, unable to make small icons!");
			return;
		} 
		
		// Small Markers
		mSmallIcons.put("unknown", BitmapDescriptorFactory.fromResource(R.drawable.marker_small_grey));
		mSmallIcons.put("high", BitmapDescriptorFactory.fromResource(R.drawable.marker_small_red));
		mSmallIcons.put("mid", BitmapDescriptorFactory.fromResource(R.drawable.marker_small_orange));
		mSmallIcons.put("low", BitmapDescriptorFactory.fromResource(R.drawable.marker_small_green));
		mSmallIcons.put("unknown_selected", BitmapDescriptorFactory.fromResource(R.drawable.marker_small_grey_selected));
		mSmallIcons.put("high_selected", BitmapDescriptorFactory.fromResource(R.drawable.marker_small_red_selected));
		mSmallIcons.put("mid_selected", BitmapDescriptorFactory.fromResource(R.drawable.marker_small_orange_selected));
		mSmallIcons.put("low_selected", BitmapDescriptorFactory.fromResource(R.drawable.marker_small_green_selected));


		mSmallIcons.put("bookable", BitmapDescriptorFactory.fromResource(R.drawable.marker_small_blue));
		mSmallIcons.put("bookable_selected", BitmapDescriptorFactory.fromResource(R.drawable.marker_small_blue_selected));
	}
	  
    /**
     * Maps each marker key built in getLargeIcon to its drawable resource; runs only while the map
     * is empty.
     */
    private static void setupLargeIconLayoutMap() {
    	if(mLargeIconLayoutMap.size() > 0) return;
    	
    	// Car Park
    	mLargeIconLayoutMap.put("cp_grey", R.drawable.marker_cp_grey);
    	mLargeIconLayoutMap.put("cp_green", R.drawable.marker_cp_green);
    	mLargeIconLayoutMap.put("cp_orange", R.drawable.marker_cp_orange);
    	mLargeIconLayoutMap.put("cp_red", R.drawable.marker_cp_red);
    	
    	mLargeIconLayoutMap.put("cp_grey_selected", R.drawable.marker_cp_grey_selected);
    	mLargeIconLayoutMap.put("cp_green_selected", R.drawable.marker_cp_green_selected);
    	mLargeIconLayoutMap.put("cp_orange_selected", R.drawable.marker_cp_orange_selected);
    	mLargeIconLayoutMap.put("cp_red_selected", R.drawable.marker_cp_red_selected);
    	
    	// Street
    	mLargeIconLayoutMap.put("st_grey", R.drawable.marker_st_grey);
    	mLargeIconLayoutMap.put("st_green", R.drawable.marker_st_green);
    	mLargeIconLayoutMap.put("st_orange", R.drawable.marker_st_orange);
    	mLargeIconLayoutMap.put("st_red", R.drawable.marker_st_red);
    	
    	mLargeIconLayoutMap.put("st_grey_selected", R.drawable.marker_st_grey_selected);
    	mLargeIconLayoutMap.put("st_green_selected", R.drawable.marker_st_green_selected);
    	mLargeIconLayoutMap.put("st_orange_selected", R.drawable.marker_st_orange_selected);
    	mLargeIconLayoutMap.put("st_red_selected", R.drawable.marker_st_red_selected);

        // Private Driveway
        mLargeIconLayoutMap.put("pv_grey", R.drawable.marker_pv_grey);
        mLargeIconLayoutMap.put("pv_green", R.drawable.marker_pv_green);
        mLargeIconLayoutMap.put("pv_orange", R.drawable.marker_pv_orange);
        mLargeIconLayoutMap.put("pv_red", R.drawable.marker_pv_red);

        mLargeIconLayoutMap.put("pv_grey_selected", R.drawable.marker_pv_grey_selected);
        mLargeIconLayoutMap.put("pv_green_selected", R.drawable.marker_pv_green_selected);
        mLargeIconLayoutMap.put("pv_orange_selected", R.drawable.marker_pv_orange_selected);
        mLargeIconLayoutMap.put("pv_red_selected", R.drawable.marker_pv_red_selected);
    	
    	// Bookable
    	mLargeIconLayoutMap.put("bookable", R.drawable.marker_bookable);
    	mLargeIconLayoutMap.put("bookable_selected", R.drawable.marker_bookable_selected);
    	
    	// Featured
    	mLargeIconLayoutMap.put("marker_featured", R.drawable.marker_featured);
    }
}
