/*
 * Only sets the activity_privacy layout when created; the activity adds no logic of its own.
 */
package gujrati.calendar.panchang;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;


/**
 * Shows the app's privacy text.
 */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }
}
