/*
 * Radio button click handler that does the same as the row handler: it checks the button, stores
 * the current adapter position as the selection, rebinds all rows and sends the track at the bound
 * position to the SongCallback.
 */
package com.ralvovo.call.history;

import android.view.View;

class MusicRadioClickListener implements View.OnClickListener {

    final MusicAdapter adapter;

    private final SongViewHolder holder;

    private final int position;

    MusicRadioClickListener(MusicAdapter adapter, SongViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position =position;
    }

    @Override
    public void onClick(View v) {
        holder.radioButton.setChecked(true);
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        adapter.listener.onSongSelected(adapter.tracks.get(position));
    }
}
