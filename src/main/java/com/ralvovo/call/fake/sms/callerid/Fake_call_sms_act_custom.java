/*
 * Settings screen for the simulated call: it shows the saved call delay, lets the user pick a
 * ringtone with the system picker and toggles vibration. onCreate inflates the layout and then
 * initViews reads AppPrefs to fill the vibrate switch and the delay text, so every view is bound
 * before a click can arrive. onClick routes taps on the ringtone row, the delay row, the vibrate
 * row and the back button. The picked ringtone comes back through onActivityResult under request
 * code 1 and is stored in AppPrefs. Each option in the delay dialog gets its own listener class,
 * which is given this activity and the dialog, and a static helper turns Base64 DES text back into
 * a string.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ralvovo.call.history.AppPrefs;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

@SuppressLint("InflateParams")
public class Fake_call_sms_act_custom extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    final int mode = 1;
    LinearLayout settingsLayout, durationLayout, moreSettingsLayout;
    TextView settingsText, durationText;
    /**
     * Set to this activity in initViews and passed to the AppPrefs duration reads.
     */
    Context context;
    Switch moreSettingsSwitch;
    /**
     * Ringtone for the last picked URI, refreshed in onActivityResult.
     */
    Ringtone ringtone;
    ImageView backButton;

    // Decrypts a Base64 DES string; on failure the input is returned unchanged.
    public static String decrypt(String str) {
        try {
            // The key comes from the UTF-8 bytes of the literal, and DESKeySpec uses only the
            // first 8 bytes. A shorter key makes it throw InvalidKeyException, which is caught
            // below.
            DESKeySpec dESKeySpec = new DESKeySpec("YOUR_DES_KEY".getBytes("UTF8"));
            SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(dESKeySpec);
            // Base64.decode throws IllegalArgumentException on malformed input, and none of the
            // catch blocks below handle it, so that exception reaches the caller.
            byte[] decode = Base64.decode(str, Base64.DEFAULT);
            // "DES" alone picks the provider's default mode and padding, so the text must have
            // been encrypted with the same defaults. Otherwise doFinal throws BadPaddingException
            // and the input is returned.
            Cipher instance = Cipher.getInstance("DES");
            instance.init(Cipher.DECRYPT_MODE, generateSecret);
            // new String uses the platform default charset to turn the plaintext bytes into text.
            str = new String(instance.doFinal(decode));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        } catch (InvalidKeySpecException e3) {
            e3.printStackTrace();
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
        } catch (BadPaddingException e5) {
            e5.printStackTrace();
        } catch (NoSuchPaddingException e6) {
            e6.printStackTrace();
        } catch (IllegalBlockSizeException e7) {
            e7.printStackTrace();
        }
        return str;
    }

    private void showMoreSettings() {
        // A tap on the row toggles the vibrate switch as a tap on the switch itself does.
        this.moreSettingsSwitch.performClick();
    }

    private void initViews() {
        this.context = this;
        this.settingsLayout = (LinearLayout) findViewById(R.id.linSettings2);
        // The ringtone row starts GONE, and while it stays GONE it receives no taps, so its branch
        // in onClick cannot run.
        this.settingsLayout.setVisibility(View.GONE);
        this.durationLayout = (LinearLayout) findViewById(R.id.linDuration);
        this.moreSettingsLayout = (LinearLayout) findViewById(R.id.linMoreSettings);
        this.moreSettingsSwitch = (Switch) findViewById(R.id.moresetting_switch);
        // Any case of "ON" checks the switch. AppPrefs returns ON when nothing is stored, so a
        // fresh install starts with the switch checked.
        this.moreSettingsSwitch.setChecked(AppPrefs.getVibrate(this).equalsIgnoreCase("ON"));
        // Taps on the switch itself go to ToggleClickListener, which is given this activity.
        this.moreSettingsSwitch.setOnClickListener(new ToggleClickListener(this));
        this.backButton = (ImageView) findViewById(R.id.imgBackBtns);
        this.backButton.setOnClickListener(this);
        this.settingsLayout.setOnClickListener(this);
        this.durationLayout.setOnClickListener(this);
        this.moreSettingsLayout.setOnClickListener(this);
        this.durationText = (TextView) findViewById(R.id.txtDuration);
        this.settingsText = (TextView) findViewById(R.id.txtSettings);
        // The stored delay "none" is shown as is, and any other value gets an "s" appended, so a
        // stored 30 displays as 30s.
        if (AppPrefs.getDuration(this.context).equals("none")) {
            this.durationText.setText(AppPrefs.getDuration(this.context));
        } else {
            this.durationText.setText(AppPrefs.getDuration(this.context) + "s");
        }
    }

    private void pickRingtone() {
        // Request code 1 is the value onActivityResult checks for before it reads the picked URI.
        startActivityForResult(new Intent(RingtoneManager.ACTION_RINGTONE_PICKER), 1);
    }

    private void showTimeDialog() {
        // Inflated with a null parent, which the class-level SuppressLint on InflateParams covers.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.item_time, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is created before the option listeners are built, because each listener is
        // handed this same dialog instance.
        AlertDialog dialog = builder.create();
        dialog.setView(dialogView);
        TextView time15Text = (TextView) dialogView.findViewById(R.id.txtCallTime15);
        TextView time30Text = (TextView) dialogView.findViewById(R.id.txtCallTime30);
        TextView time60Text = (TextView) dialogView.findViewById(R.id.txtCallTime60);
        TextView time120Text = (TextView) dialogView.findViewById(R.id.txtCallTime120);
        TextView noneText = (TextView) dialogView.findViewById(R.id.txtCallTimeInfinity);
        TextView dismissText = (TextView) dialogView.findViewById(R.id.txtDismiss);
        time15Text.setOnClickListener(new Delay15ClickListener(this, dialog));
        time30Text.setOnClickListener(new Delay30ClickListener(this, dialog));
        time60Text.setOnClickListener(new Delay60ClickListener(this, dialog));
        time120Text.setOnClickListener(new Delay120ClickListener(this, dialog));
        noneText.setOnClickListener(new DelayNoneClickListener(this, dialog));
        dismissText.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only handles the picker request (1) with RESULT_OK; a cancel leaves the saved ringtone
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // The URI is stored as a string under the music preference, and the ringtone field is
            // then rebuilt from the same URI so the two match.
            AppPrefs.setMusic(getApplicationContext(), uri.toString());
            this.ringtone = RingtoneManager.getRingtone(getApplicationContext(), uri);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference against the fields set in initViews, and a click on any
        // other view does nothing.
        if (view == this.settingsLayout) {
            pickRingtone();
        } else if (view == this.durationLayout) {
            showTimeDialog();
        } else if (view == this.moreSettingsLayout) {
            showMoreSettings();
        } else if (view == this.backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews, because its findViewById calls look up views in
        // this layout.
        setContentView(R.layout.fake_call_device_custom);
        initViews();
    }
}
