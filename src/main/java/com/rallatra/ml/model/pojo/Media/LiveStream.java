/*
 * Describes one live stream as read from JSON. Jackson builds it through the annotated
 * constructor, which hands the filled object to SecurityUtil.decryptStream and then numbers it
 * from a static counter shared by every instance in the process, so display numbers follow
 * creation order. Equality and hashing use the id, name, play URL and logo together. EPG and VOD
 * info are attached afterwards through setters.
 */
package com.rallatra.ml.model.pojo.Media;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.rallatra.ml.SecurityUtil;
import com.rallatra.ml.model.pojo.FullEpgCollection;
import com.rallatra.ml.model.pojo.VodInfo.Info;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveStream implements Serializable {
    /**
     * The next display number to hand out. It starts at 1 when the class loads, and only the JSON
     * constructor advances it, so it counts every stream built that way across all responses. For
     * example, parsing two lists of 3 streams gives numbers 1–3 and then 4–6.
     */
    private static Integer displayNumber = 1;
    private Integer channel_id;
    private String channel_name;
    private String channel_logo;
    private String playURL;
    private Boolean parent_locked;
    /**
     * Starts true here, unlike Channel, where it starts false.
     */
    private boolean epgRequested = true;
    private String type;
    private Integer channel_displayNumber;
    private boolean vodInfoRequested;
    private FullEpgCollection epgCollection;

    /**
     * Null until setInfo is called; neither constructor sets it.
     */
    private Info info;

    /**
     * Leaves every field at its default: channel_displayNumber stays null and the shared counter
     * does not move.
     */
    public LiveStream() {

    }

    @JsonCreator
    public LiveStream(@JsonProperty("channel_id") Integer channel_id,
                      @JsonProperty("channel_name") String channel_name,
                      @JsonProperty("channel_logo") String channel_logo,
                      @JsonProperty("playURL") String playURL,
                      @JsonProperty("parent_locked") Boolean parent_locked,
                      @JsonProperty("type") String type) {

        this.channel_name = channel_name;
        this.channel_id = channel_id;
        this.channel_logo = channel_logo;
        this.playURL = playURL;
        this.parent_locked = parent_locked;
        this.type = type;
        // Runs after all six fields are assigned, so it receives a fully populated object. It runs
        // before numbering, so a stream gets a number only if this call returns without throwing.
        SecurityUtil.decryptStream(this);
        // Takes the current counter value and then advances it. The increment assigns a new
        // Integer to the static field, so numbers already given to streams do not change.
        this.channel_displayNumber = displayNumber;
        displayNumber++;
    }

    public static void initDisplayNumber() {
    }

    /**
     * Returns the number the next stream will receive, which is one more than the count of streams
     * built through the JSON constructor.
     */
    public static Integer getDisplayNumber() {
        return displayNumber;
    }

    public Integer getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(Integer channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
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

    public Boolean getParent_locked() {
        return parent_locked;
    }

    public void setParent_locked(Boolean parent_locked) {
        this.parent_locked = parent_locked;
    }

    public Integer getChannel_displayNumber() {
        return channel_displayNumber;
    }

    /**
     * Replaces the counter-assigned number without touching the shared counter.
     */
    public void setChannel_displayNumber(Integer channel_displayNumber) {
        this.channel_displayNumber = channel_displayNumber;
    }

    public boolean isEpgRequested() {
        return epgRequested;
    }

    public void setEpgRequested(boolean epgRequested) {
        this.epgRequested = epgRequested;
    }

    public FullEpgCollection getEpgCollection() {
        return epgCollection;
    }

    public void setEpgCollection(FullEpgCollection epgCollection) {
        this.epgCollection = epgCollection;
    }

    /**
     * Equality needs channel_id, channel_name, playURL and channel_logo all to match. A null in
     * any of them on the other object gives false. hashCode hashes the same four fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof LiveStream)) {
            return false;
        } else {
            if ((((LiveStream) obj).channel_id == null)) {
                return false;
            }
            if (!((LiveStream) obj).channel_id.equals(this.channel_id)) {
                return false;
            }

            if (((LiveStream) obj).channel_name == null)
                return false;
            if (!((LiveStream) obj).channel_name.equals(this.channel_name)) {
                return false;
            }

            if (((LiveStream) obj).playURL == null) {
                return false;
            }
            if (!((LiveStream) obj).playURL.equals(this.playURL)) {
                return false;
            }
            if (((LiveStream) obj).channel_logo == null)
                return false;

            if (!((LiveStream) obj).channel_logo.equals(this.channel_logo)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(channel_id, channel_name, playURL, channel_logo);
    }


    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public boolean isVodInfoRequested() {
        return vodInfoRequested;
    }

    public void setVodInfoRequested(boolean vodInfoRequested) {
        this.vodInfoRequested = vodInfoRequested;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
