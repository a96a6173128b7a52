// Replacement for TedPermission (com.gun0912.tedpermission), which no registry serves: told the
// outcome of one permission check.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
