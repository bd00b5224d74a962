/*
 * Holds a stream's disposition flags as read from JSON. Each flag is kept as a String rather than
 * a number or boolean, so callers compare or parse the text themselves. It sits inside Audio and
 * is serialized along with it.
 */
package com.rallatra.ml.model.pojo.VodInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Disposition implements Serializable{
    private String clean_effects;
    private String karaoke;
    /**
     * Named default_key because default is a Java keyword. The JSON key "default" reaches it
     * through getDefault and setDefault, which Jackson reads as the property "default".
     */
    private String default_key;
    private String hearing_impaired;
    private String original;
    private String attached_pic;
    private String lyrics;
    private String comment;
    private String dub;
    private String timed_thumbnails;
    private String visual_impaired;
    private String forced;

    public String getClean_effects() {
        return clean_effects;
    }

    public void setClean_effects(String clean_effects) {
        this.clean_effects = clean_effects;
    }

    public String getKaraoke() {
        return karaoke;
    }

    public void setKaraoke(String karaoke) {
        this.karaoke = karaoke;
    }

    /**
     * Keep this method name: renaming it would move the JSON binding off the "default" key, and
     * with unknown keys ignored the value would then stay null.
     */
    public String getDefault() {
        return default_key;
    }

    public void setDefault(String mDefault) {
        this.default_key = mDefault;
    }

    public String getHearing_impaired() {
        return hearing_impaired;
    }

    public void setHearing_impaired(String hearing_impaired) {
        this.hearing_impaired = hearing_impaired;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getAttached_pic() {
        return attached_pic;
    }

    public void setAttached_pic(String attached_pic) {
        this.attached_pic = attached_pic;
    }

    public String getLyrics() {
        return lyrics;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDub() {
        return dub;
    }

    public void setDub(String dub) {
        this.dub = dub;
    }

    public String getTimed_thumbnails() {
        return timed_thumbnails;
    }

    public void setTimed_thumbnails(String timed_thumbnails) {
        this.timed_thumbnails = timed_thumbnails;
    }

    public String getVisual_impaired() {
        return visual_impaired;
    }

    public void setVisual_impaired(String visual_impaired) {
        this.visual_impaired = visual_impaired;
    }

    public String getForced() {
        return forced;
    }

    public void setForced(String forced) {
        this.forced = forced;
    }

    /**
     * Prints all 12 flags in declaration order under the label "ClassPojo", showing default_key as
     * "default" to match the JSON key. Audio's toString embeds this text through its disposition
     * field.
     */
    @Override
    public String toString() {
        return "ClassPojo [clean_effects = " + clean_effects + ", karaoke = " + karaoke + ", default = " + default_key + ", hearing_impaired = " + hearing_impaired + ", original = " + original + ", attached_pic = " + attached_pic + ", lyrics = " + lyrics + ", comment = " + comment + ", dub = " + dub + ", timed_thumbnails = " + timed_thumbnails + ", visual_impaired = " + visual_impaired + ", forced = " + forced + "]";
    }
}
