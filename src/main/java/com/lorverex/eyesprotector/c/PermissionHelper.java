package com.lorverex.eyesprotector.c;

import android.content.Context;

public class PermissionHelper {

    /**
     * callback may be null, in which case the outcome is dropped.
     */
    public static void requestPermissions(Context context, String[] permissions, final PermissionCallback callback) {
        new brasator.permissionswrapper.c.a.a_2(context)
                .a(permissions)
                .a(new brasator.permissionswrapper.a.a() {
                    @Override
                    public void a() {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }

                    // The String argument is discarded; this branch always reports false.
                    @Override
                    public void a(String str) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                })
                .a()
                .a();
    }

    public interface PermissionCallback {

        void onResult(boolean granted);
    }
}
