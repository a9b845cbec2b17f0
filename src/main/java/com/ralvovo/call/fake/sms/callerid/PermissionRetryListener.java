/*
 * Button handler for the explanation dialog that pickImage shows when the avatar is tapped;
 * tapping it asks for read-storage access through the fragment.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.content.DialogInterface;

class PermissionRetryListener implements DialogInterface.OnClickListener {
    final CallSetupFragment fragment;

    PermissionRetryListener(CallSetupFragment callSetupFragment) {
        this.fragment = callSetupFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.requestStoragePermission();
    }
}
