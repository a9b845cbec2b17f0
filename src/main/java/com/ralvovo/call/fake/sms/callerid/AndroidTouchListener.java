/*
 * Turns drags on the incoming-call screen into answer or reject. A press shows the answer and
 * reject hints and animates the ringtone image, and lifting the finger hides them again. While
 * dragging, the distance from the press point decides the outcome. More than 200 pixels to the
 * right answers: the ringing views are removed, the ring stops, the wake lock is taken, the chosen
 * sound plays and the call timer starts. More than 200 pixels left, up or down finishes the
 * activity. The press position is kept in fields because DOWN and MOVE arrive as separate events.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

class AndroidTouchListener implements View.OnTouchListener {
    final Fake_call_sms_act_device_andro activity;
    /**
     * Played on the ringtone image when the finger goes down; outAnimation plays on release.
     */
    private final Animation inAnimation;
    private final Animation outAnimation;
    /**
     * Press position, set on ACTION_DOWN; every later MOVE is measured against it.
     */
    float downX = 0.0f;
    float downY = 0.0f;
    float moveX = 0.0f;
    float moveY = 0.0f;

    AndroidTouchListener(Fake_call_sms_act_device_andro fake_call_sms_act_device_andro, Animation inAnimation, Animation outAnimation) {
        this.activity = fake_call_sms_act_device_andro;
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

                // Example: after a press at x=100, a move to x=301 gives 301 - 200 = 101 > 100 and
                // answers. A move to x=300 does not answer, because the test is strict.
                this.activity.buttonsLayout.removeView(this.activity.acceptButton3);
                this.activity.buttonsLayout.removeView(this.activity.ringtoneImage);
                this.activity.buttonsLayout.removeView(this.activity.acceptButton2);
                this.activity.buttonsLayout.removeView(this.activity.rejectButton1);
                this.activity.buttonsLayout.removeView(this.activity.acceptButton1);
                this.activity.buttonsLayout.removeView(this.activity.animationImage);
                this.activity.callStatusText.setText("");
               this.activity.stopRinging();
                this.activity.rejectButton2.setVisibility(View.VISIBLE);
                this.activity.wakeLock.acquire();

                // A new MediaPlayer replaces the activity's field just before playRingtone is
                // called with songPath.
                this.activity.mediaPlayer = new MediaPlayer();
                this.activity.playRingtone(activity.songPath);

                // start the call timer
                // The first timer tick comes after 10 ms, and the task then reposts itself every
                // second.
                this.activity.handler.postDelayed(new AndroidTimerTask(this), 10);

                // The task posted here has an empty run, so nothing happens at the 30-second mark.
                this.activity.handler.postDelayed(new NoOpRunnable(this), 30000);
            } else if (this.moveX + 200.0f < this.downX) {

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
