/*
 * Holds one cell's icon and name views, found once by id in the item_grid layout that
 * ParameterizedDeviceAdapter inflates, plus a reference to that adapter.
 */
package com.ralvovo.call.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovo.call.fake.sms.callerid.R;

public class ParameterizedDeviceViewHolder extends RecyclerView.ViewHolder {

    final ParameterizedDeviceAdapter adapter;

    ImageView iconView;
    TextView nameView;

    public ParameterizedDeviceViewHolder(ParameterizedDeviceAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.iconView = (ImageView) view.findViewById(R.id.imgDeviceViews);
        this.nameView = (TextView) view.findViewById(R.id.imgDeviceName);
    }
}
