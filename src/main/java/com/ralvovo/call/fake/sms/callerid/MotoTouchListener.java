/*
 * Turns drags on the incoming-call screen into answer or reject. A press shows the answer and
 * reject hints, and lifting hides them again. During a drag, more than 200 pixels to the right
 * answers: it clears the ringing views, stops the ring, shows the end button and bottom image,
 * takes the wake lock, starts the timer, schedules the call to end after 30 seconds, and plays the
 * chosen sound. More than 200 pixels left, up or down finishes the activity.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

class MotoTouchListener implements View.OnTouchListener {
    final Fake_call_sms_act_device_moto activity;
    private final Animation inAnimation;
    private final Animation outAnimation;
    /**
     * Press position from ACTION_DOWN; MOVE events are compared against it.
     */
    float downX = 0.0f;
    float downY = 0.0f;
    float moveX = 0.0f;
    float moveY = 0.0f;

    MotoTouchListener(Fake_call_sms_act_device_moto fake_call_sms_act_device_moto, Animation inAnimation, Animation outAnimation) {
        this.activity = fake_call_sms_act_device_moto;
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        int eventAction = event.getAction();
        if (eventAction == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
            this.activity.ringtoneImage.startAnimation(this.inAnimation);
            this.activity.acceptButton2.setVisibility(View.VISIBLE);
            this.activity.rejectButton1.setVisibility(View.VISIBLE);
            this.activity.acceptButton1.setVisibility(View.VISIBLE);
            this.activity.acceptButton3.setVisibility(View.INVISIBLE);
        } else if (eventAction == MotionEvent.ACTION_MOVE) {
            this.moveX = event.getX();
            this.moveY = event.getY();
            // A swipe to the right answers, a long swipe in any other direction rejects
            if (this.moveX - 200.0f > this.downX) {
                // Example: after a press at x=50, a move to x=251 answers because 251 - 200 = 1 >
                // 0 is not the test; the test is 51 > 50, which holds. A move to x=250 gives
                // exactly 50, which does not answer.
                this.activity.buttonsLayout.removeView(this.activity.acceptButton3);
                this.activity.buttonsLayout.removeView(this.activity.ringtoneImage);
                this.activity.buttonsLayout.removeView(this.activity.acceptButton2);
                this.activity.buttonsLayout.removeView(this.activity.rejectButton1);
                this.activity.buttonsLayout.removeView(this.activity.acceptButton1);
                this.activity.buttonsLayout.removeView(this.activity.animationImage);
                this.activity.stopRinging();
                this.activity.rejectButton2.setVisibility(View.VISIBLE);
                // The bottom image appears only in this answered state.
                this.activity.bottomImage.setVisibility(View.VISIBLE);
                this.activity.wakeLock.acquire();
                // start the call timer and end the call after 30 seconds

                this.activity.handler.postDelayed(new MotoTimerTask(this), 10);
                // MotoFinishRunnable ends the call 30 seconds later; the timer ticks on the same
                // handler until then.
                this.activity.handler.postDelayed(new MotoFinishRunnable(this), 30000);
                this.activity.mediaPlayer = new MediaPlayer();
                this.activity.playRingtone(activity.songPath);

            } else if (this.moveX + 200.0f < this.downX) {

                // The X tests come before the Y tests, so a diagonal drag past 200 pixels on both
                // axes is treated as horizontal.
                this.activity.finish();

            } else if (this.moveY + 200.0f < this.downY) {

                this.activity.finish();

            } else if (this.moveY - 200.0f > this.downY) {
                this.activity.finish();

            }
        } else if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_CANCEL) {
            // Lift or cancel restores the idle look: the hints are hidden, the single answer
            // button is shown, and the ringtone image animates back.
            this.activity.acceptButton2.setVisibility(View.INVISIBLE);
            this.activity.rejectButton1.setVisibility(View.INVISIBLE);
            this.activity.acceptButton1.setVisibility(View.INVISIBLE);
            this.activity.ringtoneImage.startAnimation(this.outAnimation);
            this.activity.acceptButton3.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
