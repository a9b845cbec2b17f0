/*
 * RecyclerView adapter for a fixed grid of devices, built from two parallel arrays of drawables
 * and names, inflating item_grid for each cell. Binding sets the name and icon for a position and
 * attaches a DeviceClickListener, which reports that name to the StringCallback given at
 * construction.
 */
package com.ralvovo.call.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvovo.call.fake.sms.callerid.R;

public class DeviceGridAdapter extends RecyclerView.Adapter {

    private Context context;

    public  DeviceGridAdapter(Context context, StringCallback listener){
        super();
        this.context = context;
        this.listener = listener;
    }

    StringCallback listener;

    /**
     * The row count comes from this array, so names must have at least as many entries; both hold
     * 8.
     */
    public Integer[] icons = {R.drawable.demo_device_huai,
            R.drawable.device_andro6,
            R.drawable.demo_device_mi,
            R.drawable.demo_device_asus,
            R.drawable.demo_device_andro,
            R.drawable.demo_device_andro,
            R.drawable.demo_device_sony_1,
            R.drawable.demo_device_andro
    };

    public String[] names = {
            "HUA WEI",
            "Android (6.0)",
            "MI",
            "ASUS",
            "MOTO GX",
            "Google nexus 5",
            "Sony L36H",
            "android (4.1-4.3)"
    };

    @Override
    public int getItemCount() {
        return icons.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DeviceViewHolder)holder, position);
    }

    public void bindItem(DeviceViewHolder holder, int position) {
        holder.nameView.setText(names[position]);
        holder.iconView.setImageResource(icons[position]);
        holder.iconView.setOnClickListener(new DeviceClickListener(this, holder));
    }

    public long getItemId(int position) {
        // The id is the drawable resource id, so positions 4, 5 and 7, which share one drawable,
        // get the same id.
        return icons[position];
    }

    public DeviceViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new DeviceViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false));
    }
}
