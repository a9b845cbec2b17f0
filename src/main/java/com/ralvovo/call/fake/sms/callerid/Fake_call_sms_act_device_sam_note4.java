/*
 * Shows an incoming-call screen that rings with the default ringtone and a looping vibration, with
 * three animated images. onCreate inflates the layout and reads the intent extras. setupViews
 * binds the views, shows name and number, may set the chosen background image, adds lock-screen
 * flags and starts ringing. After that, onCreate loads the animations through ImageLoader. Accept
 * stops ringing, acquires the inherited wake lock and opens the matching in-call screen. Unlike
 * its siblings, it passes the background image along with name, number and song. Reject posts a
 * missed-call notification. onDestroy restores the ringer mode and volumes.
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
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.ImageLoader;
import com.image.target.DrawableImageViewTarget;

import java.io.IOException;

@SuppressLint("Wakelock")
public class Fake_call_sms_act_device_sam_note4 extends AbstractCallActivity implements View.OnClickListener {
    LinearLayout acceptLayout;
    RelativeLayout rejectLayout;
    LinearLayout greenLayout1;
    LinearLayout greenLayout2;
    TextView nameText,numberText;

    RelativeLayout mainLayout;
    Window window;
    private Vibrator vibrator;
    private Ringtone ringtone;

    /**
     * Needs readIntentExtras to have run for contactName, phoneNumber and imageUrl. It creates the
     * ringtone and vibrator that stopRinging relies on.
     */
    private void setupViews() {
        window = getWindow();
        setupAudio();

        nameText = (TextView) findViewById(R.id.txtUserNamehuawei);
        numberText = (TextView) findViewById(R.id.txtUserNumber);

        acceptLayout = (LinearLayout) findViewById(R.id.linCallAccept);
        acceptLayout.setOnClickListener(this);


        rejectLayout = (RelativeLayout) findViewById(R.id.relNormalCallReject);
        rejectLayout.setOnClickListener(this);



        greenLayout1 = (LinearLayout) findViewById(R.id.linGreen1);
        greenLayout2 = (LinearLayout) findViewById(R.id.linGreen2);

        nameText.setText(contactName);
        numberText.setText(phoneNumber);

        mainLayout = (RelativeLayout) findViewById(R.id.relMainNormal2);

        // Nothing changes for a null or empty imageUrl. On API 16 and up the image is set straight
        // on mainLayout, with no separate layer hidden. Older versions load it without showing it.
        try {
            if (imageUrl != null && !imageUrl.equals("")) {
                Uri imgUri = Uri.parse(imageUrl);
                Drawable backgroundDrawable = loadImage(imgUri);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mainLayout.setBackground(backgroundDrawable);
                }
            }
        } catch (IOException e) {
            // keep the default background when the image cannot be opened
        }

        // wake the screen and show the call above the lock screen
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // Turning off reference counting lets the single release in onDestroy free the lock.
        wakeLock.setReferenceCounted(false);
        muteRinger();

        // The vibration repeats vibrationPattern from index 0, so it runs until stopRinging
        // cancels it.
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), alert);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        ringtone.play();
        vibrator.vibrate(vibrationPattern, 0);
    }

    /**
     * Stops both the ringtone and the vibration. It is called from acceptCall and again from
     * onDestroy.
     */
    private void stopRinging() {
        vibrator.cancel();
        ringtone.stop();
    }

    /**
     * Besides name, number and song, imageUrl is passed as EXTRA_IMAGE, so the in-call screen can
     * get the same picture. On API 16 and up, finishAffinity also closes activities below this one
     * that share its affinity.
     */
    private void acceptCall() {
        stopRinging();
        wakeLock.acquire();
        Intent callingIntent = new Intent(this, Fake_call_sms_act_going_note4.class);
        callingIntent.putExtra("EXTRA_NAME", contactName);
        callingIntent.putExtra("EXTRA_NUMBER", phoneNumber);
        callingIntent.putExtra("EXTRA_IMAGE", imageUrl);
        callingIntent.putExtra("EXTRA_SONG", songPath);
        startActivity(callingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        } else {
            finish();
        }
    }

    /**
     * Clicks are matched against the two bound layouts by reference, and any other view is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == acceptLayout) {
            acceptCall();

        } else if (v == rejectLayout) {
            showMissedCallNotification();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViews relies on the inflated layout and the read extras. The three animation views
        // are looked up only after it returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fake_call_device_sam_note4);
        readIntentExtras();
        setupViews();
        ImageView dialAnimation = (ImageView) findViewById(R.id.imgAnim1);
        ImageView secondAnim = (ImageView) findViewById(R.id.imgAnimS72);
        ImageView thirdAnim = (ImageView) findViewById(R.id.imgAnimS71);

        // One target per ImageView, so each animated drawable plays in its own view.
        DrawableImageViewTarget dialImage = new DrawableImageViewTarget(dialAnimation);
        DrawableImageViewTarget secondImage = new DrawableImageViewTarget(secondAnim);
        DrawableImageViewTarget thirdImage = new DrawableImageViewTarget(thirdAnim);

        // load the animated drawables into the animation images
        ImageLoader.with(this).load(R.drawable.animation_white_point).into(dialImage);
        ImageLoader.with(this).load(R.drawable.animation_green7).into(secondImage);
        ImageLoader.with(this).load(R.drawable.animation_green6).into(thirdImage);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        wakeLock.release();

        audioManager.setRingerMode(ringerMode);
        audioManager.setStreamVolume(AudioManager.STREAM_RING, callVolume, 0);

        stopRinging();
        unmuteRinger();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ringVolume, 0);
    }
}
