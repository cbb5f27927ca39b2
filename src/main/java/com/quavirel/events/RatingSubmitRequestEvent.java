package com.quavirel.events;

/**
 *
 * Event that is fired by the UI when a rating is submitted
 *
 * Uses 'RatingSubmission' as the payload
 *
 */
public class RatingSubmitRequestEvent extends EventBase<RatingSubmitRequestEvent.RatingSubmission> {

    /**
     * RatingSubmission
     */
    public static class RatingSubmission {

        /**
         * Computed Ranking across all fields
         */
        public int Overall;

        /**
         * Cost Ranking
         */
        public int Cost;

        /**
         * Security Ranking
         */
        public int Security;

        /**
         * Convenience/Ease
         */
        public int Convenience;

        /**
         * Review Text
         */
        public String Review;

        /**
         * The Rating Submission object
         * @param Overall
         * @param Cost
         * @param Security
         * @param Convenience
         * @param Review
         */
        public RatingSubmission(int Overall, int Cost, int Security, int Convenience, String Review) {
            // Overall is stored exactly as passed. Nothing here derives it from Cost, Security and
            // Convenience, and no value is range-checked.
            this.Overall = Overall;
            this.Cost = Cost;
            this.Security = Security;
            this.Convenience = Convenience;
            // Review is kept as given and may be null or empty.
            this.Review = Review;
        }

    }

}
