package com.gun0912.tedpermission;

import java.util.ArrayList;

/** Stand-in for TedPermission's listener (1.x form). */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
