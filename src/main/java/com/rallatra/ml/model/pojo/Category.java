/*
 * Holds a category's id, channel type, logo link and sort position, bound from JSON with unknown
 * keys ignored. The nested sorter orders categories by that position. When a category has no
 * position, the sorter derives one from the channel type and stores it on the category, so sorting
 * changes the objects it compares.
 */
package com.rallatra.ml.model.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Comparator;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Category implements Serializable {
    private int id;
    private String channelType;
    private String logoLink;
    /**
     * Null until it is set or until the sorter fills it in. Once filled, later sorts reuse the
     * stored value.
     */
    private Integer order;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getLogoLink() {
        return logoLink;
    }

    public void setLogoLink(String logoLink) {
        this.logoLink = logoLink;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public static class CategoriesSorter implements Comparator<Category> {

        @Override
        public int compare(Category category, Category other) {
            if (category.order == null) {
                setOrder(category);
            }
            if (other.order == null) {
                setOrder(other);
            }
            return category.order.compareTo(other.order);
        }

        /**
         * Takes the position from the text before the first hyphen of channelType. For example,
         * "3-sports" gives 3, "news-hd" fails to parse and gives 100, "-5" splits to an empty
         * first part and gives 100, and a type with no hyphen gives 100.
         */
        private void setOrder(Category category) {
            if (category.order == null) {
                // A null channelType has no prefix either.
                if (category.channelType != null && category.channelType.contains("-")) {
                    try {
                        category.setOrder(Integer.parseInt(category.channelType.split("-")[0]));
                    } catch (Exception ex) {
                        category.setOrder(100);
                    }
                } else {
                    category.setOrder(100);
                }
            }
        }
    }
}
