/*
 * Handles a tap on a song row's radio button: it checks the button, lets the adapter refresh its
 * selection state, then passes the track at the holder's position to the adapter's listener.
 */
package com.ralvovo.call.history;

import android.view.View;

class SongClickListener implements View.OnClickListener {
    final SongViewHolder holder;

    SongClickListener(SongViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.radioButton.setChecked(true);
        int position = holder.getAdapterPosition();
        holder.adapter.updateSelection();
        // The position comes from getAdapterPosition(), read before updateSelection runs.
        holder.adapter.listener.onSongSelected(holder.adapter.tracks.get(position));
    }
}
