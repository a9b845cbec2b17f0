/*
 * Runs when the user confirms delete-all. It clears every record in the fragment's database, reads
 * the list back and installs a new adapter and layout manager on the fragment's recycler view.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvovo.call.history.CallRecord;
import com.ralvovo.call.history.HistoryAdapter;

import java.util.ArrayList;

class DeleteAllListener implements DialogInterface.OnClickListener {
    final HistoryListFragment fragment;

    DeleteAllListener(HistoryListFragment historyListFragment) {
        this.fragment = historyListFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.database.clearRecords();
        // Reading back from the database, rather than passing an empty list, keeps the screen in
        // step with what is actually stored.
        ArrayList<CallRecord> list=fragment.database.getRecords();
        fragment.adapter =new HistoryAdapter(fragment.context,list,fragment);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(fragment.context);
        fragment.recyclerView.setLayoutManager(mLayoutManager);
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}
