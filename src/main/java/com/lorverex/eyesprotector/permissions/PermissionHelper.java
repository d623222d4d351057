/*
 * Turns a builder-based permission request into a single boolean result. The library's granted
 * callback is reported as true and its denied callback as false, and each is passed on to the
 * PermissionCallback when one is given.
 */
package com.lorverex.eyesprotector.permissions;

import android.content.Context;

import brasator.permissionswrapper.callback.Callback;
import brasator.permissionswrapper.request.PermissionRequest;

public class PermissionHelper {

    /**
     * callback may be null, in which case the outcome is dropped.
     */
    public static void requestPermissions(Context context, String[] permissions, final PermissionCallback callback) {
        // The request is built and shown in one chain, so no reference to it is kept.
        new PermissionRequest.Builder(context)
                .permissions(permissions)
                .callback(new Callback() {
                    @Override
                    public void onGranted() {
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }

                    // The String argument is discarded; this branch always reports false.
                    @Override
                    public void onDenied(String permission) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Callers implement this to get the outcome; granted is true only when onGranted fired.
     */
    public interface PermissionCallback {

        void onResult(boolean granted);
    }
}
