/*
 * Shows an update prompt with a locally loaded picture and two buttons: one continues to
 * MainActivity, the other opens this app's store listing. On creation it compares today with a
 * date read from SharedPreferenceClass. If more than ten whole days separate them, it removes the
 * continue button and shows the forced-update text, so the only way on is to update. The picture
 * is loaded through Glide with both caches off and is reloaded on configuration changes.
 */
package com.ixvaren.app_update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvaren.MainActivity;
import com.ixvaren.R;
import com.ixvaren.utility.CommonMthods;
import com.ixvaren.utility.SharedPreferenceClass;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UpdationAppPage extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout mainContainer;
    String tag="UpdationPage";
    TextView skipBtn,updatedVersionBtn;
    TextView descriptionTxtv;
    ImageView updateVersionImage;
    View divider1,divider2;
    RequestOptions requestOptions;
    CommonMthods cMethods=new CommonMthods();

    Context cxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updation_page);
        cxt=this;

        // Must run before updatingImage, which applies requestOptions.
        setGlideOptions();
        mainContainer=findViewById(R.id.main_container);

        updatedVersionBtn=  findViewById(R.id.updated_vrsn_btn);
        skipBtn= findViewById(R.id.skip_btn);
        updateVersionImage=findViewById(R.id.update_version_imageView);
        descriptionTxtv=findViewById(R.id.description_txtv);

        divider1=findViewById(R.id.divider1);
        divider2=findViewById(R.id.divider2);


        updatingImage();
        updateTextAndColor();

        skipBtn.setOnClickListener(this);
        updatedVersionBtn.setOnClickListener(this);

        // Runs after the views are bound because it may hide skipBtn and overwrite
        // descriptionTxtv.
        checkingNoOfDaysPassedOfUpdatedVersionChecked();


    }

    @Override
    public void onClick(View v) {

        int vId=v.getId();

        switch (vId){
            case R.id.skip_btn:
                Intent i = new Intent(UpdationAppPage.this, MainActivity.class);
                // Finishing first keeps this page out of the back stack, so pressing back from
                // MainActivity does not return here.
                finish();
                startActivity(i);
                break;
            case R.id.updated_vrsn_btn:
                // This path does not finish the page, so coming back from the store shows the
                // prompt again. The web URL is used only when no app handles market:.
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
        }

    }

    void setGlideOptions(){

        requestOptions = new RequestOptions();
        // With both caches off, every load decodes the drawable again.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE); //no disk cache
        requestOptions.skipMemoryCache(true); //and no mem cache
    }

    void gettingIntentValues(){
        Bundle bundle=this.getIntent().getExtras();
        String description=bundle.getString("description");

        if (bundle.containsKey("description")) {
            descriptionTxtv.setText(description);
        }
    }
    void updateTextAndColor(){
        //text color
        skipBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
        updatedVersionBtn.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));

        //setText
        skipBtn.setText(getString(R.string.continue_text));
        updatedVersionBtn.setText(getString(R.string.update));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            // landscape
            Log.e("On Config Change","LANDSCAPE");

            updatingImage();

        }
        else{
            // portrait
            Log.e("On Config Change","PORTRAIT");

            updatingImage();

        }
    }
    void updatingImage(){

        Glide.with(this).setDefaultRequestOptions(requestOptions).load(R.drawable.update_version_image).into(updateVersionImage);


    }

    void checkingNoOfDaysPassedOfUpdatedVersionChecked() {
        SharedPreferenceClass cookies = new SharedPreferenceClass(getApplicationContext());
        String updatedVersionCheckedDate = cookies.retrieveCheckedUpdatedVersionDate();

        // A null or short stored value (five characters or fewer) skips the check, so the continue
        // button stays.
        if(updatedVersionCheckedDate!=null&&updatedVersionCheckedDate.length()>5){
            try {

                SimpleDateFormat df;
                String formattedDate;
                Date c = Calendar.getInstance().getTime();
                Log.d(tag, "Current time => " + c);
                // Today is formatted and parsed back with the same pattern, so both dates fall at
                // midnight and the difference is in whole days. MMM uses the default locale, so
                // the stored text must use the same month names.
                df = new SimpleDateFormat("dd-MMM-yyyy");
                formattedDate = df.format(c);

                Date lastCheckedDate = df.parse(updatedVersionCheckedDate);
                Date todayDate = df.parse(formattedDate);

                long diff = todayDate.getTime() - lastCheckedDate.getTime();

                long seconds = diff / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                // Integer division truncates at each step. A 12-day gap is 1,036,800,000 ms and
                // divides down to 12, so the update becomes forced from 11 days on.
                long days = hours / 24;

                Log
                        .e(tag, "difference of days => " + days);

                if (days > 10) {
                    hideSkipButtonAndShowForceUpdateMessage();
                }

            }catch (Exception e) {
                // A stored date that does not match the pattern makes parse throw; the error is
                // logged and the continue button stays visible.
                Log.e("DIDN'T WORK", "exception " + e);
                cMethods.cmShowLog("tag",cMethods.getCatchErrorLogText());
            }
        }


    }

    void hideSkipButtonAndShowForceUpdateMessage(){
        skipBtn.setVisibility(View.GONE);
        descriptionTxtv.setText(getString(R.string.force_update_text));
    }

    @Override
    public void onDestroy() {
        // Removes the container's background drawable before the activity is destroyed.
        mainContainer.setBackgroundResource(0);

        super.onDestroy();
    }
}
