/*
 * Collects helper routines for the main activity: runtime permission prompts and their dialog
 * texts, push-token registration, small dialogs, and sending scan results back to the web page.
 * Several permission helpers match a permission string by substring against kinds supplied by the
 * shared CommonMthods, walking an ordered if/else chain, so a string that matches several kinds
 * takes the first branch. Push registration clears the stored tokens and sent flags in
 * SharedPreferenceClass, then fetches a token from Firebase Messaging or OneSignal, chosen by the
 * server-sent push type, and hands it to MyFirebaseInstanceIDService. Values for the page go
 * either to a named JavaScript function through evaluateJavascript or as a POST to a URL the page
 * supplied. Dialog, network and token callbacks arrive later, so results reach callers through
 * interfaces and stored flags rather than return values.
 */
package com.ixvaren;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.gun0912.tedpermission.TedPermissionBase;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;
import com.ixvaren.app_rating.AppReviewActivity;
import com.ixvaren.fcm.MyFirebaseInstanceIDService;
import com.ixvaren.pojo.AllApiPojo;
import com.ixvaren.utility.CheckingPermissionInterface;
import com.ixvaren.utility.CommonMthods;
import com.ixvaren.utility.SharedPreferenceClass;
import com.ixvaren.utility.VideoEnabledWebView;
import com.ixvaren.utility.WebApi;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityMethod {
    /**
     * Shared helper that provides logging, toasts, the connectivity check and the permission-kind
     * strings the matching chains compare against.
     */
    CommonMthods cMethods;
    /**
     * Preference store for push tokens, their sent-to-server flags and the unique id posted with
     * requests. Only returnValueToWebsiteEitherCallbackFunctionOrApi reads this field; the other
     * methods take their own store as a parameter.
     */
    SharedPreferenceClass cookies;
    public MainActivityMethod(CommonMthods cMethod,SharedPreferenceClass cookies){
        cMethods=cMethod;
        this.cookies=cookies;
    }
    /**
     * Used both as the log tag and as the AndroidNetworking request tag, so every request started
     * here carries the same tag.
     */
    String tag=getClass().getName();
    //shows a dialog asking the user to allow a permission for the webview
    void showDialogForPermissionForWebView(Activity activityContext,MAMWebViewInterface mamWebViewInterface,String permissionNeed){
        cMethods.cmShowLog(tag,"showDialogForPermissionForWebView permissionNeed > "+permissionNeed);
        // Index 0 is the title, 1 the description and 2 the toast error text; the list always has
        // at least these three entries.
        List<String> dialogDataList=getPermissionDialogData(permissionNeed,activityContext.getApplicationContext());
        String titleOfDialog=dialogDataList.get(0);
        String descriptionOfDialog=dialogDataList.get(1);
        String errorMessageOfToast=dialogDataList.get(2);
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        builder.setTitle(titleOfDialog);
        cMethods.cmShowLog(tag,"showDialogForPermissionForWebView permissionNeed titleOfDialog  > "+titleOfDialog);
        cMethods.cmShowLog(tag,"showDialogForPermissionForWebView permissionNeed descriptionOfDialog  > "+descriptionOfDialog);
        builder.setMessage(descriptionOfDialog)
                .setCancelable(false)
                .setPositiveButton("Allow", (dialog, id) -> {
                    Log.d(tag, "showDialogForPermissionForWebView popup user click on yes");
                    cMethods.showToast(tag,"showDialogForPermissionForWebView",titleOfDialog + " "+ activityContext.getString(R.string.grantted),activityContext.getApplicationContext());
                    // The click listener already runs on the main thread, so runOnUiThread runs
                    // this at once and the answer reaches the interface before the dialog is
                    // dismissed.
                    activityContext.runOnUiThread(()->{
                        mamWebViewInterface.buttonPressed(true);
                        dialog.dismiss();
                    });

        })
                .setNegativeButton("Don't Allow",(dialog, id)-> {
                    Log.d(tag, "showDialogForPermissionForWebView popup user click on no ");
                    activityContext.runOnUiThread(()->{
                        mamWebViewInterface.buttonPressed(false);
                dialog.dismiss();
                    });

                    cMethods.showToast(tag,"showDialogForPermissionForWebView",errorMessageOfToast, activityContext.getApplicationContext());
                });
        AlertDialog alert = builder.create();
        alert.show();


    }
    /**
     * Requests one runtime permission through TedPermission and reports the result through
     * isPermissionGrantted. The rationale and denied texts reuse getPermissionDialogData. When the
     * permission cannot be requested, no prompt appears: a toast points the user to settings and
     * false is reported at once.
     */
    void checkingPermission(Activity mainActivity, Context applicationContext, String permission, CheckingPermissionInterface checkingPermissionInterface){
        cMethods.cmShowLog(tag,"checkingPermission");
        List<String> dialogDataList=getPermissionDialogData(permission,applicationContext);
        String titleOfDialog=dialogDataList.get(0);
        String descriptionOfDialog=dialogDataList.get(1);
        String errorMessageOfToast=dialogDataList.get(2);

        if(TedPermissionBase.canRequestPermission(mainActivity,permission)){
            PermissionListener permissionlistener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    checkingPermissionInterface.isPermissionGrantted(true);
                }


                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                    // The toast shows the denied list in List.toString form, e.g.
                    // "[android.permission.CAMERA]" on a second line.
                    Toast.makeText(mainActivity, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    checkingPermissionInterface.isPermissionGrantted(false);
                }
            };
            TedPermission.with(mainActivity)
                    .setPermissionListener(permissionlistener)
                    .setDeniedMessage(errorMessageOfToast)
                    .setPermissions(permission)
                    .setRationaleTitle(titleOfDialog)
                    .setDeniedTitle(titleOfDialog)
                    .setRationaleMessage(descriptionOfDialog)
                    .setGotoSettingButtonText(applicationContext.getString(R.string.enable)+" "+permission)
                    .check();
        }else{
            Toast.makeText(applicationContext, applicationContext.getString(R.string.please_enable_permission_from_setting), Toast.LENGTH_LONG).show();
            checkingPermissionInterface.isPermissionGrantted(false);
        }

    }
    String[] returnStringArrayOfPermission(List<String> plist){
        // Passing a correctly sized array lets toArray fill it directly. An empty list gives an
        // empty array.
        return plist.toArray(new String[plist.size()]);
    }
    //returns dialog title, description, toast error message and the "permission needs" text
    public List<String> getPermissionDialogData(String permission, Context applicationContext) {



        List<String> dialogData=new ArrayList<>();
        //cameraPermission
        if(permission.contains(cMethods.getCameraPermission())||permission.contains(cMethods.getVideoPermission())||permission.contains(cMethods.getImagePermission())){
            dialogData.add(applicationContext.getString(R.string.camera));
            dialogData.add(applicationContext.getString(R.string.camera_permission_description));
            dialogData.add(applicationContext.getString(R.string.camera_permission_description_error));
        }
        //Location Permission
        else if(permission.contains(cMethods.getLocationPermission())){
            dialogData.add(applicationContext.getString(R.string.location));
            dialogData.add(applicationContext.getString(R.string.location_permission_description));
            dialogData.add(applicationContext.getString(R.string.location_permission_description_error));
        }
        //Write storage oermission
        else if(permission.contains(cMethods.getWriteStoragePermission())){
            dialogData.add(applicationContext.getString(R.string.write_external_storage));
            dialogData.add(applicationContext.getString(R.string.write_external_storage_description));
            dialogData.add(applicationContext.getString(R.string.write_external_storage_description_error));
        }
        else if(permission.contains(cMethods.getRecordingPermission())||permission.contains(cMethods.getMicrophonePermission())){
            dialogData.add(applicationContext.getString(R.string.recording));
            dialogData.add(applicationContext.getString(R.string.voice_recording_permission_description));
            dialogData.add(applicationContext.getString(R.string.voice_recording_permission_description_error));
        }else if (permission.contains(cMethods.getGpsPermission())){
            dialogData.add(applicationContext.getString(R.string.gps));
            dialogData.add(applicationContext.getString(R.string.gps_permission_description));
            dialogData.add(applicationContext.getString(R.string.gps_permission_description_error));

        }else if (permission.contains(cMethods.getStoragePermission())){
            dialogData.add(applicationContext.getString(R.string.storage));
            dialogData.add(applicationContext.getString(R.string.storage_permission_description));
            dialogData.add(applicationContext.getString(R.string.storage_permission_description_error));
        }else{
            // With no match, three empty strings keep indexes 0 to 2 valid for callers that read
            // them.
            dialogData.add("");
            dialogData.add("");
            dialogData.add("");
        }
        // The fourth entry is the title plus a space plus the permission_needs text, so a matched
        // title "Camera" gives "Camera " followed by that text. The list always has four entries.
        dialogData.add(dialogData.get(0)+" "+applicationContext.getString(R.string.permission_needs));
        return  dialogData;
    }
    //creates an empty jpeg file in the app's pictures directory
    File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir can return null when external storage is unavailable. In that case
        // createTempFile falls back to the default temporary directory. The file is created empty
        // on disk.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    //calling api for sending fcm device id to your website
    public void sendFcmTokenToServer(CommonMthods cMethods, String customerId, SharedPreferenceClass cookies, Context cxt){
        Log.d(tag,"sendFcmTokenToServer");
        // When offline, the method shows a toast and returns before any stored flag is touched.
        if(!cMethods.checkingInternet(cxt)){
            Toast.makeText(cxt, cxt.getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
            return;
        }
        // Stops if the stored flag says the token was already sent, so calls after a success post
        // nothing. Boolean.TRUE.equals treats a null flag as not sent.
        if(Boolean.TRUE.equals(cookies.retrieveFcmTokenToServerStatus())){
            return;
        }
        // Tags this thread's socket traffic with the thread id so TrafficStats attributes the
        // request to that tag.
        TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
        String deviceId="";
        AndroidNetworking.post(WebApi.SAVE_DEVICE)
                .addBodyParameter("device_id", cookies.retrievFcmToken())
                .addBodyParameter("unique_id", cookies.retreiveUniqueId())
                .addBodyParameter("user_id", customerId)
                .addBodyParameter("phone", deviceId)
                .addBodyParameter("type", "FCM")
                .setTag(tag)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // do anything with response
                        cMethods.cmShowLog(tag," toekn response : "+response);
                        if(cxt!=null){
                            // Only a non-null context lets the reply update the stored flags.
                            responseHandling(cxt,response,cMethods,cookies);
                        }

                    }
                    @Override
                    public void onError(ANError error) {
                        // handle error
                        if(cxt!=null){
                            // A failed request clears the sent flag, so a later call sends the
                            // token again.
                            cookies.updatStatusFcmToken(false);
                            cMethods.cmShowLog(tag,"error on fcm api : "+error.toString());
                        }

                    }
                });
    }
    /**
     * Only a JSON "status" whose value reads as the string "1" marks the token as sent. For
     * example, {"status":"1"} sets the flag to true and {"status":"0"} sets it to false. Android's
     * getString converts a number to text, so {"status":1} also counts as sent.
     */
    private void responseHandling(Context cxt, String response, CommonMthods cMethods, SharedPreferenceClass cookies) {
        if(cxt!=null){
            cMethods.cmShowLog(tag,"responseHandling response > "+response);
            try {
                TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
                JSONObject jsonObj = new JSONObject(response);
                if(jsonObj.getString("status").equals("1")){
                    Log.i(tag,"response is 1 updating updatStatusFcmToken to true ");
                    cookies.updatStatusFcmToken(true);
                }else{
                    Log.i(tag,"response is not saved fcm tokem to server updating updatStatusFcmToken to false");
                    cookies.updatStatusFcmToken(false);
                }
            } catch (JSONException err) {
                Log.i(tag,"error occurred while retrieveng json updatStatusFcmToken to false");
                cookies.updatStatusFcmToken(false);
            }
            finally {
                Log.i(tag,"finally updating updatingFcmTokenAPiStatus to false - api is over now ");
                // Runs whatever the outcome, so the in-progress flag is always cleared after a
                // reply has been handled.
                cookies.updatingTokenAPiStatus(false);
            }
        }
    }
    /**
     * Builds the follow dialog without showing it, and returns null when pojo is null, so callers
     * must check before calling create. Each icon is looked up in the inflated layout.
     */
    public AlertDialog.Builder followSocialNetworkingSitesAlertDialog(Activity activityContext, String title, AllApiPojo pojo){
        cMethods.cmShowLog(tag,"followSocialNetworkingSitesAlertDialog");
        if(pojo==null){
            return null;
        }
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(activityContext);

        // Get the layout inflater
        LayoutInflater inflater = activityContext.getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View v= inflater.inflate(R.layout.social_networking_site_follow, null);
        aBuilder.setView(v);
        TextView titleTxtv=v.findViewById(R.id.title_social_networking_dialog_txtv);
        titleTxtv.setText(title);

        ImageView fbImg=v.findViewById(R.id.fb_img);
        ImageView instaImg=v.findViewById(R.id.insta_img);
        ImageView youImg=v.findViewById(R.id.you_img);
        ImageView twitterImg=v.findViewById(R.id.twitter_img);
        ImageView pintImg=v.findViewById(R.id.pint_img);
        ImageView linkedinImg=v.findViewById(R.id.linkedin_img);
        ImageView kooImg=v.findViewById(R.id.koo_img);
        ImageView myspaceImg=v.findViewById(R.id.space_img);
        // Clicks only store a link from the pojo as a view tag; nothing is opened here.
        youImg.setOnClickListener((view)->{
            youImg.setTag(pojo.getYoutube());
        });
        instaImg.setOnClickListener((v1)->{
            youImg.setTag(pojo.getInsta());
        });
        fbImg.setOnClickListener((v1)->{
            youImg.setTag(pojo.getFb());
        });
        twitterImg.setOnClickListener((v1)->{
            twitterImg.setTag(pojo.getTwitter());
        });
        pintImg.setOnClickListener((v1)->{
            pintImg.setTag(pojo.getPinterest());
        });
        linkedinImg.setOnClickListener((v1)->{
            linkedinImg.setTag(pojo.getLinkedin());
        });
        kooImg.setOnClickListener((v1)->{
            kooImg.setTag(pojo.getKoo());
        });
        myspaceImg.setOnClickListener((v1)->{
            myspaceImg.setTag(pojo.getMyspace());
        });
        return aBuilder;
    }
    void openOwnSocialShareUrlDialog(String url, Activity activityContext, AlertDialog alertDialog){
        // Uri.parse does not validate the URL. If no app can handle the view intent, startActivity
        // throws ActivityNotFoundException before the dismiss below runs.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activityContext.startActivity(intent);
        // The dismiss is posted to the UI thread after the new activity has been requested.
        activityContext.runOnUiThread(()->{
            alertDialog.dismiss();
        });

    }
    boolean checkingAndroidVersion(){
        return true;
    }
    public boolean checkingPermissionIsEnabledOrNot(final String showDialogToEnablePermissionFromSettingPermissionName, Activity activity){
        // Null input gives false instead of throwing. Otherwise the answer is ContextCompat's
        // current grant state, and no prompt is shown.
        if(showDialogToEnablePermissionFromSettingPermissionName==null||activity==null){
            return  false;
        }
        return ContextCompat.checkSelfPermission(activity, showDialogToEnablePermissionFromSettingPermissionName) == PackageManager.PERMISSION_GRANTED;
    }
    public void showErrorMessageAccordingToPermission(String permissionNeed, Context applicationContext, CommonMthods cMethods){
        cMethods.cmShowLog(tag,"showErrorMessageAccordingToPermission");

        // Uses the same kind order as getPermissionDialogData but picks only the error text. The
        // value stays null when no kind matches and is passed on as is.
        String errorMessageOfToast=null;

            //cameraPermission
            if(permissionNeed.contains(cMethods.getCameraPermission())||permissionNeed.contains(cMethods.getVideoPermission())||permissionNeed.contains(cMethods.getImagePermission())) {
                errorMessageOfToast = applicationContext.getString(R.string.camera_permission_description_error);
            }
            //Location Permission
            else if(permissionNeed.contains(cMethods.getLocationPermission())) {
                errorMessageOfToast = applicationContext.getString(R.string.location_permission_description_error);
            }
            //Write storage oermission
            else if(permissionNeed.contains(cMethods.getWriteStoragePermission())){
                errorMessageOfToast = applicationContext.getString(R.string.write_external_storage_description_error);
            }
            else if(permissionNeed.contains(cMethods.getRecordingPermission())||permissionNeed.contains(cMethods.getMicrophonePermission())) {
                errorMessageOfToast = applicationContext.getString(R.string.voice_recording_permission_description_error);
            }
            else if(permissionNeed.contains(cMethods.getGpsPermission())) {
                errorMessageOfToast = applicationContext.getString(R.string.gps_permission_description_error);
            }else if(permissionNeed.contains(cMethods.getStoragePermission())) {
                errorMessageOfToast = applicationContext.getString(R.string.storage_permission_description_error);
            }

        cMethods.showToast(tag,"showErrorMessageAccordingToPermission",errorMessageOfToast,applicationContext);
    }
    /**
     * Returns the screen size in dp as "width:height", dividing pixels by the resources' density.
     * For example, 1080 by 2400 px at density 3.0 gives "360.0:800.0".
     */
    public String getScreenResolution(WindowManager windowManager, Context activityContext) {

        float dpHeight ;
        float dpWidth ;
        // From Android R on, the context's own display is used, which needs a context tied to a
        // display, such as an activity. getRealMetrics includes system bar areas, while getMetrics
        // on the older path can leave them out, so the branches may report different heights on
        // one device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Display display = activityContext.getDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            float density = activityContext.getResources().getDisplayMetrics().density;
            dpHeight = displayMetrics.heightPixels / density;
            dpWidth = displayMetrics.widthPixels / density;
            Log.d(tag, "OmesChecka R: second width:" + dpWidth + "second h:" + dpHeight);
        } else {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = activityContext.getResources().getDisplayMetrics().density;
            dpHeight = outMetrics.heightPixels / density;
            dpWidth = outMetrics.widthPixels / density;
            Log.d(tag, "OmesChecka: second width:" + dpWidth + "second h:" + dpHeight);
        }
        return dpWidth+":"+dpHeight;
    }
    /**
     * Returns an unshown builder whose form depends on calledFor, compared ignoring case.
     * "app_rating" gives rating and ignore buttons, "display_message" a single acknowledge button,
     * and any other value a progress layout with no title, message or buttons.
     */
    public AlertDialog.Builder showAlertDialogForAppRatingDisplayMessageAndProgressBar(MainActivity activityContext, String title, String message, String calledFor, DialogCloseInterface dInterface){
        cMethods.cmShowLog(tag,"followSocialNetworkingSitesAlertDialog");

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(activityContext);
        if(calledFor.equalsIgnoreCase("app_rating")){
            aBuilder.setTitle(title);
            aBuilder.setMessage(message);
            // Add the buttons
            aBuilder.setPositiveButton(activityContext.getString(R.string.give_rating), (dialog, id)->{
                cMethods.cmShowLog(tag, "showDialogForPermissionForWebView popup user click on yes");
                dInterface.closeDialog();
                // closeDialog runs before the review activity is started.
                activityContext.startActivity(new Intent(activityContext, AppReviewActivity.class));
            });
            aBuilder.setNegativeButton(activityContext.getString(R.string.ignore), (dialog, id)->{
                dInterface.closeDialog();
            });
        }else if(calledFor.equalsIgnoreCase("display_message")){
            // The message is set twice; the chained call repeats the same value before adding the
            // single button.
            aBuilder.setTitle(title);
            aBuilder.setMessage(message);
            // Add the buttons
            aBuilder.setMessage(message)
                    .setPositiveButton(activityContext.getString(R.string.got_it), (dialog, id)->{
                        dInterface.closeDialog();
                    });
        }
        else{
            // Get the layout inflater
            LayoutInflater inflater = activityContext.getLayoutInflater();
            // This layout has no buttons, so the caller that shows the dialog must close it, for
            // example through showHideAlertDialog.
            View v= inflater.inflate(R.layout.progress_bar_layout, null);
            aBuilder.setView(v);
        }

        return aBuilder;
    }
    public void returnValueToWebsiteEitherCallbackFunctionOrApi(VideoEnabledWebView webView, Context cxt, String gCallbackFunctionName, String valueOfBarQRCodeWithType, String gApiUrl, String gPostApiKey, String gKeyType){
        cMethods.cmShowLog(tag,"returnValueToWebsiteEitherCallbackFunctionOrApi gCallbackFunctionName > "+gCallbackFunctionName);
        // A non-null callback name takes priority and the API URL is then ignored. The POST is
        // made only when there is no callback name and the URL is non-null. When both are null,
        // nothing happens.
        if(gCallbackFunctionName!=null){
            //callback function variable is used for calling it in javascript of webview
            callBackFunction(gCallbackFunctionName,valueOfBarQRCodeWithType,webView);
        }else{
            if(gApiUrl!=null){
                webviewApiCallback(cMethods,gApiUrl,gPostApiKey,valueOfBarQRCodeWithType,cookies,cxt);
            }
        }
    }
    //passes a value to the webview by calling a javascript function
    public void callBackFunction(String functionName,String valueToSend,WebView webView){
        // JSONObject.quote escapes the value and wraps it as a JavaScript string literal. For
        // example, the name onScan and the value a"b give onScan("a\"b");.
        String functionToCall=functionName+"("+JSONObject.quote(valueToSend)+");";
        cMethods.cmShowLog(tag," callBackFunction > "+functionToCall);
        if(webView!=null){
            // post queues the call on the view's UI thread, with the prefix from
            // getEvaluateJavascriptString placed before it. A null result callback means any
            // return value is discarded, and a null view means nothing runs.
            webView.post(() -> webView.evaluateJavascript(cMethods.getEvaluateJavascriptString() + functionToCall, null));
        }
    }
    public void callBackFunction(String functionName, String valueToSendOne, String valueToSendTwo, WebView webView){
        // Two-value form: each value is quoted separately, e.g. f("x","y");.
        String functionToCall=functionName+"("+JSONObject.quote(valueToSendOne)+","+JSONObject.quote(valueToSendTwo)+");";
        cMethods.cmShowLog(tag," callBackFunction > "+functionToCall);
        webView.post(() -> webView.evaluateJavascript(cMethods.getEvaluateJavascriptString() + functionToCall, null));
    }
    //it is used for qr code and bar code scanning result callback
    public void webviewApiCallback(CommonMthods cMethods, String url, String key, String value, SharedPreferenceClass cookies, Context activityContext){
        cMethods.cmShowLog(tag,"webviewApiCallback");
        // When offline, the method shows a toast and sends nothing.
        if(!cMethods.checkingInternet(activityContext.getApplicationContext())){
            cMethods.showToast(tag,"webviewApiCallback",activityContext.getString(R.string.no_internet_message),activityContext);
            return;
        }
        TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
        AndroidNetworking.post(url)
                .addBodyParameter("key", cookies.retreiveUniqueId())
                .addBodyParameter(key, value)
                .setTag(tag)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // the page's API answers the page: the push token's sent status stays as it is
                        cMethods.cmShowLog(tag," webviewApiCallback response : "+response);

                    }
                    @Override
                    public void onError(ANError error) {
                        // handle error
                        if(activityContext!=null){
                            cMethods.cmShowLog(tag," webviewApiCallback error on fcm api : "+error.toString());
                        }

                    }
                });
    }
    /**
     * Matches literal keywords case-sensitively, with "GPS" in upper case and the rest in lower
     * case. For example, "camera_upload" hits the camera branch because it is checked first, while
     * "gps" matches nothing and returns an empty message. The audio branch uses the audio_recorder
     * error text, unlike the recording text used elsewhere.
     */
    public String returnPermissionMessageToShowWhenDenied(String permissionName, Context applicationContext){
        String message="";
        //camera Permission
        if(permissionName.contains("camera")){
            message=applicationContext.getString(R.string.camera_permission_description_error);
        }
        //audio/record permission
        else if(permissionName.contains("audio")||permissionName.contains("voice")){
            message=applicationContext.getString(R.string.audio_recorder_permission_description_error);
        }
        //gps Permission
        else if(permissionName.contains("GPS")){
            message=applicationContext.getString(R.string.gps_permission_description_error);
        }
        //storage permission -read and write
        else if(permissionName.contains("storage")||permissionName.contains("download")||permissionName.contains("upload")||permissionName.contains("file")){
            message=applicationContext.getString(R.string.storage_permission_description_error);
        }
        return  message;
    }
    /**
     * Called when a button of the rating or message dialog from
     * showAlertDialogForAppRatingDisplayMessageAndProgressBar is pressed.
     */
    interface DialogCloseInterface{
        void closeDialog();
    }
    /**
     * Receives true from Allow and false from Don't Allow in showDialogForPermissionForWebView.
     */
    interface MAMWebViewInterface{
        void buttonPressed(boolean openCamera);
    }
    //dialog boxes
    //show hide downloadgin popup window
    public void showHideAlertDialog(MainActivity activity, AlertDialog dialog, boolean isShow, String title, String message){
        // A null title or message keeps the dialog's current text. All work is posted to the UI
        // thread, so background threads can call this method.
        activity.runOnUiThread(()->{
            if(title!=null){
                dialog.setTitle(title);
            }
            if (message!=null){
                dialog.setMessage(message);
            }
            if(isShow){
                dialog.show();
            }else{
                dialog.dismiss();
            }
        });
    }
    /**
     * Uses the same case-sensitive keywords and order as returnPermissionMessageToShowWhenDenied,
     * giving zero, one or two Manifest names. For example, "file_upload" gives the write and read
     * storage pair, and a string with no match gives an empty array.
     */
    public String[] returnPermisioName(String permissionName){
        List<String> pNameArray=new ArrayList<>();
        //camera Permission
        if(permissionName.contains("camera")){
            pNameArray.add(Manifest.permission.CAMERA);
        }
        //audio/record permission
        else if(permissionName.contains("audio")||permissionName.contains("voice")){
            pNameArray.add(Manifest.permission.RECORD_AUDIO);
        }
        //gps Permission
        else if(permissionName.contains("GPS")){
            pNameArray.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        //storage permission -read and write
        else if(permissionName.contains("storage")||permissionName.contains("download")||permissionName.contains("upload")||permissionName.contains("file")){
            pNameArray.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            pNameArray.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return returnStringArrayOfPermission(pNameArray);
    }
    void sendingPushDeviceIdApi(Context activityContext, CommonMthods cMethods, SharedPreferenceClass sharedCookies, AllApiPojo pojo){
        // A null context makes the call do nothing.
        if(activityContext!=null) {
            cMethods.cmShowLog(tag, "sendingPushDeviceIdApi");
            // Clears both tokens and both sent flags before choosing a provider, so each call
            // registers from scratch. This happens even when pojo is null, which leaves no token
            // fetched.
            sharedCookies.updatStatusOneSignalToken(false);
            sharedCookies.updatStatusFcmToken(false);
            sharedCookies.deleteFcmToken();
            sharedCookies.deleteOneSingalToken();
            MyFirebaseInstanceIDService instanceIDService = new MyFirebaseInstanceIDService();
            // One-element arrays act as mutable holders that the anonymous FCM listener can write
            // into, since captured locals must be effectively final.
            String[] token={null};
            String[] pushType={null};
            if (pojo!=null){
                cMethods.cmShowLog(tag, "sendingPushDeviceIdApi getPush_type > " + pojo.getPushType());
                sharedCookies.updatingTokenAPiStatus(false);
                if(pojo.getPushType()==null){
                    cMethods.cmShowLog(tag, "sendingPushDeviceIdApi cookies setting pojo getPushType is null");
                    return;
                }
                // The push type is compared ignoring case with "FCM" and "One Signal", space
                // included. Any other value does nothing after the flags have been cleared.
                if (pojo.getPushType().equalsIgnoreCase("FCM")) {
                    sendingFCMTokenThroughApi(sharedCookies, instanceIDService, token,pushType,activityContext);
                } else if (pojo.getPushType().equalsIgnoreCase("One Signal")) {
                    sendingOneSignalTokenThroughApi(sharedCookies, instanceIDService, pojo, token,pushType,activityContext);
                }
            }else{
                cMethods.cmShowLog(tag, "sendingPushDeviceIdApi cookies setting object error");
            }
            }
    }
    void sendingFCMTokenThroughApi(SharedPreferenceClass sharedCookies,MyFirebaseInstanceIDService instanceIDService, String[] token, String[] pushType, Context activityContext){
        //it will send token id to your server mainActivity by which you can notify your user
        boolean fcmStatus=sharedCookies.retrieveFcmTokenToServerStatus();
        // Called from sendingPushDeviceIdApi just after the flag was cleared, so a token is
        // requested on that path. A direct call with the flag already true only logs.
        if(!fcmStatus){
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                                               @Override
                                               public void onComplete(@NonNull Task<String> task) {
                                                   // A failed fetch logs and stops, saving nothing, so
                                                   // the sent flag stays false.
                                                   if (!task.isSuccessful()) {
                                                       Log.w(tag, "getInstanceId failed", task.getException());
                                                       return;
                                                   }
                                                   // Get new FCM registration token
                                                   token[0] = task.getResult();
                                                   pushType[0]="FCM";
                                                   // The token is saved before registration is sent, so
                                                   // the store holds it even if sending fails.
                                                   sharedCookies.saveFcmToken(token[0]);
                                                   instanceIDService.setPushType(pushType[0]);
                                                   instanceIDService.sendRegistrationToServer(token[0],activityContext);
                                               }
                                           }
                    );
        }else {
            cMethods.cmShowLog(tag, "sendingPushDeviceIdApi sendingFCMTokenThroughApi >  retrieveTokenAPiStatus 0 ");
        }
    }
    void sendingOneSignalTokenThroughApi(SharedPreferenceClass sharedCookies,MyFirebaseInstanceIDService instanceIDService,AllApiPojo pojo,String[] token, String[] pushType, Context activityContext){
        //it will send token id to your server mainActivity by which you can notify your user
        OneSignal.setAppId(pojo.getOneSignalAppId());
        // Only a stored false sends. Boolean.FALSE.equals treats a null flag as not false, so a
        // null flag skips sending.
        if(Boolean.FALSE.equals(sharedCookies.retrieveOneSignalTokenToServerStatus())){
            OSDeviceState device = OneSignal.getDeviceState();
            token[0] =device.getPushToken();
            // The type label sent is "ONE SIGNAL", which differs from the "One Signal" value
            // matched in sendingPushDeviceIdApi.
            pushType[0]="ONE SIGNAL";
            sharedCookies.saveOneSingalToken(token[0]);
            instanceIDService.setPushType(pushType[0]);
            instanceIDService.sendRegistrationToServer(token[0],activityContext);
        }else {
            cMethods.cmShowLog(tag, "sendingPushDeviceIdApi retrieveOneSignalTokenToServerStatus 0 ");
        }
    }
    public void openAppSettingPageForPermission(String permisionName, Context activityContext){
       // A case-sensitive "GPS" opens the device location settings. Every other name opens this
       // app's details page, where permissions can be changed.
       if(permisionName.contains("GPS")){
           activityContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
       }else{
           Intent intent = new Intent();
           intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
           intent.addCategory(Intent.CATEGORY_DEFAULT);
           Uri uri = Uri.fromParts("package", activityContext.getPackageName(), null);
           // NEW_TASK lets a non-activity context start the screen. NO_HISTORY and
           // EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and the recents
           // list.
           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
           intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
           intent.setData(uri);
           activityContext.startActivity(intent);
       }
    }
    /**
     * Maps a permission string to one canonical kind, using the CommonMthods chain. Storage folds
     * into write storage, and an input with no match falls back to the camera kind.
     */
    String returnCalledBy(String permission,CommonMthods cMethods){
        String calledBy;
        //cameraPermission
        if(permission.contains(cMethods.getCameraPermission())||permission.contains(cMethods.getVideoPermission())||permission.contains(cMethods.getImagePermission())) {
            calledBy = cMethods.getCameraPermission();
        }
        //Location Permission
        else if(permission.contains(cMethods.getLocationPermission())) {
            calledBy = cMethods.getLocationPermission();
        }
        //Write storage oermission
        else if(permission.contains(cMethods.getWriteStoragePermission())||permission.contains(cMethods.getStoragePermission())){
            calledBy = cMethods.getWriteStoragePermission();
        }
        //recording permission
        else if(permission.contains(cMethods.getRecordingPermission())||permission.contains(cMethods.getMicrophonePermission())) {
            calledBy = cMethods.getRecordingPermission();
        }
        else if(permission.toLowerCase().contains(cMethods.getGpsPermission())) {
            calledBy = cMethods.getGpsPermission();
        }else {
            calledBy = cMethods.getCameraPermission();
        }
        return  calledBy;
    }
}
