/*
 * Plays the move-bottom animation on the accept icon, then after 800 ms runs MiDelayedRunnable,
 * which starts the activity's entry animation. The new Handler posts on the calling thread's
 * looper.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.os.Handler;
import android.view.animation.AnimationUtils;

class MiAnimationRunnable implements Runnable {
    final Fake_call_sms_act_device_mi activity;

    MiAnimationRunnable(Fake_call_sms_act_device_mi fake_call_sms_act_device_mi) {
        this.activity = fake_call_sms_act_device_mi;
    }

    @Override
    public void run() {
        this.activity.acceptIcon.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.animation_move_bottom));
        new Handler().postDelayed(new MiDelayedRunnable(this), 800);
    }
}
