/*
 * Holds one parking space's data and turns it into what map and detail screens show: price level
 * and colours, availability text and colours, ring size, share text, image links, and type and
 * payment checks. Prices for each duration key come lazily from cprices through initPrices, or
 * from addPrice, and go into a per-space map. Both paths also widen the static sPriceLow and
 * sPriceHigh bounds that every Space shares. getPriceLevel places this space's price inside those
 * bounds, so the level depends on which spaces have loaded since reset was last called. Realtime
 * data is gated by shouldShowRealtimeData, which passes when the realtime record allows
 * non-premium display or the user is premium.
 */
package com.quavirel.engine.datasets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.google.firebase.firestore.GeoPoint;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.data.PremiumManager;
import com.quavirel.fragments.PriceDurationFragment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class Space {
    /**
     * Base link for street view images; getStreetViewUrl appends size and location parameters to
     * it.
     */
    private final static String GOOGLE_SV_URL = "http://maps.googleapis.com/maps/api/streetview?sensor=false&key=YOUR_GOOGLE_API_KEY";
    /**
     * While this is false, the default image methods return null for a space with no images.
     */
    private final static boolean STREET_VIEW_ENABLED = false;

    /**
     * Type ids compared against typeid by isCarPark, isStreetParking and the related checks; free
     * and metered street types both count as street parking.
     */
    public static final Integer CARPARK_ID = 4;
    public static final Integer METER_ID = 2;
    public static final Integer PRIVATESPACE_ID = 3;
    public static final Integer STREET_ID = 1;
    public static final String PRICE_DEFAULT = "";

    /**
     * Lowest and highest known price per duration key, shared by all spaces; they only widen until
     * reset clears them.
     */
    public static HashMap<String, Double> sPriceHigh = new HashMap<>();
    public static HashMap<String, Double> sPriceLow = new HashMap<>();

    /**
     * Pin colour for four price levels; bookable has no entry.
     */
    private static HashMap<PriceLevel, Integer> sPriceColorMap = new HashMap<>(4);

    static {
        sPriceColorMap.put(PriceLevel.unknown, Color.BLUE);
        sPriceColorMap.put(PriceLevel.low, Color.rgb(0, 255, 0));
        sPriceColorMap.put(PriceLevel.mid, Color.rgb(255, 165, 0));
        sPriceColorMap.put(PriceLevel.high, Color.rgb(255, 0, 0));
    }

    /**
     * getPriceLevel returns only unknown, low, mid or high; bookable is handled only by the switch
     * in getPriceColorResourceId.
     */
    public enum PriceLevel {
        unknown,
        low,
        mid,
        high,
        bookable,
    }

    private String[] addresses;

    private int bookable;
    private Bookings bookingapi;
    private String bookurl;

    private int ctype;

    private DGroup[] dgroups;
    private String city;
    private String dial;

    public enum AvailLevel {
        unknown,
        low,
        mid,
        high
    }

    private GeoPoint mGeoPoint;
    private HashMap<String,CalculatedPrice> mCalculatedPrices = new HashMap<>();
    /**
     * Set by initPrices so the cprices items are copied into mCalculatedPrices once per space.
     */
    private boolean mPricesInitialised = false;

    /**
     * Total spaces; stays -1 unless loaded data sets it, and getAvailabilityText can show that -1.
     */
    private int num = -1;

    private int features;

    private int distance;
    private int flags;
    private String filters = "";
    private int id;

    private Icon icon;
    private String info;
    private double lat;
    private double lng;
    private String phone;
    /**
     * Raw realtime record; getRt returns null instead of it when realtime may not be shown.
     */
    private RealTime rt;
    private Geometry[] geometry;
    private SortIndices sort;

    String timezoneid;
    private StreetView streetview;

    private String street;
    private String title;
    private String url;
    private ArrayList<SpaceImage> images;
    private String type;
    private Rating rating;
    private CPrices cprices;

    private Integer typeid;

    /**
     * Clears the shared bounds so the next set of spaces is ranked only against each other; call
     * it before loading a new set.
     */
    public static void reset() {
        sPriceHigh.clear();
        sPriceLow.clear();
    }

    /**
     * Stores the price for one duration, replacing any earlier price for that key, and widens the
     * shared bounds only when the price has a non-empty label. Example: with bounds 2..8, a
     * labelled price of 10 raises the high bound to 10.
     */
    public void addPrice(String duration, CalculatedPrice price) {
        mCalculatedPrices.put(duration, price);

        // Calculate highest and lowest prices. The colour of the map pin icon depends on this
        if ((price.getLabel() != null) && !price.getLabel().isEmpty()) {
            if (sPriceLow.containsKey(duration)) {
                sPriceLow.put(duration, Math.min(sPriceLow.get(duration), price.getAmount()));
            } else {
                sPriceLow.put(duration, price.getAmount());
            }

            if (sPriceHigh.containsKey(duration)) {
                sPriceHigh.put(duration, Math.max(sPriceHigh.get(duration), price.getAmount()));
            } else {
                sPriceHigh.put(duration, price.getAmount());
            }
        }
    }

    public String[] getAddresses() {
        return addresses;
    }

    public String getBookUrl() {
        if (bookurl != null) {
            return bookurl;
        }
        // With no stored link, builds a referral link from the app host and the space id, e.g. id
        // 42 gives the host followed by "/bookings/referral/?rid=42".
        return String.format("%s/bookings/referral/?rid=%d",
                ParkingApplication.getHost(), id);
    }

    public String getStreet() { return street; }
    public String getTitle() {
        // Falls back to the street when the title is null or empty.
        return (title != null && title.length() > 0) ? title : street;
    }

    public String getDistance() { return String.valueOf(distance); }

    /**
     * Maps the availability level to a colour resource; unknown, which includes hidden realtime,
     * gives rt_none.
     */
    public int getAvailabilityColorResourceId(){
        AvailLevel level = this.getAvailabilityLevel();
        switch (level) {
            case high:
                return R.color.rt_high;
            case mid:
                return R.color.rt_mid;
            case low:
                return R.color.rt_low;
            default:
            case unknown:
                return R.color.rt_none;
        }
    }

    /**
     * With no realtime (also when it is hidden, since getRt then returns null) this shows the
     * total count. A non-zero state shows the level word, and state 0 shows free over total, e.g.
     * "12/40".
     */
    public String getAvailabilityText(Context context) {
        String spaceNumber = "";
        if (this.getRt() == null) {
            spaceNumber = String.valueOf(this.getNum());
        } else {
            if (this.getRt().getState() != 0) {
                spaceNumber = getStateText(context);
            } else {
                spaceNumber = this.getRt().getAvail() + "/" + this.getNum();
            }
        }
        return spaceNumber;
    }

    private String getStateText(Context context) {
        String spaceNumber = "";
        AvailLevel level = this.getAvailabilityLevel();
        switch (level) {
            case high:
                spaceNumber = context.getResources().getString(R.string.High);
                break;
            case mid:
                spaceNumber = context.getResources().getString(R.string.Medium);
                break;
            case low:
                spaceNumber = context.getResources().getString(R.string.Low);
                break;
            default:
            case unknown:
                spaceNumber = String.valueOf(this.getNum());
                break;
        }
        return spaceNumber;
    }

    /**
     * Reports a level only when realtime may be shown, availability is not -1, an indicator exists
     * and state is not 1. The indicator is matched case-insensitively, so "High" counts as high;
     * any other word gives unknown.
     */
    public AvailLevel getAvailabilityLevel() {
        if (!this.shouldShowRealtimeData()) {
            return AvailLevel.unknown;
        }

        if(this.rt != null && this.rt.getAvail() != -1 && this.rt.getIndicator() != null && this.getRt().getState() != 1) {
            switch (rt.getIndicator().toLowerCase()) {
                case "high":
                    return AvailLevel.high;
                case "mid":
                    return AvailLevel.mid;
                case "low":
                    return AvailLevel.low;
            }
        }

        return AvailLevel.unknown;
    }

    /**
     * Loads prices on first use; returns null for a duration that has no price.
     */
    public CalculatedPrice getCalculatedPrice(String duration) {
        if (!mPricesInitialised) {
            initPrices();
        }
        return mCalculatedPrices.get(duration);
    }

    public Collection<CalculatedPrice> getCalculatedPrices() {
        if (!mPricesInitialised) {
            initPrices();
        }

        return mCalculatedPrices.values();
    }

    public String getCity() { return city; }
    public int getCashType() { return ctype; }

    /**
     * The large image is the medium variant of the first image; see SpaceImage.getMediumUrl.
     */
    public String getDefaultImageLargeUrl() {
        if(images != null && images.size() > 0) {
            return images.get(0).getMediumUrl();
        }
        return isStreetViewEnabled() ? getStreetViewLargeUrl() : null;
    }

    public String getDefaultImageThumbnailUrl() {
        if(images != null && images.size() > 0) {
            return images.get(0).getUrl();
        }
        return isStreetViewEnabled() ? getStreetViewUrl() : null;
    }

    public DGroup[] getDgroups()
    {
        return dgroups;
    }

    public int getFeatures() { return features; }
    /**
     * Prefixes a comma, so filters "a,b" becomes ",a,b" and every entry, the first included,
     * follows a comma.
     */
    public String getFilters() { return "," + filters; }

    /**
     * Built from lat and lng on the first call and reused afterwards.
     */
    public GeoPoint getGeoPoint() {
        if (mGeoPoint == null) {
            mGeoPoint = new GeoPoint(getLatitude(), getLongitude());
        }
        return mGeoPoint;
    }

    public Geometry getGeometry() { return geometry[0]; }

    /**
     * Returns the first group whose type is "hp", or null; getHours does the same for
     * "openinghours".
     */
    public DGroup getPrices()
    {
        for (DGroup dgroup : dgroups) {
            if (dgroup.getType().equals("hp")) {
                return dgroup;
            }
        }

        return null;
    }

    public DGroup getHours()
    {
        for (DGroup dgroup : dgroups) {
            if (dgroup.getType().equals("openinghours")) {
                return dgroup;
            }
        }

        return null;
    }

    public Icon getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public ArrayList<SpaceImage> getImages() {
        return images;
    }

    public String getInfo() {
        return info;
    }

    public double getLatitude() { return lat; }
    /**
     * Scales degrees by a million and truncates toward zero, e.g. 51.5074123 gives 51507412.
     */
    public int getLatitudeE6() { return (int)(lat * 1E6); }

    /**
     * A level with no colour entry yields Color.TRANSPARENT.
     */
    public int getLineColor() {
        PriceLevel level = this.getPriceLevel();
        Integer color = sPriceColorMap.get(level);
        return (color == null) ? Color.TRANSPARENT : color;
    }

    public double getLongitude() { return lng; }

    public int getLongitudeE6() { return (int)(lng * 1E6); }

    /**
     * Returns the first "height" group's first item as text, or null; getMaxHeightInCms returns
     * the same group's value instead.
     */
    public String getMaxHeight() {
        DGroup height = null;

        for (DGroup dgroup : dgroups) {
            if (dgroup.getType().equals("height")) {
                height = dgroup;
                break;
            }
        }

        if(height == null) {
            return null;
        }

        return height.getItems()[0].toString();
    }

    public String getMaxHeightInCms() {
        DGroup height = null;

        for (DGroup dgroup : dgroups) {
            if (dgroup.getType().equals("height")) {
                height = dgroup;
                break;
            }
        }

        if (height == null) {
            return null;
        }

        return height.getValue();
    }

    public int getNum() {
        return this.num;
    }

    /**
     * Takes the count from the first "num" group's first item, not from the num field; null when
     * no such group exists.
     */
    public String getNumberOfSpacesFromDgroup() {
        DGroup num = null;

        for (DGroup dgroup : dgroups) {
            if (dgroup.getType().equals("num")) {
                num = dgroup;
                break;
            }
        }

        if (num == null) {
            return null;
        }

        return num.getItems()[0].toString();
    }

    /**
     * Returns dial, not the phone field that getShareText uses.
     */
    public String getPhone() { return dial; }

    /**
     * Bookable spaces are blue whatever their price. Otherwise the colours run opposite to the
     * level: a high price takes rt_low and a low price takes rt_high, so cheap spaces share the
     * colour of high availability.
     */
    public int getPriceColorResourceId() {
        if(this.isBookable()){
            return R.color.blue_quavirel;
        }

        PriceLevel level = this.getPriceLevel();
        switch (level) {
            case high:
                return R.color.rt_low;
            case mid:
                return R.color.rt_mid;
            case low:
                return R.color.rt_high;
            case bookable:
                return R.color.blue_quavirel;
            default:
            case unknown:
                return R.color.rt_none;
        }
    }

    /**
     * Ranks this space's price for the selected duration inside the shared bounds for that
     * duration.
     */
    public PriceLevel getPriceLevel() {
        String duration = PriceDurationFragment.getPriceDurationKey();

        if (!this.hasPrice(duration)) {
            return PriceLevel.unknown;
        }

        CalculatedPrice price = this.getCalculatedPrice(duration);

        // Only a labelled price is ranked; a price without a label, or a duration with no bounds
        // yet, gives unknown.
        if ((price != null) && (price.getLabel() != null) && !price.getLabel().isEmpty() && !price.getLabel().equals("")) {
            HashMap<String, Double> lowset = sPriceLow;
            if(lowset != null) {
                Object olow_ = lowset.get(duration);
                if (olow_ == null) {
                    return PriceLevel.unknown;
                }
                double low = (Double) olow_;

                HashMap<String, Double> highset = sPriceHigh;
                if(highset != null ) {
                    Object ohigh_ = highset.get(duration);
                    if (ohigh_ == null) {
                        return PriceLevel.unknown;
                    }
                    double high = (Double) ohigh_;

                    // Position of the price between the bounds as a percentage. With low 2 and
                    // high 8, a price of 6 gives 66.7 (high), 4 gives 33.3 (mid) and 2 gives 0
                    // (low). When low equals high the result is 0/0, which is NaN; NaN fails both
                    // tests and yields low.
                    double mid = ((price.getAmount() - low) / (high - low)) * 100.0;

                    if (mid > 66.0) {
                        return PriceLevel.high;
                    } else if (mid > 33.0) {
                        return PriceLevel.mid;
                    } else {
                        return PriceLevel.low;
                    }
                }
            }
        }

        return PriceLevel.unknown;
    }

    public Rating getRating() { return rating; }

    /**
     * Returns null instead of the realtime record unless it may be shown.
     */
    public RealTime getRt() {
        if (this.shouldShowRealtimeData())
            return this.rt;

        return null;
    }

    public boolean shouldShowRealtimeData() {
        return showRtWhenNotPremium() || PremiumManager.getPremiumManager().isPremium();
    }

    public void setRt(RealTime rt) {
        this.rt = rt;
    }

    /**
     * Returns a radius offset in pixels that shrinks as availability grows: the base is multiplied
     * by 0.2 for high, 0.5 for mid or 0.8 for any other indicator, then by screen density.
     * Example: base 10 at density 2 with mid gives 10. The result is 0 when realtime is hidden or
     * absent, or when the indicator is missing or "default".
     */
    public float getRtSize(float baseRadiusInDpi) {
        if (!this.shouldShowRealtimeData()) {
            return 0;
        }

        if (rt == null || rt.getIndicator() == null || rt.getIndicator().equals("default")) {
            return 0;
        }

        ParkingApplication myApp = ParkingApplication.getInstance();
        float screenDensity = myApp.getDensity();

        float offset;

        if(rt.getIndicator().equals("high")) {
            offset = baseRadiusInDpi * 0.2f;
        } else if(rt.getIndicator().equals("mid")) {
            offset = baseRadiusInDpi * 0.5f;
        } else{
            offset = baseRadiusInDpi * 0.8f;
        }


        return offset*screenDensity;
    }

    /**
     * Loads prices if needed, then builds the share text from addresses, phone, link, type,
     * selected duration and its price, space count and availability. The price line is left out
     * when the selected duration has no price.
     */
    public String getShareText() {
        if (!mPricesInitialised)
            initPrices();

        String duration = PriceDurationFragment.getPriceDurationKey();

        CalculatedPrice price = mCalculatedPrices.get(duration);

        ParkingApplication application = ParkingApplication.getInstance();
        Resources res = application.getResources();

        // Availability reads rt directly, so it is included even when realtime is otherwise
        // hidden; an avail of -1 shows the carparkNone text instead.
        String toShare = SharedUtils.join(this.addresses, "\n")
                + (this.phone != null ? "\n" + this.phone : "")
                + "\n\n"
                + this.url
                + "\n\n"
                + res.getString(R.string.type) + " : " + (this.isCarPark() ? res.getString(R.string.carPark) : res.getString(R.string.streetParking))
                + "\n"
                + res.getString(R.string.Duration) + " : " + PriceDurationFragment.getPriceDurationString()
                + (price != null ? "\n" + "Price : " + price.getLabel() : "")
                + "\n"
                + res.getString(R.string.spaces) + " : " + this.getNumberOfSpacesFromDgroup()
                + "\n"
                + res.getString(R.string.Availability) + " : " + ((this.rt != null && (this.rt.getAvail() != -1)) ? this.rt.getAvail() : res.getString(R.string.carparkNone));

        return toShare;
    }

    public SortIndices getSortIndices() {
        return this.sort;
    }
    public StreetView getStreetView() { return streetview; }

    /**
     * The large image is 360x640; 640 is within the limit, so it is not clipped.
     */
    public String getStreetViewLargeUrl() { return getStreetViewUrl(360, 640); }
    public String getStreetViewUrl() { return getStreetViewUrl(100, 133); }

    public String getType() { return type; }

    public String getUrl() { return url; }

    /**
     * Each check masks ctype with one bit; for example, ctype 5 has coins and credit cards but not
     * notes.
     */
    public Boolean hasCashTypeCoins() { return CashType.COINS == (ctype & CashType.COINS); }
    public Boolean hasCashTypeCreditCards() { return CashType.CREDITCARDS == (ctype & CashType.CREDITCARDS); }
    public Boolean hasCashTypeNotes() { return CashType.NOTES == (ctype & CashType.NOTES); }
    public Boolean hasCashTypePayByMobile() { return CashType.PAYBYMOBILE == (ctype &CashType.PAYBYMOBILE); }

    public boolean hasFeatureCCTV() { return Feature.CCTV == (features & Feature.CCTV); }
    public boolean hasFeatureCarWash() { return Feature.CARWASH == (features & Feature.CARWASH); }
    public boolean hasFeatureDisabled() { return Feature.DISABLEDFRIENDLY == (features & Feature.DISABLEDFRIENDLY); }
    public boolean hasFeatureECharge() { return Feature.ECHARGE == (features & Feature.ECHARGE); }
    public boolean hasFeatureOvernight() { return Feature.OVERNIGHT == (features & Feature.OVERNIGHT); }
    public boolean hasFeatureSecure() { return Feature.SECURE == (features & Feature.SECURE); }

    /**
     * Looks only at the first geometry entry.
     */
    public boolean hasPolygon() {
        return this.geometry != null && this.geometry[0].getPolygonPointsLatLng().size() > 0;
    }

    public boolean hasPolyline() {
        return this.geometry != null && this.geometry[0].getPolyLinePointsLatLng().size() > 0;
    }

    /**
     * Loads prices if needed, then checks for a stored entry; a price with amount -1 still counts.
     */
    public boolean hasPrice(String duration) {
        if (!mPricesInitialised) {
            initPrices();
        }

        return mCalculatedPrices.containsKey(duration);
    }

    public boolean showRtWhenNotPremium() {
        return rt != null && rt.isNonpremium();
    }

    /**
     * Calling equals on the constant gives false when typeid is null.
     */
    public boolean isCarPark() {
        return CARPARK_ID.equals(typeid);
    }

    public boolean isFreeStreetParking() {
        return STREET_ID.equals(typeid);
    }

    public boolean isMeteredStreetParking() {
        return METER_ID.equals(typeid);
    }

    public boolean isStreetParking() {
        return STREET_ID.equals(typeid) || METER_ID.equals(typeid);
    }

    public boolean isPrivateDriveway() {
        return PRIVATESPACE_ID.equals(typeid);
    }

    // Bit flags of the features field
    public static class Feature {
        /**
         * Each value is a distinct power of two, so any mix of features fits in one int.
         */
        public static final int DISABLEDFRIENDLY        = 1;
        public static final int ECHARGE                 = 128;
        public static final int SECURE                  = 256;
        public static final int OVERNIGHT               = 1024;
        public static final int CARWASH                 = 16384;
        public static final int CCTV                    = 262144;
    }

    // Bit flags of the ctype field
    public static class CashType {
        public static final int COINS         = 1;
        public static final int NOTES         = 2;
        public static final int CREDITCARDS   = 4;
        public static final int PAYBYMOBILE   = 8;
    }

    /**
     * Builds a street view image link of the given size, using the dp values as pixels unchanged.
     * If either side exceeds 640 the size becomes 481x640, keeping a 100:133 shape. The saved
     * street view position, heading and pitch are used when all four are non-empty; otherwise the
     * space's own coordinates are used.
     */
    private String getStreetViewUrl(int widthDpi, int heightDpi) {
        final float streetviewWHRatio = 100.0f / 133.0f;

        //maximum supported image dimensions (Gmap REST)
        final int GMAP_MAX_DIM = 640;

        int widthPixels = (int)(widthDpi * 1.0f);
        int heightPixels = (int)(heightDpi * 1.0f);

        //clip pixel height/width to avoid Gmaps REST errors
        if ((heightPixels > GMAP_MAX_DIM) || (widthPixels > GMAP_MAX_DIM)) {
            widthPixels = (int)(GMAP_MAX_DIM * streetviewWHRatio);
            heightPixels = GMAP_MAX_DIM;
        }

        String url              = GOOGLE_SV_URL + "&size=" + widthPixels + "x" + heightPixels;
        StreetView streetview   = this.getStreetView();
        if ((streetview != null) &&
            (streetview.lat != null) && (streetview.lat.length() != 0) &&
            (streetview.lng != null) && (streetview.lng.length() != 0) &&
            (streetview.yaw != null) && (streetview.yaw.length() != 0) &&
            (streetview.pitch != null) && (streetview.pitch.length() != 0))
            url += String.format("&location=%s,%s&heading=%s&pitch=%s",
                    URLEncoder.encode(streetview.lat),
                    URLEncoder.encode(streetview.lng),
                    URLEncoder.encode(streetview.yaw),
                    URLEncoder.encode(streetview.pitch));
        else
            url += "&location=" + URLEncoder.encode(String.valueOf(this.getLatitude()))
                    + "," + URLEncoder.encode(String.valueOf(this.getLongitude()));
        return url;
    }

    /**
     * Copies every cprices item into mCalculatedPrices, keyed by its date and replacing any price
     * added earlier for that key. Each amount other than -1 widens the shared bounds. Prices are
     * marked loaded even when cprices is null, so lazy callers do not try again.
     */
    public void initPrices() {
        if (cprices != null) {
            String currency = cprices.getCurrency();
            String currencyCode = cprices.getCurrencyCode();

            for(CPriceItem priceItem : this.cprices.getItems()) {
                String period = priceItem.getDate();

                mCalculatedPrices.put(period, new CalculatedPrice(
                        priceItem.getAmount(), priceItem.getText(), priceItem.getRounded(),
                        currencyCode, currency));

                if( priceItem.getAmount() != -1.0 ){
                    if (sPriceLow.containsKey(period)) {
                        sPriceLow.put(period, Math.min(sPriceLow.get(period), priceItem.getAmount()));
                    } else {
                        sPriceLow.put(period, priceItem.getAmount());
                    }

                    if (sPriceHigh.containsKey(period)) {
                        sPriceHigh.put(period, Math.max(sPriceHigh.get(period), priceItem.getAmount()));
                    } else {
                        sPriceHigh.put(period, priceItem.getAmount());
                    }
                }
            }
        }

        mPricesInitialised = true;
    }

    public BookingProvider[] getBookingProviders() {
        return this.bookingapi != null ? this.bookingapi.providers : null;
    }

    public String getTimezoneid() { return timezoneid; }

    public boolean isBookable() {
        // Requires bookable spaces to be enabled and either a booking API or a bookable flag of 1.
        return SharedUtils.showBookableSpaces() && (this.bookingapi != null || this.bookable == 1);
    }

    /**
     * True only for the flag without a booking API; unlike isBookable it ignores the
     * showBookableSpaces setting.
     */
    public boolean isBookableViaAffiliateLink() {
        return this.bookingapi == null &&  this.bookable == 1;
    }

    public boolean isStreetViewEnabled(){
        return STREET_VIEW_ENABLED;
    }

}
