/*
 * Pairs a grade's id and display name with its videos, exposed through getters only.
 */
package ir.teltabex.app.business.model;

import java.util.ArrayList;

/**
 * The festival videos of one grade.
 */
public class GradesAndVideos {
    private long gradeId;

    private String gradeName;

    /**
     * Stays null unless something outside this class assigns it.
     */
    private ArrayList<Video> videos;

    public long getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }
}
