/*
 * Enumerates the top-level categories with a fixed index and keeps per-category selection, focus
 * and last-item positions.
 */
package com.rallatra.ml.model;

public enum MainCategory {
    LIVE(0), VOD(1), SERIES(2), FAVORITE(3), HISTORY(4), SEARCH(5);

    /**
     * Enum constants are single shared instances, so these mutable positions are global for the
     * process; -1 is the unset value.
     */
    private int selectedItem = -1;
    private int focusedItem = -1;
    private int lastItem = -1;
    private int index;

    MainCategory(int idx) {
        index = idx;
    }

    public int getValue() {
        return index;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public int getLastItem() {
        return lastItem;
    }

    public void setLastItem(int lastItem) {
        this.lastItem = lastItem;
    }

    public void setFocusedItem(int focusedItem) {
        this.focusedItem = focusedItem;
    }

    public int getFocusedItem() {
        return focusedItem;
    }
}
