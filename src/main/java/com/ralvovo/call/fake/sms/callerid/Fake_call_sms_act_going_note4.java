/*
 * Shows an in-call screen with the caller's name and number over an optional background image,
 * plays songPath through a new MediaPlayer and posts Note4CallTimer on handler. The end button
 * only finishes the activity. onDestroy then logs the call or shows a missed-call notification,
 * and frees the player.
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
public class Fake_call_sms_act_going_note4 extends AbstractCallActivity implements View.OnClickListener {
    ImageView endButton;
    TextView incomingCallLabel;
    TextView nameText;
    TextView numberText;
    RelativeLayout mainLayout;



    /**
     * Runs after setContentView and readIntentExtras, since it finds views in the inflated layout
     * and reads contactName, phoneNumber and imageUrl.
     */
    private void initViews() {
        setupAudio();


        incomingCallLabel = (TextView) findViewById(R.id.txtIncomingCallMI);
        nameText = (TextView) findViewById(R.id.txtUserNamehuawei);
        numberText = (TextView) findViewById(R.id.txtUserNumber);

        mainLayout = (RelativeLayout) findViewById(R.id.relMainNormal2);

        nameText.setText(contactName);
        numberText.setText(phoneNumber);

        // A null or empty imageUrl keeps the layout's default background. setBackground needs API
        // 16, so older devices load the image without showing it.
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

        // The timer is posted before the player is created. playRingtone then starts on the new
        // player, which onDestroy releases.
        scheduleTimeout();
        mediaPlayer = new MediaPlayer();
        playRingtone(songPath);
    }

    /**
     * Acquires the wake lock, then posts Note4CallTimer, which receives this activity, to run on
     * handler after 10 ms.
     */
    private void scheduleTimeout() {
        wakeLock.acquire();
        handler.postDelayed(new Note4CallTimer(this), 10);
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
        setContentView(R.layout.fake_call_device_go_sam_note4);
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // callDuration greater than zero means logCall. Otherwise a missed-call notification is
        // shown.
        if (callDuration > 0) {
            logCall();
        } else {
            showMissedCallNotification();
        }
        // The player is stopped, then released. After release it is unusable.
        mediaPlayer.stop();
        mediaPlayer.release();
    }
}
