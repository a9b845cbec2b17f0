package com.ralvovo.call.history;

import java.io.Serializable;

/**
 * One song of the device's music. It travels to the call form as the "song" extra, so it is
 * Serializable; duration and size are kept as the text the song row shows.
 */
public class SongItem implements Serializable {

    long id;
    String title;
    String time;
    String date;
    String path;

    public SongItem(long id, String title, String time, String date, String path) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.date = date;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The formatted duration, such as "00:03:35".
     */
    public String getTime() {
        return time;
    }

    /**
     * The formatted size, such as "3 MB".
     */
    public String getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }
}
