/*
 * Describes one TV channel as bound from JSON: its id, names, type, logo, play URL, lock flag,
 * display and sort numbers, four cover values and an attached EPG collection. Identity is the id
 * alone, so sets and lists match channels by id. The nested sorter orders channels by sortOrder
 * and writes a default of 100 into any channel that lacks one. epgRequested starts false and
 * changes only through its setter.
 */
package com.rallatra.ml.model.pojo;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Comparator;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Channel implements Serializable {
    private FullEpgCollection epgCollection;
    private int channel_id;
    private String channel_name;
    private String channel_description;
    private String channel_type;
    private int channel_type_id;
    private String channel_logo;
    private String playURL;
    /**
     * Starts as false rather than null, so getDecrypted returns false until something sets it.
     */
    private Boolean decrypted = false;
    /**
     * Null means no order was given. ChannelsSorter replaces null with 100, which places such
     * channels after any with a smaller order and among channels explicitly set to 100.
     */
    private Integer sortOrder;
    private int displayNumber;
    /**
     * Boxed, so it stays null when the JSON omits it; code that unboxes it must allow for that.
     */
    private Boolean parent_locked;
    private Double coverx;
    private Double covery;
    private Double coverh;
    private Double coverw;
    private Integer coverlr;
    private boolean epgRequested;

    /**
     * Jackson builds the object through this no-arg constructor and then calls the setters, so
     * epgRequested is false unless the JSON or a caller sets it.
     */
    public Channel() {
        epgRequested = false;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
        // Every name assignment, including the ones made during JSON binding, writes the name to
        // the Android log (a null name as "null": Log.i throws on a null message).
        Log.i("@@@@@@@@@@@@@@@@@", String.valueOf(channel_name));
    }

    public String getChannel_description() {
        return channel_description;
    }

    public void setChannel_description(String channel_description) {
        this.channel_description = channel_description;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public int getChannel_type_id() {
        return channel_type_id;
    }

    public void setChannel_type_id(int channel_type_id) {
        this.channel_type_id = channel_type_id;
    }

    public String getChannel_logo() {
        return channel_logo;
    }

    public void setChannel_logo(String channel_logo) {
        this.channel_logo = channel_logo;
    }

    public String getPlayURL() {
        return playURL;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Double getCoverx() {
        return coverx;
    }

    public void setCoverx(Double coverx) {
        this.coverx = coverx;
    }

    public Double getCovery() {
        return covery;
    }

    public void setCovery(Double covery) {
        this.covery = covery;
    }

    public Double getCoverh() {
        return coverh;
    }

    public void setCoverh(Double coverh) {
        this.coverh = coverh;
    }

    public Double getCoverw() {
        return coverw;
    }

    public void setCoverw(Double coverw) {
        this.coverw = coverw;
    }

    public Integer getCoverlr() {
        return coverlr;
    }

    public void setCoverlr(Integer coverlr) {
        this.coverlr = coverlr;
    }

    public Boolean getDecrypted() {
        return decrypted;
    }

    public void setDecrypted(Boolean decrypted) {
        this.decrypted = decrypted;
    }

    /**
     * Equality depends on channel_id alone, so two channels with the same id but different names
     * or URLs are treated as equal. hashCode is the id too, to match.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Channel)) {
            return false;
        }
        Channel channel = (Channel) obj;
        return this.channel_id == channel.channel_id;
    }

    @Override
    public int hashCode() {
        return channel_id;
    }

    public int getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(int displayNumber) {
        this.displayNumber = displayNumber;
    }

    /**
     * Null until setEpgCollection is called; nothing in this class fills it.
     */
    public FullEpgCollection getEpgCollection() {
        return epgCollection;
    }

    public void setEpgCollection(FullEpgCollection epgCollection) {
        this.epgCollection = epgCollection;
    }

    /**
     * The comparison mutates its arguments: after sorting, every channel that had no sortOrder
     * holds 100. For example, orders null, 5 and 200 sort as 5, 100, 200. Under a stable sort such
     * as Collections.sort, channels defaulted to 100 keep their input order among the other 100s.
     */
    public static class ChannelsSorter implements Comparator<Channel> {

        @Override
        public int compare(Channel channel, Channel other) {
            if (channel.getSortOrder() == null) {
                channel.setSortOrder(100);
            }
            if (other.getSortOrder() == null) {
                other.setSortOrder(100);
            }
            return channel.getSortOrder().compareTo(other.getSortOrder());
        }
    }

    public boolean isEpgRequested() {
        return epgRequested;
    }

    public void setEpgRequested(boolean epgRequested) {
        this.epgRequested = epgRequested;
    }

    /**
     * May return null when the JSON had no parent_locked key.
     */
    public Boolean getParent_locked() {
        return parent_locked;
    }

    public void setParent_locked(Boolean parent_locked) {
        this.parent_locked = parent_locked;
    }
}
