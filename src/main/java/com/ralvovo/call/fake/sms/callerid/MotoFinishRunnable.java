/*
 * Finishes the call screen through its touch listener; it is posted 30 seconds after answering, so
 * the call ends on its own.
 */
package com.ralvovo.call.fake.sms.callerid;

class MotoFinishRunnable implements Runnable {
    final MotoTouchListener touchListener;

    MotoFinishRunnable(MotoTouchListener motoTouchListener) {
        this.touchListener = motoTouchListener;
    }

    @Override
    public void run() {
        this.touchListener.activity.finish();
    }
}
