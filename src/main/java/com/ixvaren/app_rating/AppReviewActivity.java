/*
 * Runs entirely from onCreate, where the asynchronous review-info request decides the path. On
 * success the review flow is launched, and the activity finishes once that flow completes, whether
 * or not a review was left. On failure the user is sent to the store listing, and the activity
 * closes itself on that path too.
 */
package com.ixvaren.app_rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.ixvaren.R;

/**
 * Tries the Play in-app review flow, and opens the store listing when it can't be had.
 */
public class AppReviewActivity extends AppCompatActivity {
    String tag =getClass().getName();
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_review);
        context=this;

        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The request's outcome decides: the review flow, or the store listing.
        request.addOnCompleteListener(task -> checkingPlayStoreInAppReviewIsOpenable(task, manager));
    }

    void checkingPlayStoreInAppReviewIsOpenable( Task<ReviewInfo> task, ReviewManager manager){

        if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                // The flow's completion listener fires however the user leaves the dialog, so
                // finish runs in every case.
                manager.launchReviewFlow(AppReviewActivity.this, reviewInfo).addOnCompleteListener(flow -> finish());
            } else {
                Log.d(tag,"error while rating reiew > "+task.getException().getStackTrace());
                rateApp();

        }
    }
    // Opens the Play Store listing, falling back to the web page
    public void rateApp() {
        try {
            Intent rateIntent = rateIntentForUrl("market://details");
            // finish only schedules the activity's end, so startActivity on the next line still
            // runs from this context.
            finish();
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = rateIntentForUrl("https://play.google.com/store/apps/details");
            finish();
            startActivity(rateIntent);
        }
    }
    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url,getPackageName())));
        // NO_HISTORY keeps the store screen off the back stack once it is left, and NEW_DOCUMENT
        // with MULTIPLE_TASK opens it as its own task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        return intent;
    }
}
