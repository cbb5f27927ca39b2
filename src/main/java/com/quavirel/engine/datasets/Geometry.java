/*
 * Parses a space-separated list of comma-separated coordinate pairs into point lists for map
 * drawing. Each getter runs init on its first call, and init builds all three lists together. Type
 * polyline fills the GeoPoint and LatLng polyline lists, while any other type fills only the
 * polygon list and leaves the polyline lists empty.
 */
package com.quavirel.engine.datasets;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.firestore.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class Geometry
{
  private String type;
  private String value;
  
  private List<GeoPoint> mPolyLinePoints;
  private List<LatLng> mPolyLinePointsLatLng;
  private List<LatLng> mPolygonPointsLatLng;
  private boolean mInitialized;
  
  public List<GeoPoint> getPolyLinePoints()
  {
    if(!mInitialized)
      init();
    return mPolyLinePoints;
  }

  public List<LatLng> getPolyLinePointsLatLng()
  {
    if(!mInitialized)
      init();
    return mPolyLinePointsLatLng;
  }

  public List<LatLng> getPolygonPointsLatLng()
  {
    if(!mInitialized)
      init();
    return mPolygonPointsLatLng;
  }

  private void init()
  {
    // For example, value "1.5,2.5 3,4" with type polyline yields two points in each polyline list.
    String[] points = value.split(" ");
    mPolyLinePoints = new ArrayList<>();
    mPolyLinePointsLatLng = new ArrayList<>();
    mPolygonPointsLatLng= new ArrayList<>();
    for (String point : points)
    {
      String[] coordinate = point.split(",");
      // Tokens that do not split into exactly two parts are skipped, and the first number of a
      // pair is used as the latitude.
      if(coordinate.length == 2)
      {
        if(type.equals("polyline"))
        {
          mPolyLinePoints.add(new GeoPoint(Double.parseDouble(coordinate[0]), Double.parseDouble(coordinate[1])));
          mPolyLinePointsLatLng.add(new LatLng(Double.parseDouble(coordinate[0]), Double.parseDouble(coordinate[1])));
        }
        else
        {
          // Any other type is treated as a polygon
          mPolygonPointsLatLng.add(new LatLng(Double.parseDouble(coordinate[0]), Double.parseDouble(coordinate[1])));
        }
      }
      
    }
    mInitialized = true;
  }
}
