/*
 * Runs a camera barcode or QR scan from one button and shows the decoded text and its format on
 * screen. A tap goes through checkingPermission, which asks for the camera permission with
 * TedPermission. On grant, loadScanner starts a ZXing IntentIntegrator scan; on denial, a toast
 * and an error message are shown. The scan returns through onActivityResult, which fills the two
 * text views. When there are contents, it also sets them as this activity's result for the calling
 * screen. The back button just finishes the activity.
 */
package com.ixvaren.qr_bar_scanner;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.ixvaren.R;
import com.ixvaren.utility.CommonMthods;

import java.util.List;

public class BarQRCodeScanner extends AppCompatActivity implements View.OnClickListener
{

    Button   scanBtn;
    TextView messageText;
    TextView messageFormat;


    /**
     * The camera permission is the only one requested, and this array is passed as-is to
     * setPermissions.
     */
    String[]       cameraPermission =
            {Manifest.permission.CAMERA};

    /**
     * Its only use is to supply the request code passed to super.onActivityResult in the branch
     * where there are no contents.
     */
    CommonMthods   cMethods         = new CommonMthods();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_q_r_code_scanner);

        scanBtn = findViewById(R.id.scanBtn);
        messageText = findViewById(R.id.textContent);
        messageFormat = findViewById(R.id.textFormat);

        // The activity itself is the click listener, so onClick below runs only for scanBtn. The
        // back button gets its own listener.
        scanBtn.setOnClickListener(this);

        Button backBtn = findViewById(R.id.backbtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        checkingPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null when the request code is not the scanner's. A cancelled
        // scan still gives a result, but with null contents and format.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null)
        {
            messageText.setText(getString(R.string.result)+ ": " + result.getContents());
            messageFormat.setText(getString(R.string.format)+ ": " + result.getFormatName());
            // The scan goes back to the screen that started this one, as "data" and "format".
            setResult(RESULT_OK, new Intent().putExtra("data", result.getContents()).putExtra("format", result.getFormatName()));
        } else
            {
            // In this branch the superclass is called a second time, now with the request code
            // from CommonMthods in place of the one that was received.
            super.onActivityResult(cMethods.getBarcodeActivityResultCode(), resultCode, data);
            // A cancelled scan, or any result that did not come from the scanner, shows the
            // no-data and undefined labels.
            messageText.setText(getString(R.string.result)+ ": " +getString(R.string.no_data));
            messageFormat.setText(getString(R.string.format)+ ": " +getString(R.string.undefined));
        }
    }


    void checkingPermission()
    {
        PermissionListener permissionlistener = new PermissionListener()
        {
            @Override
            public void onPermissionGranted()
            {
                loadScanner();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions)
            {
                // The toast lists the denied permission names. showError then replaces the result
                // text with the permission-required string.
                Toast.makeText(BarQRCodeScanner.this, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();

                showError( getString(R.string.permission_required));
            }

        };
        // check() runs the request and calls back into permissionlistener. The scanner starts only
        // from onPermissionGranted.
        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(cameraPermission)
                .setRationaleTitle(R.string.permission_required)
                .setDeniedTitle(R.string.not_work_perfectly)
                .setDeniedMessage(R.string.file_upload_download_not_work)
                .check();

    }

    void loadScanner()
    {
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator.setPrompt("Scan a barcode or QR Code");
        // initiateScan returns straight away; the outcome arrives later in onActivityResult.
        intentIntegrator.setOrientationLocked(true);
        intentIntegrator.initiateScan();
    }

    /**
     * Only the result text view changes here; the format view keeps whatever it showed before.
     */
    void showError(String errorMessage)
        {
        messageText.setText(errorMessage);

    }
}
