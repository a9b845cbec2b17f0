/*
 * Holds the views of one song row in a MusicAdapter list, looked up once when the holder is built.
 * Only the radio button gets a listener, a SongClickListener built with this holder.
 */
package com.ralvovo.call.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralvovo.call.fake.sms.callerid.R;

public class SongViewHolder extends RecyclerView.ViewHolder{
    /**
     * SongClickListener reads this field to reach the adapter's tracks, its selection refresh and
     * its callback.
     */
    final MusicAdapter adapter;
    RadioButton radioButton;
    TextView nameView, dateView, timeView;
    ImageView imageView;

    public SongViewHolder(MusicAdapter musicAdapter, View itemView) {
        super(itemView);
        this.adapter = musicAdapter;
        nameView = (TextView) itemView.findViewById(R.id.txtDataName);
        dateView = (TextView) itemView.findViewById(R.id.txtDataDate);
        timeView = (TextView) itemView.findViewById(R.id.txtDataTime);
        imageView = (ImageView) itemView.findViewById(R.id.imgDataImage);
        radioButton = (RadioButton) itemView.findViewById(R.id.radioBtnSongSelect);
        radioButton.setOnClickListener(new SongClickListener(this));
    }
}
