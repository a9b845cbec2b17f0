/*
 * Row click handler. It checks the row's radio button, makes the row's current adapter position
 * the selection, rebinds all rows so the other buttons clear, and sends the track at the bound
 * position to the SongCallback.
 */
package com.ralvovo.call.history;

import android.view.View;

class MusicPlayClickListener implements View.OnClickListener {

    final MusicAdapter adapter;

    private final SongViewHolder holder;

    private final int position;

    MusicPlayClickListener(MusicAdapter adapter, SongViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.radioButton.setChecked(true);
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        adapter.listener.onSongSelected(adapter.tracks.get(position));
    }
}
