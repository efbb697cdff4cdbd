package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Stand-in for TedPermission 1.x: asks Android for the permissions not yet granted and calls the
 * listener with the outcome as Android reports it.
 */
public class TedPermission {
    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setRationaleMessage(String message) {
        return this;
    }

    public TedPermission setDeniedMessage(String message) {
        return this;
    }

    public TedPermission setGotoSettingButtonText(String text) {
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        ArrayList<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty() && context instanceof Activity) {
            ((Activity) context).requestPermissions(denied.toArray(new String[0]), 0);
        }
        if (listener == null) {
            return;
        }
        // TedPermission reports only after the user answers its dialogs. This stub calls the
        // listener at once, with the permissions that were not granted before the request, and
        // ignores the message setters.
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
