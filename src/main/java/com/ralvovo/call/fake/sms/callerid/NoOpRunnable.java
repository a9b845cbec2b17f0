/*
 * Does nothing when run; the Android touch listener posts it 30 seconds after answering, so that
 * moment passes without effect.
 */
package com.ralvovo.call.fake.sms.callerid;

class NoOpRunnable implements Runnable {
    final AndroidTouchListener touchListener;

    NoOpRunnable(AndroidTouchListener androidTouchListener) {
        this.touchListener = androidTouchListener;
    }

    @Override
    public void run() {
    }
}
