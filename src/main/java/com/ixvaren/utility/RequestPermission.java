/*
 * Asks for one runtime permission through TedPermission and reports the result through
 * CheckingPermissionInterface. The dialog title, description and denial text come from
 * MainActivityMethod for that permission. On denial, a per-permission toast is shown first, then
 * the callback receives false.
 */
package com.ixvaren.utility;

import android.app.Activity;
import android.content.Context;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.ixvaren.MainActivityMethod;
import com.ixvaren.R;

import java.util.List;

public class RequestPermission {

    /**
     * Runtime class name, passed to showToast so the denial is logged under it.
     */
    String tag = getClass().getName();

    /**
     * Goal: for calling ted permission library
     * @param mainActivity activity
     * @param permission for request permission
     */
    public void callTedLibraryForPermission(Activity mainActivity, MainActivityMethod mMethod, CommonMthods cMethods, CheckingPermissionInterface checkingPermissionInterface, final String permission, final Context applicationContext){
        // The list needs at least three entries: title, description and denial text in that order.
        // A shorter list throws IndexOutOfBoundsException here, before any dialog appears.
        List<String> dialogDataList = mMethod.getPermissionDialogData(permission, applicationContext);
        String titleOfDialog = dialogDataList.get(0);
        String descriptionOfDialog = dialogDataList.get(1);
        String errorMessageOfToast = dialogDataList.get(2);
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                checkingPermissionInterface.isPermissionGrantted(true);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                cMethods.showToast(tag, "onPermissionDenied", mMethod.returnPermissionMessageToShowWhenDenied(permission, applicationContext), applicationContext);
                checkingPermissionInterface.isPermissionGrantted(false);
            }

        };

        // check() returns before the user answers, so the result comes only through the listener
        // and never as a return value.
        TedPermission.with(mainActivity)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage(errorMessageOfToast)
                .setPermissions(permission) //require
                .setRationaleTitle(titleOfDialog)
                .setDeniedTitle(titleOfDialog)
                .setRationaleMessage(descriptionOfDialog)
                .setGotoSettingButtonText(applicationContext.getString(R.string.enable)+" "+permission)
                .check();
    }
}
