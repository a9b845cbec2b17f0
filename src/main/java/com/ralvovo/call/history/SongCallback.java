/*
 * Callback that receives the SongItem tapped in a song list, as SongClickListener reports it.
 */
package com.ralvovo.call.history;

public interface SongCallback {
    void onSongSelected(SongItem songItem);
}
