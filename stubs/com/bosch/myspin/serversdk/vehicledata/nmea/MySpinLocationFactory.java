// Stand-in for the mySPIN server SDK's NMEA parser (the SDK can't be had here).
// Turns one $--RMC or $--GGA sentence from the vehicle's GPS into a Location.
package com.bosch.myspin.serversdk.vehicledata.nmea;

import android.location.Location;

import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;

public class MySpinLocationFactory {

    private static final float METRES_PER_SECOND_PER_KNOT = 0.514444f;

    public static Location parseNmea(String sentence) throws ParseException {
        String s = sentence.trim();
        if (!s.startsWith("$")) {
            throw new ParseException("Not an NMEA sentence: " + sentence, 0);
        }
        int star = s.indexOf('*');
        if (star >= 0) {
            int checksum = 0;
            for (int i = 1; i < star; i++) {
                checksum ^= s.charAt(i);
            }
            if (!s.substring(star + 1).equalsIgnoreCase(String.format("%02X", checksum))) {
                throw new ParseException("Bad NMEA checksum: " + sentence, star);
            }
            s = s.substring(0, star);
        }
        String[] f = s.split(",", -1);
        Location location = new Location("nmea");
        try {
            String type = f[0].substring(3);
            if (type.equals("RMC") && f.length >= 10) {
                if (!f[2].equals("A")) {
                    throw new ParseException("NMEA sentence has no valid fix: " + sentence, 0);
                }
                setPosition(location, f[3], f[4], f[5], f[6]);
                if (!f[7].isEmpty()) location.setSpeed(Float.parseFloat(f[7]) * METRES_PER_SECOND_PER_KNOT);
                if (!f[8].isEmpty()) location.setBearing(Float.parseFloat(f[8]));
                location.setTime(utcTime(f[1], f[9]));
            } else if (type.equals("GGA") && f.length >= 10) {
                if (f[6].isEmpty() || f[6].equals("0")) {
                    throw new ParseException("NMEA sentence has no valid fix: " + sentence, 0);
                }
                setPosition(location, f[2], f[3], f[4], f[5]);
                if (!f[9].isEmpty()) location.setAltitude(Double.parseDouble(f[9]));
                location.setTime(utcTime(f[1], null));
            } else {
                throw new ParseException("Unsupported NMEA sentence: " + sentence, 1);
            }
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            throw new ParseException("Malformed NMEA sentence: " + sentence, 0);
        }
        return location;
    }

    private static void setPosition(Location location, String lat, String ns, String lon, String ew) throws ParseException {
        if (lat.isEmpty() || lon.isEmpty()) {
            throw new ParseException("NMEA sentence has no position", 0);
        }
        location.setLatitude(degrees(lat, 2) * (ns.equals("S") ? -1 : 1));
        location.setLongitude(degrees(lon, 3) * (ew.equals("W") ? -1 : 1));
    }

    /** ddmm.mmmm (or dddmm.mmmm) to decimal degrees. */
    private static double degrees(String value, int degreeDigits) {
        return Integer.parseInt(value.substring(0, degreeDigits)) + Double.parseDouble(value.substring(degreeDigits)) / 60;
    }

    /** hhmmss(.ss) UTC on the date ddmmyy, or on today's UTC date when there is none. */
    private static long utcTime(String time, String date) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (date != null) {
            int year = Integer.parseInt(date.substring(4, 6));
            c.set(year + (year < 80 ? 2000 : 1900), Integer.parseInt(date.substring(2, 4)) - 1,
                    Integer.parseInt(date.substring(0, 2)));
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() + Integer.parseInt(time.substring(0, 2)) * 3600000L
                + Integer.parseInt(time.substring(2, 4)) * 60000L + Math.round(Double.parseDouble(time.substring(4)) * 1000);
    }
}
