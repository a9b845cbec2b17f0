/*
 * Holds one history row's name, time, date and icon views, each found once by id in the inflated
 * item_data layout, so HistoryAdapter.bindItem can fill them on every bind without further
 * lookups.
 */
package com.ralvovo.call.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovo.call.fake.sms.callerid.R;

public class HistoryViewHolder extends RecyclerView.ViewHolder {

    final HistoryAdapter adapter;

    TextView nameView;
    TextView timeView;
    TextView dateView;
    ImageView iconView;

    public HistoryViewHolder(HistoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.nameView = (TextView) view.findViewById(R.id.txtDataName);
        this.dateView = (TextView) view.findViewById(R.id.txtDataDate);
        this.timeView = (TextView) view.findViewById(R.id.txtDataTime);
        this.iconView = (ImageView) view.findViewById(R.id.imgDataImage);
    }
}
