/*
 * Click handler for a device icon. It passes the text currently shown in the same row's name view
 * to the adapter's StringCallback.
 */
package com.ralvovo.call.history;

import android.view.View;

class DeviceClickListener implements View.OnClickListener {

    final DeviceGridAdapter adapter;

    private final DeviceViewHolder holder;

    DeviceClickListener(DeviceGridAdapter adapter, DeviceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onNameChanged(this.holder.nameView.getText().toString());
    }
}
