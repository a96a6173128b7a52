/*
 * Wraps one encrypted preferences store and offers typed save, read and delete calls for push
 * tokens and their server-sync flags, HTTP cookies, a unique id, cached settings data, a
 * notification counter, permission-request records and a theme value. The constructor opens the
 * store once, and every other method goes through the shared sharedPreference field, so an
 * instance must be built with a Context before any call. Writes use an editor and apply(), which
 * updates memory at once and persists in the background. Reads fall back to an empty string, false
 * or 0 when a key is absent. Permission request counts are kept as one JSON object string that is
 * parsed into a map on read and rewritten whole on each update.
 */
package com.ixvaren.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.gson.Gson;
import com.ixvaren.pojo.AllApiPojo;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferenceClass {

    /**
     * The encrypted store that every method reads and writes; it is assigned only in the
     * constructor.
     */
    SharedPreferences sharedPreference;
    /**
     * Log tag; getClass().getName() gives the fully qualified name of the runtime class.
     */
    String tag = getClass().getName();
    CommonMthods cMethods = new CommonMthods();

    public SharedPreferenceClass(Context cxt){
        try{

            // Opens or creates the file mypreferencesCookies. Key names are encrypted
            // deterministically with AES256_SIV so the same name always finds the same entry,
            // while values use AES256_GCM; the master key alias comes from getMasterKey.
            sharedPreference =  EncryptedSharedPreferences.create(
                    "mypreferencesCookies",
                    getMasterKey(),
                    cxt,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );


        }catch (GeneralSecurityException | IOException e){
            // The failure is only logged, so the field keeps its default null.
            cMethods.cmShowLog(tag,cMethods.getCatchErrorLogText());
        }
    }

    /**
     * Creates, or reuses if it already exists, an AES-256 GCM master key in the Android Keystore
     * and returns its alias; on error it logs and returns the initial value.
     */
    String getMasterKey() {
        String masterKeyAlias = "";
        try {
            masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
        } catch (GeneralSecurityException | IOException e){
            cMethods.cmShowLog(tag,cMethods.getCatchErrorLogText());
        }

        return masterKeyAlias;
    }

    public void saveFcmToken(String token) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(SharedPreferenceCookiesKey.FCM_KEY,token);
        editor.apply();
    }

    public String retrievFcmToken(){
       return sharedPreference.getString(SharedPreferenceCookiesKey.FCM_KEY, "");
    }

    public void deleteFcmToken(){
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.remove(SharedPreferenceCookiesKey.FCM_KEY);
        editor.apply();
    }

    /**
     * Storing a token also calls startFcmTokenToServerStatus, which sets the FCM server-save flag
     * to false; the OneSignal flag keeps its current value.
     */
    public void saveOneSingalToken(String token) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(SharedPreferenceCookiesKey.ONE_SINGAL_KEY,token);
        editor.apply();
        startFcmTokenToServerStatus();
    }

    public String retrievOneSingalToken(){
        return sharedPreference.getString(SharedPreferenceCookiesKey.ONE_SINGAL_KEY, "");
    }

    public void deleteOneSingalToken(){
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.remove(SharedPreferenceCookiesKey.ONE_SINGAL_KEY);
        editor.apply();
    }

    /**
     * Writes false, the same value the reader returns when the flag has never been written.
     */
    public void startFcmTokenToServerStatus() {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean(SharedPreferenceCookiesKey.FCM_SERVER_SAVE_STATUS,false);
        editor.apply();
    }

    public Boolean retrieveFcmTokenToServerStatus(){
        return sharedPreference.getBoolean(SharedPreferenceCookiesKey.FCM_SERVER_SAVE_STATUS, false);
    }

    public void updatStatusFcmToken(Boolean value) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean(SharedPreferenceCookiesKey.FCM_SERVER_SAVE_STATUS,value);
        editor.apply();
    }

    /**
     * Set only through updatStatusOneSignalToken; reads as false until then.
     */
    public boolean retrieveOneSignalTokenToServerStatus() {
        return sharedPreference.getBoolean(SharedPreferenceCookiesKey.ONE_SIGNAL_SERVER_SAVE_STATUS, false);
    }

    public void updatStatusOneSignalToken(Boolean value) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean(SharedPreferenceCookiesKey.ONE_SIGNAL_SERVER_SAVE_STATUS,value);
        editor.apply();
    }

    /**
     * Always writes true; updatingTokenAPiStatus can write either value, and
     * retrieveTokenAPiStatus reads it back with false as the default.
     */
    public void callingTokenAPiStatus() {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean(SharedPreferenceCookiesKey.API_CALLING_STATS,true);
        editor.apply();
    }

    public boolean retrieveTokenAPiStatus() {
        return sharedPreference.getBoolean(SharedPreferenceCookiesKey.API_CALLING_STATS, false);
    }

    public void updatingTokenAPiStatus(boolean value) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean(SharedPreferenceCookiesKey.API_CALLING_STATS,value);
        editor.apply();
    }

    /**
     * The code "1" records today's date unless a date is stored already, so the date is the first
     * day on which the pending update was seen. Any other code clears the date. A null code throws
     * on equalsIgnoreCase before anything is written.
     */
    public void newVersionUpdateIsAvaliable(String updatedCode) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        // Today's date is computed on every call but written only when the code is "1".
        Date c = Calendar.getInstance().getTime();
        cMethods.cmShowLog(tag,"Current time => " + c);
        // The pattern gives the day, the abbreviated month name in the default locale and a
        // four-digit year; here the stored text is only checked for emptiness.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String date = df.format(c);

        if(updatedCode.equalsIgnoreCase("1")){
            // Both reads hit the store before this editor is applied, so they see the date kept by
            // an earlier call; an empty result means none was kept.
            editor.putString(SharedPreferenceCookiesKey.DATE_WHEN_UPDATED_VERSION_AVAIALABLE, retrieveCheckedUpdatedVersionDate().isEmpty() ? date : retrieveCheckedUpdatedVersionDate());
        }else{
            // Writing null through the editor removes the key, so
            // retrieveCheckedUpdatedVersionDate then returns "" and the next "1" records a fresh
            // date.
            editor.putString(SharedPreferenceCookiesKey.DATE_WHEN_UPDATED_VERSION_AVAIALABLE, null);
        }

        // The raw code is stored in both branches and read back by
        // retrieveNewVersionUpdateIsAvaliable, which returns "" if it was never set.
        editor.putString(SharedPreferenceCookiesKey.UPDATED_VERSION, updatedCode);
        editor.apply();
    }

    public String retrieveNewVersionUpdateIsAvaliable() {
        return sharedPreference.getString(SharedPreferenceCookiesKey.UPDATED_VERSION, "");
    }

    public String retrieveCheckedUpdatedVersionDate() {
        return sharedPreference.getString(SharedPreferenceCookiesKey.DATE_WHEN_UPDATED_VERSION_AVAIALABLE, "");
    }

    /**
     * Returns 1 once apply() has been called and 0 only if an exception is thrown; because apply()
     * writes to disk in the background, 1 does not mean the data has reached storage.
     */
    public int updateStatusOfFcmSavedStatus(int status, String fcmToken) {
        SharedPreferences.Editor editor = sharedPreference.edit();
        try{
            editor.putInt(SharedPreferenceCookiesKey.FCM_TOKEN_STATUS, status);
            editor.putString(SharedPreferenceCookiesKey.FCM_TOKEN, fcmToken);
            editor.apply();
            return 1;
        }catch (Exception e){
            cMethods.cmShowLog(tag,cMethods.getCatchErrorLogText());
        }
        return 0;
    }

    /**
     * The first apply() commits the removal, then the put on the same editor is committed by the
     * second apply(), so the key ends up holding the new cookies.
     */
    public void saveCookies(String cookies){
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.remove(SharedPreferenceCookiesKey.HTTP_COOKIES);
        editor.apply();
        editor.putString(SharedPreferenceCookiesKey.HTTP_COOKIES,cookies);
        editor.apply();
    }

    public String retreiveCookies(){
       return sharedPreference.getString(SharedPreferenceCookiesKey.HTTP_COOKIES, "");
    }

    public void deleteCookies(){
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.remove(SharedPreferenceCookiesKey.HTTP_COOKIES);
        editor.apply();
    }

    /**
     * Same remove-then-put sequence as saveCookies; the end state is the new id.
     */
    public void saveUniqueId(String uniqueId){
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.remove(SharedPreferenceCookiesKey.UNIQUE_ID);
        editor.apply();
        editor.putString(SharedPreferenceCookiesKey.UNIQUE_ID,uniqueId);
        editor.apply();
    }

    public String retreiveUniqueId(){
       return sharedPreference.getString(SharedPreferenceCookiesKey.UNIQUE_ID, "");
    }

    public void deleteUniqueId(){
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.remove(SharedPreferenceCookiesKey.UNIQUE_ID);
        editor.apply();
    }


    /**
     * The object is serialized to a JSON string with Gson and stored as text;
     * retriveSettingAPIDataObject reverses this.
     */
    public void saveSettingAPIData(AllApiPojo objectApi){
        Gson gson = new Gson();
        String json = gson.toJson(objectApi);

        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(SharedPreferenceCookiesKey.SETTING_APIDATA, json);
        editor.apply();
    }

    /**
     * With no saved entry the JSON text is the empty string, for which Gson returns null, so
     * callers get null rather than an empty object.
     */
    public AllApiPojo retriveSettingAPIDataObject(){
        Gson gson = new Gson();
        String json = sharedPreference.getString(SharedPreferenceCookiesKey.SETTING_APIDATA, "");
        return gson.fromJson(json, AllApiPojo.class);
    }

    public void deleteSettingAPIData(){
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.remove(SharedPreferenceCookiesKey.SETTING_APIDATA);
        editor.apply();
    }

    /**
     * Adds i to the stored count instead of replacing it: a stored 3 with i = 2 becomes 5, and a
     * negative i lowers it. The read and the write are separate steps, and the int sum wraps past
     * Integer.MAX_VALUE.
     */
    public void saveNotificationCount(int i){
        int nCount = sharedPreference.getInt(SharedPreferenceCookiesKey.NOTIFICATION_COUNT , 0);
        SharedPreferences.Editor editor = sharedPreference.edit();
        nCount =nCount + i;
        editor.putInt(SharedPreferenceCookiesKey.NOTIFICATION_COUNT,nCount);
        editor.apply();
    }

    public int retriveNotificationCount(){
        return sharedPreference.getInt(SharedPreferenceCookiesKey.NOTIFICATION_COUNT, 0);
    }

    /**
     * Returns 1 after the value is handed to apply() and 0 if an exception is caught.
     */
    public int setGeoPermissionRequestIsFirstTime(int number) {
        cMethods.cmShowLog(tag,"setGeoPermissionRequestIsFirstTime called");
        try{
            SharedPreferences.Editor editor = sharedPreference.edit();
            editor.putInt(SharedPreferenceCookiesKey.GEO_PERMISSION_REQUEST_IS_FIRST_TIME, number);
            editor.apply();
            return 1;
        }catch (Exception e){
            cMethods.cmShowLog(tag,cMethods.getCatchErrorLogText());
        }
        return 0;
    }

    /**
     * Returns 0 both when the key is absent and on an exception, so a stored 0 cannot be told
     * apart from never set.
     */
    public int getGeoPermissionRequestIsFirstTime() {
        cMethods.cmShowLog(tag,"getPermissionRequestIsFirstTime called");
        try{
            return sharedPreference.getInt(SharedPreferenceCookiesKey.GEO_PERMISSION_REQUEST_IS_FIRST_TIME,0);
        }catch (Exception e){
            cMethods.cmShowLog(tag,cMethods.getCatchErrorLogText());
        }
        return 0;
    }

    /**
     * Same contract as setGeoPermissionRequestIsFirstTime, but for the general key read by
     * getPermissionRequestIsFirstTime.
     */
    public int setPermissionRequestIsFirstTime(int number) {
        cMethods.cmShowLog(tag,"setPermissionRequestIsFirstTime called");
        try{
            SharedPreferences.Editor editor = sharedPreference.edit();
            editor.putInt(SharedPreferenceCookiesKey.PERMISSION_REQUEST_IS_FIRST_TIME, number);
            editor.apply();
            return 1;
        }catch (Exception e){
            cMethods.cmShowLog(tag,cMethods.getCatchErrorLogText());
        }
        return 0;
    }

    public int getPermissionRequestIsFirstTime() {
        cMethods.cmShowLog(tag,"getPermissionRequestIsFirstTime called");
        try{
            return sharedPreference.getInt(SharedPreferenceCookiesKey.PERMISSION_REQUEST_IS_FIRST_TIME,0);
        }catch (Exception e){
            cMethods.cmShowLog(tag,cMethods.getCatchErrorLogText());
        }
        return 0;
    }

    /**
     * After removal, getGeoPermissionRequestIsFirstTime falls back to 0.
     */
    public int removeGeoPermissionRequestIsFirstTime() {
        cMethods.cmShowLog(tag,"removePermissionRequestIsFirstTime called");
        try{
            SharedPreferences.Editor editor = sharedPreference.edit();
            editor.remove(SharedPreferenceCookiesKey.GEO_PERMISSION_REQUEST_IS_FIRST_TIME);
            editor.apply();
            return 1;
        }catch (Exception e){
            cMethods.cmShowLog(tag,cMethods.getCatchErrorLogText());
        }
        return 0;
    }

    /**
     * Reads the whole map, sets this permission's count and writes the full object back: with
     * {"a":1} stored, calling with "b" and 2 stores {"a":1,"b":2}, and calling with "a" and 3 then
     * stores {"a":3,"b":2}. The count is overwritten, not added to.
     */
    public void setPermissionRequestCalledForHowManyTimes(String permission, int calledTime) {
        cMethods.cmShowLog(tag,"setPermissionRequestCalledForHowManyTimes called permission > " + permission);
        Map<String, Integer> permissionMap = getPermissionRequestMap();
        permissionMap.put(permission, calledTime);
        JSONObject jsonObject = new JSONObject(permissionMap);
        String jsonString = jsonObject.toString();
        // The remove and the put share one editor, and the put is the value that ends up stored.
        sharedPreference.edit().remove(SharedPreferenceCookiesKey.PERMISSION).putString(SharedPreferenceCookiesKey.PERMISSION, jsonString).apply();
    }

    public int getPermissionRequestCalledForHowManyTimes(String permission) {
        // An absent key falls back to "{}", which gives an empty map, and a permission not in the
        // map returns 0.
        String jsonString = sharedPreference.getString(SharedPreferenceCookiesKey.PERMISSION, (new JSONObject()).toString());
        Map<String ,Integer> outputMap = returnMapOfPermission(jsonString);
        if (outputMap.containsKey(permission)) {
            return outputMap.get(permission);
        }
        return 0;
    }

    public Map<String ,Integer> getPermissionRequestMap() {
        String jsonString = sharedPreference.getString(SharedPreferenceCookiesKey.PERMISSION, (new JSONObject()).toString());
        return returnMapOfPermission(jsonString);
    }

    /**
     * Parses a flat JSON object with numeric values into a map; a null string gives an empty map.
     * getInt also accepts numeric strings such as "3". If parsing fails, the error is logged and
     * the entries read before the failure are returned, so bad text yields an empty or partial map
     * instead of an exception.
     */
    Map<String ,Integer> returnMapOfPermission(String jsonString){
        Map<String, Integer> outputMap = new HashMap<>();
        try {
            if (jsonString != null) {
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();

                while(keysItr.hasNext()) {
                    String key = keysItr.next();
                    Integer value = jsonObject.getInt(key);

                    outputMap.put(key, value);
                }
            }
        } catch (JSONException e) {
            cMethods.cmShowLog(tag,cMethods.getCatchErrorLogText());
        }

        return outputMap;
    }

    /**
     * Same remove-then-put sequence as saveCookies; retreiveDayNightTheme returns 0 when nothing
     * is stored.
     */
    public void saveDayLightTheme(int isDay){
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.remove(SharedPreferenceCookiesKey.IS_DAY_THEME);
        editor.apply();
        editor.putInt(SharedPreferenceCookiesKey.IS_DAY_THEME,isDay);
        editor.apply();
    }

    public int retreiveDayNightTheme(){
       return sharedPreference.getInt(SharedPreferenceCookiesKey.IS_DAY_THEME, 0);
    }

    public void deleteDayNightTheme(){
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.remove(SharedPreferenceCookiesKey.IS_DAY_THEME);
        editor.apply();
    }
}
