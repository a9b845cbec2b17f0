/*
 * Grid adapter like DeviceGridAdapter, but with icon and name arrays supplied by the caller. Each
 * item_grid cell shows one icon and name, and tapping the icon reports the name to the
 * StringCallback.
 */
package com.ralvovo.call.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvovo.call.fake.sms.callerid.R;

public class ParameterizedDeviceAdapter extends RecyclerView.Adapter {

    private Context context;

    public ParameterizedDeviceAdapter(Context context,
                                      StringCallback listener, Integer[] icons, String[] names){
        super();
        this.context = context;
        this.listener = listener;

        // The arrays are parallel and kept as given. The row count comes from icons, so names must
        // be at least as long.
        this.icons = icons;
        this.names = names;
    }

    StringCallback listener;

    Integer[] icons;

    String[] names;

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
        bindItem((ParameterizedDeviceViewHolder)holder, position);
    }

    public void bindItem(ParameterizedDeviceViewHolder holder, int position) {
        holder.iconView.setImageResource(icons[position]);
        holder.nameView.setText(names[position]);
        holder.iconView.setOnClickListener(new ParameterizedDeviceClickListener(this, holder));
    }

    public long getItemId(int position) {
        // This returns the drawable resource id, so equal icons at different positions give equal
        // ids.
        return icons[position];
    }

    public ParameterizedDeviceViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ParameterizedDeviceViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false));
    }
}
