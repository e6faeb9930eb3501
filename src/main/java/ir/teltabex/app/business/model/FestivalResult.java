/*
 * Holds the festival's videos grouped by grade, exposed through a single getter.
 */
package ir.teltabex.app.business.model;

import java.util.ArrayList;

public class FestivalResult {
    private ArrayList<GradesAndVideos> gradesAndVideos;

    public ArrayList<GradesAndVideos> getGradesAndVideos() {
        return gradesAndVideos;
    }
}
