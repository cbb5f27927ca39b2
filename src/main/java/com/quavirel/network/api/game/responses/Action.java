/*
 * Maps the game's action kinds to numeric codes 1 to 7 and to localized display names, and holds
 * the fields of one action as returned by the game API. Names are read from the application's
 * string resources when the enum is first loaded, so the application instance must be reachable by
 * then. After that, both parse methods scan values() in order and throw IllegalArgumentException
 * when nothing matches.
 */
package com.quavirel.network.api.game.responses;

import com.quavirel.ParkingApplication;
import com.quavirel.R;

public class Action {

    public enum ActionIdEnum {
        ADD_SPACE(ParkingApplication.getInstance().getString(R.string.addSpace), 1),
        ADD_REVIEW(ParkingApplication.getInstance().getString(R.string.add_review), 2),
        ADD_PHOTO(ParkingApplication.getInstance().getString(R.string.add_photo), 3),
        CHECK_IN(ParkingApplication.getInstance().getString(R.string.checkIn), 4),
        CHECK_OUT(ParkingApplication.getInstance().getString(R.string.checkOut), 5),
        HOW_BUSY(ParkingApplication.getInstance().getString(R.string.how_busy), 6),
        STAY_DURATION(ParkingApplication.getInstance().getString(R.string.stay_duration), 7);

        private String stringValue;
        private int intValue;

        ActionIdEnum(String toString, int value) {
            stringValue = toString;
            intValue = value;
        }

        public int getValue() {
            return intValue;
        }

        /**
         * Returns the numeric code, so CHECK_IN gives "4" rather than its constant name or its
         * display name.
         */
        @Override
        public String toString() {
            return Integer.toString(intValue);
        }

        public String getName() {
            return stringValue;
        }

        /**
         * Matches display names ignoring case, so the result depends on the language the names
         * were loaded in; null is rejected before the loop starts.
         */
        public static ActionIdEnum parse(String name) {
            if (name == null) {
                throw new IllegalArgumentException();
            }
            for (ActionIdEnum action : ActionIdEnum.values()) {
                if (name.equalsIgnoreCase(action.getName())) {
                    return action;
                }
            }
            throw new IllegalArgumentException();
        }

        public static ActionIdEnum parse(int value) {
            for (ActionIdEnum action : ActionIdEnum.values()) {
                if (value == action.getValue()) {
                    return action;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    public ActionIdEnum ActionId;
    public int RateId;
    public String Name;
    public int Points;
    public boolean Active;
    public boolean RequiresApproval;
}
