package com.ralvovo.call.fake.sms.callerid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Incoming-call screen for Android 6.0 and any phone no other screen matches. It is answered in
 * place by a swipe to the right on acceptButton3 (see AndroidTouchListener); other long swipes
 * close it, and rejectButton2 ends the answered call.
 */
@SuppressLint("Wakelock")
public class Fake_call_sms_act_device_andro extends AbstractCallActivity {

    ImageButton acceptButton1;
    ImageButton acceptButton2;
    ImageButton acceptButton3;
    ImageButton rejectButton1;
    ImageButton rejectButton2;

    RelativeLayout buttonsLayout;

    ImageView animationImage;
    ImageView ringtoneImage;

    TextView durationText;
    TextView callStatusText;

    private Ringtone ringtone;
    private Vibrator vibrator;

    private void setupViews() {
        Window window = getWindow();
        // Saves the ringer mode and volumes before muteRinger, so onDestroy can put them back.
        setupAudio();

        buttonsLayout = (RelativeLayout) findViewById(R.id.relMotoButtons);
        acceptButton1 = (ImageButton) findViewById(R.id.ibAccept1);
        acceptButton2 = (ImageButton) findViewById(R.id.ibAccept2);
        acceptButton3 = (ImageButton) findViewById(R.id.ibAccept3);
        rejectButton1 = (ImageButton) findViewById(R.id.ibReject1);
        rejectButton2 = (ImageButton) findViewById(R.id.ibReject2);
        animationImage = (ImageView) findViewById(R.id.imgUserAnimation);
        ringtoneImage = (ImageView) findViewById(R.id.imgRingtones);
        durationText = (TextView) findViewById(R.id.txtUserCallDuration);
        callStatusText = (TextView) findViewById(R.id.txtCallStatus);
        ((TextView) findViewById(R.id.txtUserName)).setText(contactName);
        ((TextView) findViewById(R.id.txtUserNumbers)).setText(phoneNumber);

        // wake the screen and show the call above the lock screen
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        wakeLock.setReferenceCounted(false);
        muteRinger();

        acceptButton3.setOnTouchListener(new AndroidTouchListener(this,
                AnimationUtils.loadAnimation(this, R.anim.animation_ripple),
                AnimationUtils.loadAnimation(this, R.anim.animation_zip)));

        ringtone = RingtoneManager.getRingtone(getApplicationContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        ringtone.play();
        // Repeat index 0 loops the pattern until stopRinging cancels it.
        vibrator.vibrate(vibrationPattern, 0);
    }

    final void stopRinging() {
        vibrator.cancel();
        ringtone.stop();
    }

    /**
     * The layout's end button, shown once the call is answered.
     */
    public void onClickEndCall(View v) {
        finish();
        mediaPlayer.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fake_call_device_andro);
        readIntentExtras();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An answered call is logged with its duration; an unanswered one is a missed call.
        if (callDuration > 0) {
            logCall();
            mediaPlayer.stop();
            mediaPlayer.release();
        } else {
            showMissedCallNotification();
        }
        wakeLock.release();
        audioManager.setRingerMode(ringerMode);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, callVolume, 0);
        stopRinging();
        unmuteRinger();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ringVolume, 0);
    }
}
