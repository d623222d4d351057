package com.lorverex.eyesprotector.b;

import android.os.Bundle;
import android.support.v7.app.c;

public class BaseActivity extends c {

    /**
     * Only calls super; adds no behavior of its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
