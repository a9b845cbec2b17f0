/*
 * Closes the delete-all confirmation dialog and leaves the history and the list unchanged.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.content.DialogInterface;

class CancelAllDialogListener implements DialogInterface.OnClickListener {
    final HistoryListFragment fragment;

    CancelAllDialogListener(HistoryListFragment historyListFragment) {
        this.fragment = historyListFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
