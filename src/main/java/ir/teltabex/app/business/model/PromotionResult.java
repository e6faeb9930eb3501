/*
 * Holds one promotion's id, title and search term with its matching videos, exposed through
 * getters only.
 */
package ir.teltabex.app.business.model;

import java.util.ArrayList;

/**
 * A promotion with the videos found for its term.
 */
public class PromotionResult {
    /**
     * A boxed Long, so an absent id stays null rather than 0.
     */
    private Long id;

    private String title;

    private String term;

    private ArrayList<Video> videos;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTerm() {
        return term;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }
}
