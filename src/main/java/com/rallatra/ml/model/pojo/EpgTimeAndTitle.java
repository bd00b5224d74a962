/*
 * Read-only row filled once through the constructor. id has no getter, so it is stored but never
 * read from outside.
 */
package com.rallatra.ml.model.pojo;

/**
 * One programme row of the full EPG.
 */
public class EpgTimeAndTitle {
    private String time;
    private String title;
    private String id;
    /**
     * This is an int, not a boolean, and isPlayingNow returns it unchanged, so callers decide what
     * each value means.
     */
    private int nowPlaying;
    private String description;

    public EpgTimeAndTitle(String time, String title, String id, int nowPlaying, String description) {
        this.time = time;
        this.title = title;
        this.id = id;
        this.nowPlaying = nowPlaying;
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int isPlayingNow() {
        return nowPlaying;
    }

    public String getDescription() {
        return description;
    }
}
