/*
 * Holds the descriptive details of a VOD entry as read from JSON: text such as plot, cast and
 * genre, image and trailer references, durations, and nested Audio and Video objects. Every scalar
 * is a String, so duration_secs, rating and bitrate need parsing before any numeric use. Jackson
 * binds keys like "tmdb_id" and "duration_secs" through the matching underscore accessors and
 * skips unknown keys.
 */
package com.rallatra.ml.model.pojo.VodInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Info implements Serializable{
    private String plot;
    private String cast;
    private String director;
    private String tmdb_id;
    private String releasedate;
    /**
     * duration and duration_secs are independent fields. Nothing here derives one from the other,
     * so they can disagree if the JSON does.
     */
    private String duration;
    private Audio audio;
    private String movie_image;
    private String duration_secs;
    private Video video;
    private String youtube_trailer;
    /**
     * The only array field. It stays null when the key is absent, and the getter returns the
     * stored array itself, so writes through it change this object.
     */
    private String[] backdrop_path;
    private String genre;
    private String bitrate;
    private String rating;

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getMovie_image() {
        return movie_image;
    }

    public void setMovie_image(String movie_image) {
        this.movie_image = movie_image;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public String[] getBackdrop_path() {
        return backdrop_path;
    }

    public void setBackdrop_path(String[] backdrop_path) {
        this.backdrop_path = backdrop_path;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public void setTmdb_id(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public String getDuration_secs() {
        return duration_secs;
    }

    public void setDuration_secs(String duration_secs) {
        this.duration_secs = duration_secs;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getYoutube_trailer() {
        return youtube_trailer;
    }

    public void setYoutube_trailer(String youtube_trailer) {
        this.youtube_trailer = youtube_trailer;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    /**
     * Lists the fields in accessor order, starting with genre. audio and video print through their
     * own toString, while backdrop_path is concatenated as an array and so shows its type and hash
     * code rather than its entries.
     */
    @Override
    public String toString() {
        return "ClassPojo [genre = " + genre + ", movie_image = " + movie_image + ", audio = " + audio + ", backdrop_path = " + backdrop_path + ", releasedate = " + releasedate + ", director = " + director + ", plot = " + plot + ", duration = " + duration + ", tmdb_id = " + tmdb_id + ", cast = " + cast + ", bitrate = " + bitrate + ", duration_secs = " + duration_secs + ", rating = " + rating + ", youtube_trailer = " + youtube_trailer + ", video = " + video + "]";
    }
}
