/*
 * Shows an in-call screen with the caller's name and number, plays songPath through a new
 * MediaPlayer and posts Note2CallTimer on handler. The end button only finishes the activity.
 * onDestroy then logs the call or shows a missed-call notification, and frees the player.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressLint("Wakelock")
public class Fake_call_sms_act_going_note2 extends AbstractCallActivity implements View.OnClickListener {
    ImageView endButton;
    TextView incomingCallLabel;
    TextView nameText;
    TextView numberText;



    private void initViews() {
        setupAudio();


        incomingCallLabel = (TextView) findViewById(R.id.txtIncomingCallMI);
        nameText = (TextView) findViewById(R.id.txtUserNamehuawei);
        numberText = (TextView) findViewById(R.id.txtUserNumber);


        nameText.setText(contactName);
        numberText.setText(phoneNumber);

        endButton = (ImageView) findViewById(R.id.imgEnd);
        endButton.setOnClickListener(this);

        // Posts the timer first, then creates the player that playRingtone uses. That player lives
        // until onDestroy.
        scheduleTimeout();
        mediaPlayer = new MediaPlayer();
        playRingtone(songPath);
    }

    /**
     * Acquires the wake lock and schedules Note2CallTimer, passed this activity, on handler after
     * 10 ms.
     */
    private void scheduleTimeout() {
        wakeLock.acquire();
        handler.postDelayed(new Note2CallTimer(this), 10);
    }

    @Override
    public void onClick(View v) {
        if (v == endButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fake_call_device_go_note2);
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A positive callDuration is logged through logCall. A value of zero or below shows the
        // missed-call notification.
        if (callDuration > 0) {
            logCall();
        } else {
            showMissedCallNotification();
        }
        // Stop runs before release. A released player cannot be used again.
        mediaPlayer.stop();
        mediaPlayer.release();
    }
}
