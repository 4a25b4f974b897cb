/*
 * Activity that shows the activity_main layout as its content after BaseActivity's onCreate runs.
 */
package net.calnolix.bestapp.screens;

import android.os.Bundle;

import com.ropps.prison.escape.R;

import base.BaseActivity;

public final class MainActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
