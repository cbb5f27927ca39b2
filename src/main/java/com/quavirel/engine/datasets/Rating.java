package com.quavirel.engine.datasets;

/**
 * Review and vote counts and score for a space. Each reads as zero until set.
 */
public class Rating
{
    // Private fields.
    private double score = 0.0;
    private int numreviews = 0;
    private int numvotes = 0;

    /**
     * @return Number of reviews
     */
    public int getNumberOfReviews()
    {
        return numreviews;
    }
    
    /**
     * @return Number of votes
     */
    public int getNumberOfVotes() {
        return numvotes;
    }

    /**
     * @return Rating Score
     */
    public double getScore()
    {
        return score;
    }
}
