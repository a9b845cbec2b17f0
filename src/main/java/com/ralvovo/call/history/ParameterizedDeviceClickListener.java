/*
 * Icon click handler that sends the text currently shown in the cell's name view to the
 * ParameterizedDeviceAdapter's StringCallback.
 */
package com.ralvovo.call.history;

import android.view.View;

class ParameterizedDeviceClickListener implements View.OnClickListener{

    final ParameterizedDeviceAdapter adapter;

    private final ParameterizedDeviceViewHolder holder;

    ParameterizedDeviceClickListener(ParameterizedDeviceAdapter adapter, ParameterizedDeviceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onNameChanged(this.holder.nameView.getText().toString());
    }
}
