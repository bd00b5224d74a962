package com.rallatra.ml.model.pojo.Media;

import android.content.Context;

import java.io.Serializable;

/**
 * Base of bouquets and sub-bouquets: an id, a name shown in the user's language, and whether its
 * toggle is selected in the category bar.
 */
public abstract class GeneralBouquet implements Serializable {
    /**
     * An Integer, so an id missing from the data stays null rather than 0.
     */
    private Integer id;
    /**
     * Part of the serialized state, so a bouquet passed through a Bundle keeps its toggle.
     */
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public abstract String getName(Context context);

    public abstract void setName(String name);

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
