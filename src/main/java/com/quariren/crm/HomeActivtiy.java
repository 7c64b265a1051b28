/*
 * Activity that, on creation, only sets activity_home_activtiy as its content view, with no
 * further setup.
 */
package com.quariren.crm;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivtiy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_activtiy);
    }

}
