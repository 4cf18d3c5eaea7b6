/*
 * Builds its view in onCreate, when the dialog is first shown, and writes one new row for each
 * Submit tap.
 */
package com.telrania.faceSwap.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;

import com.telrania.faceSwap.DatabaseHandlerForRating;
import com.telrania.faceSwap.R;
import com.telrania.faceSwap.RateDatabase;

/**
 * Asks the user to rate the app. Submit records the stars through DatabaseHandlerForRating and
 * closes the dialog; Later only closes it.
 */
public class RatingDialog extends Dialog {

    private Activity mActivity;

    public RatingDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rating);
        RatingBar ratingBar = findViewById(R.id.rating_bar);
        Button submit = findViewById(R.id.bt_rate_submit);
        Button later = findViewById(R.id.bt_rate_later);
        submit.setOnClickListener(v -> {
            RateDatabase rateDatabase = new RateDatabase();
            // The star count goes in as text, so 3.5 stars is stored as "3.5". The id stays 0.
            rateDatabase.setName(String.valueOf(ratingBar.getRating()));
            // A new handler is opened for each submit, using the activity as its context.
            new DatabaseHandlerForRating(mActivity).addContact(rateDatabase);
            dismiss();
        });
        later.setOnClickListener(v -> dismiss());
    }
}
