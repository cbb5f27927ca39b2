/*
 * Holds the user profile that Gson builds from an account JSON response, with nested types for
 * rank, vehicles, payment cards and a points table for in-app actions. SerializedName maps
 * snake_case keys onto camelCase fields, while the fields of Game, Actions and Action use the JSON
 * key spelling directly. The types carry no logic beyond toString, which builds a readable dump of
 * selected fields.
 */
package com.quavirel.network.api.users.users.responses;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class User {

    /**
     * Gson fills this from the "user_id" key; fields without SerializedName use their own name as
     * the key.
     */
    @SerializedName("user_id")
    public String userId;
    public String email;
    public String username;

    @SerializedName("consent_date")
    public String consentDate;

    /**
     * Kept as the raw JSON string; nothing here parses it into a date.
     */
    @SerializedName("premium_expiry")
    public String premiumExpiry;

    /**
     * Boxed and reference fields stay null when their key is missing from the JSON, so readers
     * must check before unboxing role or iterating these arrays.
     */
    public String[] roles;
    public Rank rank;
    public Vehicle[] vehicles;
    public Card[] cards;
    public Game game;
    public Integer role;


    /**
     * Prints only userId, email, username, premiumExpiry, rank, vehicles, cards and game; arrays
     * go through Arrays.toString, which prints "null" for a missing array instead of throwing.
     */
    @Override
    public String toString() {
        return "UserInfoResponse{" +
                "userId='" + userId + '\'' +
                ", email='" + email + '\'' +
                ", username='" + username + '\'' +
                ", premiumExpiry='" + premiumExpiry + '\'' +
                ", rank=" + rank + '\'' +
                ", vehicles=" + Arrays.toString(vehicles) +
                ", cards=" + Arrays.toString(cards) +
                ", game=" + game + '\'' +
                '}';
    }

    /**
     * Points table: premium_threshold plus the points and id for each user action listed in
     * Actions.
     */
    public static class Game {
        public Integer premium_threshold;
        public Actions actions;

        @Override
        public String toString() {
            return "Game{" +
                    "premium_threshold=" + premium_threshold +
                    ", actions=" + actions +
                    '}';
        }

        public static class Actions {
            public Action add_photo;
            public Action add_review;
            public Action add_space;
            public Action check_in;
            public Action check_out;
            public Action duration;
            public Action how_busy;


            @Override
            public String toString() {
                return "Actions{" +
                        "add_photo=" + add_photo +
                        ", add_review=" + add_review +
                        ", add_space=" + add_space +
                        ", check_in=" + check_in +
                        ", check_out=" + check_out +
                        ", duration=" + duration +
                        ", how_busy=" + how_busy +
                        '}';
            }

            public static class Action {
                public Integer points;
                public Integer id;


                @Override
                public String toString() {
                    return "Action{" +
                            "points=" + points +
                            ", id=" + id +
                            '}';
                }
            }
        }
    }

    /**
     * The rank number and points exactly as the server sends them.
     */
    public static class Rank {
        public Integer number;
        public Integer points;


        @Override
        public String toString() {
            return "Rank{" +
                    "number=" + number +
                    ", points=" + points +
                    '}';
        }
    }

    public static class Vehicle {

        public String id;

        @SerializedName("license_id")
        public String licenseId;

        /**
         * Named isDefault because "default" is a Java keyword; a missing key leaves it false.
         */
        @SerializedName("default")
        public boolean isDefault;


        @Override
        public String toString() {
            return "Vehicle{" +
                    "id='" + id + '\'' +
                    ", licenseId='" + licenseId + '\'' +
                    ", isDefault='" + isDefault + '\'' +
                    '}';
        }
    }

    public static class Card {
        /**
         * Primitive ints, so an absent key reads as 0 rather than null.
         */
        @SerializedName("expiry_month")
        public int expiryMonth;

        @SerializedName("expiry_year")
        public int expiryYear;

        public String type;
        public String id;

        @SerializedName("last_digits")
        public String lastDigits;


        @SerializedName("default")
        public boolean isDefault;


        /**
         * Leaves out the expiry fields and type.
         */
        @Override
        public String toString() {
            return "Card{" +
                    "id='" + id + '\'' +
                    ", lastDigits='" + lastDigits + '\'' +
                    ", isDefault='" + isDefault + '\'' +
                    '}';
        }
    }

}
