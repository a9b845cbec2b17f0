/*
 * Closes the single-record delete confirmation dialog and leaves the record and the list
 * unchanged.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final HistoryListFragment fragment;

    CancelDialogListener(HistoryListFragment historyListFragment) {
        this.fragment = historyListFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
