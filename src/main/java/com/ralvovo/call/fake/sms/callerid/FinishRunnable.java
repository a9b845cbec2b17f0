/*
 * Finishes the given call activity when run, so a caller can post it to a handler to close the
 * screen after a delay.
 */
package com.ralvovo.call.fake.sms.callerid;

class FinishRunnable implements Runnable {
    final AbstractCallActivity activity;

    FinishRunnable(AbstractCallActivity abstractCallActivity) {
        this.activity = abstractCallActivity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
