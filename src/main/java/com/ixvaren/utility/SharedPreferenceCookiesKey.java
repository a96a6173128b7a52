/*
 * Holds the key names under which SharedPreferenceClass stores each value in its encrypted
 * preferences file; the private constructor stops instantiation, so the constants are used
 * statically.
 */
package com.ixvaren.utility;

public class SharedPreferenceCookiesKey {
    private SharedPreferenceCookiesKey(){
        //prevent the clas from extension
    }

    /**
     * Each value is the stored key itself, so changing a value leaves data saved under the old
     * name unread.
     */
    public static final String FCM_KEY="fcmKey";
    public static final String ONE_SINGAL_KEY="oneSingalKey";
    public static final String FCM_SERVER_SAVE_STATUS="fcmServerSaveStatus";
    public static final String ONE_SIGNAL_SERVER_SAVE_STATUS="OneSignalServerSaveStatus";
    public static final String API_CALLING_STATS="ApiCallingStats";
    public static final String UPDATED_VERSION="updatedVersion";
    /**
     * Holds the formatted first-seen date string, and is absent after newVersionUpdateIsAvaliable
     * receives any code other than "1".
     */
    public static final String DATE_WHEN_UPDATED_VERSION_AVAIALABLE ="dateWhenUpdatedVersionAvaialable";
    public static final String FCM_TOKEN_STATUS="fcmTokenStatus";
    public static final String FCM_TOKEN="fcmToken";
    public static final String HTTP_COOKIES="httpCookies";
    public static final String UNIQUE_ID="uniqueId";
    public static final String SETTING_APIDATA="SettingAPIData";
    public static final String NOTIFICATION_COUNT="notificationCount";
    public static final String GEO_PERMISSION_REQUEST_IS_FIRST_TIME ="geoPermissionRequestIsFirstTime";
    /**
     * Holds one JSON object string that maps each permission name to its request count.
     */
    public static final String PERMISSION="permission";
    public static final String PERMISSION_REQUEST_IS_FIRST_TIME ="permissionRequestIsFirstTime";
    public static final String IS_DAY_THEME="isDayTheme";
}
