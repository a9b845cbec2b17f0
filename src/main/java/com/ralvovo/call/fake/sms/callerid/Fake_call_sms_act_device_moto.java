/*
 * Shows an incoming-call screen in which the user answers by touching one accept button; that
 * handling is done by MotoTouchListener with a ripple and a zip animation. Unlike the sibling
 * screens, setupViews sets up the inherited audio manager, content resolver, resources and a
 * proximity wake lock itself. It also saves the ringer mode and the ring and music volumes before
 * muting. The number is formatted on Lollipop and up, and then the default ringtone and a looping
 * vibration start. onDestroy treats a positive callDuration as an answered call, logging it and
 * stopping the media player. Otherwise it posts a missed-call notification, and in both cases it
 * then restores the saved audio state.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressLint("Wakelock")
public class Fake_call_sms_act_device_moto extends AbstractCallActivity {


    ImageButton acceptButton1;
    ImageButton rejectButton1;
    ImageButton rejectButton2;
    ImageButton acceptButton3;
    ImageButton acceptButton2;

    RelativeLayout buttonsLayout;

    ImageView animationImage;
    ImageView bottomImage;
    ImageView ringtoneImage;

    TextView durationText;

    private Ringtone ringtone;
    private Vibrator vibrator;

    /**
     * Must run after readIntentExtras, because it reads contactName and phoneNumber. The fields it
     * assigns here are the ones onDestroy reads back.
     */
    @SuppressLint("NewApi")
    private void setupViews() {
        Window window = getWindow();

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        TextView phoneNumberTextView = (TextView) findViewById(R.id.txtUserNumbers);
        TextView nameTextView = (TextView) findViewById(R.id.txtUserName);

        Animation rippleAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_ripple);
        Animation zipAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_zip);

        contentResolver = getContentResolver();
        resources = getResources();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A proximity wake lock turns the screen off while something is near the sensor, as
        // happens during a real call. The tag is only a label.
        wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Tag");

        // These saved values are what onDestroy restores. callVolume comes from the ring stream
        // and ringVolume from the music stream. Reading them before muteRinger keeps the pre-call
        // levels.
        ringerMode = audioManager.getRingerMode();
        callVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        buttonsLayout = (RelativeLayout) findViewById(R.id.relMotoButtons);
        acceptButton3 = (ImageButton) findViewById(R.id.ibAccept3);

        acceptButton2 = (ImageButton) findViewById(R.id.ibAccept2);
        rejectButton1 = (ImageButton) findViewById(R.id.ibReject1);

        acceptButton1 = (ImageButton) findViewById(R.id.ibAccept1);
        rejectButton2 = (ImageButton) findViewById(R.id.ibReject2);

        animationImage = (ImageView) findViewById(R.id.imgUserAnimation);
        durationText = (TextView) findViewById(R.id.txtUserCallDuration);
        ringtoneImage = (ImageView) findViewById(R.id.imgRingtones);

        // wake the screen and show the call above the lock screen
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // Without reference counting, the single release in onDestroy frees the lock regardless of
        // how often it was acquired.
        wakeLock.setReferenceCounted(false);

        bottomImage = (ImageView) findViewById(R.id.iv_bottom);


        muteRinger();

        // Only acceptButton3 gets a touch listener here. The listener receives this activity and
        // both animations.
        acceptButton3.setOnTouchListener(new MotoTouchListener(this, rippleAnimation, zipAnimation));


        Animation pulseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animation_pulse);

        // PhoneNumberUtils.formatNumber returns null when it cannot format the number, so the raw
        // phoneNumber is kept in that case. Older versions always show it unformatted.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            String formattedNumber = PhoneNumberUtils.formatNumber(this.phoneNumber, "ET");
            if (formattedNumber != null) this.phoneNumber = formattedNumber;
        }

        nameTextView.setText(contactName);
        phoneNumberTextView.setText(phoneNumber);


        // Plays the default ringtone and vibrates with vibrationPattern, repeating from index 0
        // until stopRinging cancels it.
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), alert);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        ringtone.play();
        vibrator.vibrate(vibrationPattern, 0);
    }


    /**
     * Stops vibration and ringtone together. onDestroy calls it on every exit, answered or not.
     */
    final void stopRinging(){
        vibrator.cancel();
        ringtone.stop();
    }


    /**
     * Finishes first and then stops mediaPlayer, which must already exist by the time this is
     * invoked.
     */
    public void onClickEndCall(View v){
        this.finish();
        this.mediaPlayer.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fake_call_device_gx);
        readIntentExtras();
        setupViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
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
