/*
 * Second step of the accept-icon sequence: it reaches the activity through the animation task that
 * created it and starts the entry animation.
 */
package com.ralvovo.call.fake.sms.callerid;

class MiDelayedRunnable implements Runnable {
    final MiAnimationRunnable animationTask;

    MiDelayedRunnable(MiAnimationRunnable miAnimationRunnable) {
        this.animationTask = miAnimationRunnable;
    }

    @Override
    public void run() {
        this.animationTask.activity.startEntryAnimation();
    }
}
