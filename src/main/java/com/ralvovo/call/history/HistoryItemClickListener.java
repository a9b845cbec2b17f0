/*
 * Long-click handler that passes the record at its bound position to the adapter's
 * ItemSelectListener. It returns false, leaving the event unconsumed.
 */
package com.ralvovo.call.history;

import android.view.View;

class HistoryItemClickListener implements View.OnLongClickListener {

    final HistoryAdapter adapter;

    private final int position;

    HistoryItemClickListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemSelected(adapter.records.get(position));
        return false;
    }
}
