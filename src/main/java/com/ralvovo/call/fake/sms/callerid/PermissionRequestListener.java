/*
 * Button handler for the explanation dialog that checkStoragePermission shows during screen setup;
 * tapping it asks for read-storage access through the fragment.
 */
package com.ralvovo.call.fake.sms.callerid;

import android.content.DialogInterface;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final CallSetupFragment fragment;

    PermissionRequestListener(CallSetupFragment callSetupFragment) {
        this.fragment = callSetupFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.requestStoragePermission();
    }
}
