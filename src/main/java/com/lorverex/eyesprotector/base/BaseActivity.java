/*
 * AppCompat base activity whose onCreate adds nothing beyond the superclass call.
 */
package com.lorverex.eyesprotector.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
