/*
 * Holds the record chosen for deletion. On confirmation it deletes that record from the fragment's
 * database, reads the remaining records back and installs a new adapter and layout manager, so the
 * list shows the current history.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvovo.call.history.CallRecord;
import com.ralvovo.call.history.HistoryAdapter;

import java.util.ArrayList;

class DeleteRecordListener implements DialogInterface.OnClickListener {
    final HistoryListFragment fragment;
    /**
     * Fixed when the dialog is built by onItemSelected, so the confirmation always refers to the
     * row that was tapped.
     */
    private final CallRecord record;

    DeleteRecordListener(HistoryListFragment historyListFragment, CallRecord callRecord) {
        this.fragment = historyListFragment;
        this.record = callRecord;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.database.deleteRecord(record);
        ArrayList<CallRecord> list=fragment.database.getRecords();
        // The fragment's adapter field is replaced as well, so later handlers work with the new
        // adapter.
        fragment.adapter =new HistoryAdapter(fragment.context,list,fragment);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(fragment.context);
        fragment.recyclerView.setLayoutManager(mLayoutManager);
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}
