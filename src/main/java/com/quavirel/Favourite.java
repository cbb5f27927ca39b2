/*
 * Copies a Space's id, title, city and large image URL, plus the DataModel.RawResponseByIdMap
 * entry for that id, which is null when the map has none.
 */
package com.quavirel;

import com.quavirel.engine.datasets.Space;

public class Favourite
{
  public final Integer mId;
  public final String mName;
  public final String mCity;
  public final String mRawResult;
  public final String mImageUrl;

  public Favourite(Space space)
  {
    mId = space.getId();
    mName = space.getTitle();
    mCity = space.getCity();
    mRawResult = DataModel.RawResponseByIdMap.get(space.getId());
    mImageUrl = space.getDefaultImageLargeUrl();
  }
}
