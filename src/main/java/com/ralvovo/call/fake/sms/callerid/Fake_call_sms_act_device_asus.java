/*
 * Incoming-call screen in one device style. onCreate reads the call extras through
 * AbstractCallActivity, and then setupCall shows the contact, saves the audio state, mutes the
 * ringer and starts the default ringtone with a looping vibration. Touches on the design image go
 * to AsusDeviceCallbacks, which is given this activity. answerCall stops the alerts and passes
 * name, number and song to the ongoing-call activity, while onClickEndCall only finishes.
 * onDestroy logs the call when callDuration is above zero and otherwise posts a missed-call
 * notification, then releases the wake lock and restores the saved ringer mode and volumes.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

@SuppressLint("Wakelock")
public class Fake_call_sms_act_device_asus extends AbstractCallActivity {
    private Vibrator vibrator;
    private ImageView userImage, designImage;
    private Ringtone ringtone;

    @SuppressLint("NewApi")
    private void setupCall() {
        Window window = getWindow();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        TextView nameView = (TextView) findViewById(R.id.txtUserName);
        AnimationUtils.loadAnimation(this, R.anim.animation_ripple);
        AnimationUtils.loadAnimation(this, R.anim.animation_zip);
        this.userImage = (ImageView) findViewById(R.id.txtUserImages);
        try {
            // A null or empty imageUrl skips the photo. An IOException from loadImage leaves the
            // image that the layout supplies.
            if (!(this.imageUrl == null || this.imageUrl.equals(""))) {
                Drawable image = loadImage(Uri.parse(this.imageUrl));
                // The loaded drawable is set only on API 16 and above, and it is dropped below
                // that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.userImage.setImageDrawable(image);
                }
            }
        } catch (IOException e) {
        }
        this.contentResolver = getContentResolver();
        this.resources = getResources();
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The proximity wake lock turns the screen off when the sensor is covered.
        this.wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Tag");
        // Ringer mode and the ring and music volumes are saved before muteRinger so onDestroy can
        // restore them.
        this.ringerMode = this.audioManager.getRingerMode();
        this.callVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_RING);
        this.ringVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Show over the lock screen, turn the screen on and dismiss the keyguard.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // With reference counting off, the single release in onDestroy frees the lock however many
        // times acquire ran.
        this.wakeLock.setReferenceCounted(false);
        muteRinger();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // formatNumber returns null when it cannot format the number, and in that case the raw
            // number is kept.
            String formattedNumber = PhoneNumberUtils.formatNumber(this.phoneNumber, "ET");
            if (formattedNumber != null) this.phoneNumber = formattedNumber;
        }
        nameView.setText(this.contactName);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        this.ringtone = RingtoneManager.getRingtone(getApplicationContext(), defaultUri);
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The system default ringtone plays here, not the URI saved through AppPrefs.setMusic.
        this.ringtone.play();
        // Repeat index 0 loops the whole vibrationPattern until stopAlerts cancels it.
        this.vibrator.vibrate(this.vibrationPattern, 0);
        this.designImage = (ImageView) findViewById(R.id.imgDesign);
        this.designImage.setOnTouchListener(new AsusDeviceCallbacks(this, this));
    }

    private void stopAlerts() {
        this.vibrator.cancel();
        this.ringtone.stop();
    }

    /**
     * Stops the alerts and holds the proximity wake lock before handing the call to the ongoing
     * screen.
     */
    final void answerCall() {
        stopAlerts();
        this.wakeLock.acquire();
        Intent intent = new Intent(this, Fake_call_sms_act_going_asus.class);
        intent.putExtra("EXTRA_NAME", this.contactName);
        intent.putExtra("EXTRA_NUMBER", this.phoneNumber);
        intent.putExtra("EXTRA_SONG", this.songPath);
        startActivity(intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On API 16 and above, finishAffinity closes this activity and the ones below it in
            // the task with the same affinity, so Back from the ongoing screen does not return to
            // the ringing screen.
            finishAffinity();
        } else {
            finish();
        }
    }

    /**
     * Takes a View so it can serve as a click handler. Finishing leads to onDestroy, where
     * callDuration decides between logging the call and posting a missed-call notification.
     */
    public void onClickEndCall(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fake_call_device_asus);
        readIntentExtras();
        setupCall();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A callDuration of zero or less treats the call as missed.
        if (this.callDuration > 0) {
            logCall();
        } else {
            showMissedCallNotification();
        }
        this.wakeLock.release();
        this.audioManager.setRingerMode(this.ringerMode);
        this.audioManager.setStreamVolume(AudioManager.STREAM_RING, this.callVolume, 0);
        // stopAlerts also runs here, so the ringtone and vibration end even when the screen closes
        // without an answer.
        stopAlerts();
        unmuteRinger();
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.ringVolume, 0);
    }
}
