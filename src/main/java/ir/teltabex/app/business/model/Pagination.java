/*
 * Pairs a list of items of type T with a totalCount. The count is held separately and is not
 * derived from the list size.
 */
package ir.teltabex.app.business.model;

import java.util.ArrayList;

public class Pagination<T> {

    private long totalCount;

    private ArrayList<T> videos;

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList<T> getItems() {
        return videos;
    }

    public void setItems(ArrayList<T> videos) {
        this.videos = videos;
    }
}
