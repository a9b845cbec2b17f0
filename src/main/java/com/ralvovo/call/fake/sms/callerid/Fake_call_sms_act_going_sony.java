/*
 * Shows an in-call screen with only the caller's name over an optional background image, plays
 * songPath through a new MediaPlayer and posts SonyCallTimer on handler. The end button finishes
 * the activity. onDestroy then logs the call or shows a missed-call notification, and frees the
 * player.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

@SuppressLint("Wakelock")
public class Fake_call_sms_act_going_sony extends AbstractCallActivity implements View.OnClickListener {
    ImageView endButton;
    TextView incomingCallLabel;
    TextView nameText;
    RelativeLayout mainLayout;




    /**
     * Needs setContentView and readIntentExtras first. It finds views in the inflated layout and
     * reads contactName and imageUrl. No number view is set here.
     */
    private void initViews() {
        setupAudio();


        incomingCallLabel = (TextView) findViewById(R.id.txtIncomingCallMI);
        nameText = (TextView) findViewById(R.id.txtUserNamehuawei);


        nameText.setText(contactName);

        mainLayout = (RelativeLayout) findViewById(R.id.relMainNormal2);

        // A null or empty imageUrl keeps the layout's background. The loaded image is applied only
        // on API 16 and later, where setBackground exists.
        try{
            if ((imageUrl != null) && !imageUrl.equals("")) {
                Uri imageUri = Uri.parse(imageUrl);
                Drawable image = loadImage(imageUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    mainLayout.setBackground(image);
            }
        }catch (IOException fe)
        {
            // keep the layout's default background
        }

        endButton = (ImageView) findViewById(R.id.imgEnd);
        endButton.setOnClickListener(this);

        // The player is created after the timer is posted and just before playRingtone(songPath).
        // onDestroy releases it.
        scheduleTimeout();
        mediaPlayer = new MediaPlayer();
        playRingtone(songPath);
    }

    /**
     * Acquires the wake lock, then posts SonyCallTimer, which receives this activity, to run on
     * handler after 10 ms.
     */
    private void scheduleTimeout() {
        wakeLock.acquire();
        handler.postDelayed(new SonyCallTimer(this), 10);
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
        setContentView(R.layout.fake_call_device_go_sony);
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // callDuration above zero is logged. Zero or below shows a missed-call notification.
        if (callDuration > 0) {
            logCall();
        } else {
            showMissedCallNotification();
        }
        // The player is stopped before release. It cannot be reused afterwards.
        mediaPlayer.stop();
        mediaPlayer.release();
    }
}
