/*
 * RecyclerView adapter over a list of SongItem. It shows title, time and date per row with a radio
 * button, and at most the one at selectedPosition is checked. Tapping a row or its radio button
 * goes to a click listener that updates selectedPosition, rebinds all rows and reports the song to
 * the SongCallback.
 */
package com.ralvovo.call.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvovo.call.fake.sms.callerid.R;

import java.util.ArrayList;

public class MusicAdapter extends RecyclerView.Adapter {

    /**
     * -1 matches no position, so no radio button starts checked. Both click listeners write this
     * field directly.
     */
    int selectedPosition = -1;

    Context context;

    SongCallback listener;

    ArrayList<SongItem> tracks;

    public MusicAdapter(Context context, ArrayList<SongItem> tracks,  SongCallback listener){
        super();
        this.context = context;
        this.listener = listener;
        this.tracks = tracks;
    }

    @Override
    public int getItemCount() {
        return tracks.size() > 0 ? tracks.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SongViewHolder)holder, position);
    }

    public void bindItem(SongViewHolder holder, int position) {
        holder.nameView.setText(tracks.get(position).getTitle());
        holder.timeView.setText(tracks.get(position).getTime());
        holder.dateView.setText(tracks.get(position).getDate());

        // The checked state is set on every bind, since a recycled holder may still carry another
        // row's state.
        holder.radioButton.setChecked(position == selectedPosition);

        holder.itemView.setOnClickListener(new MusicPlayClickListener(this, holder, position));
        holder.radioButton.setOnClickListener(new MusicRadioClickListener(this, holder, position));
    }

    /**
     * Rebinds every row, so each radio button shows the current selection.
     */
    public void updateSelection() {
        notifyDataSetChanged();
    }

    public SongViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new SongViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_music, parent, false));
    }
}
