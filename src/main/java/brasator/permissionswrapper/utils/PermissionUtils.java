/*
 * Two helpers for permission handling. getPermissionMessage turns a permission name into a
 * localized string that explains it. Nine specific permissions have their own string resources,
 * and every other name falls back to a default message. firstDeniedIndex scans the grant results
 * of a permission request and finds the first entry that is not granted. The caller can then look
 * up the permission at that index and get its message.
 */
package brasator.permissionswrapper.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import brasator.permissionswrapper.R;

public class PermissionUtils {

    public static String getPermissionMessage(Context context, String permission) {
        int messageId;

        // Java's switch on a String calls hashCode, so a null permission throws
        // NullPointerException instead of reaching default.
        switch (permission) {
            case Manifest.permission.CAMERA:
                messageId =  R.string.permission_android_permission_CAMERA;
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                messageId =  R.string.permission_android_permission_READ_EXTERNAL_STORAGE;
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                messageId =  R.string.permission_android_permission_WRITE_EXTERNAL_STORAGE;
                break;
            case Manifest.permission.READ_CONTACTS:
                messageId =  R.string.permission_android_permission_READ_CONTACTS;
                break;
            case Manifest.permission.WRITE_CONTACTS:
                messageId =  R.string.permission_android_permission_WRITE_CONTACTS;
                break;
            case Manifest.permission.READ_CALENDAR:
                messageId =  R.string.permission_android_permission_READ_CALENDAR;
                break;
            case Manifest.permission.WRITE_CALENDAR:
                messageId =  R.string.permission_android_permission_WRITE_CALENDAR;
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                messageId = R.string.permission_android_permission_ACCESS_COARSE_LOCATION;
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                messageId = R.string.permission_android_permission_ACCESS_FINE_LOCATION;
                break;
            // Any permission not listed above, including an unknown or misspelled name, gets the
            // generic message.
            default:
                messageId = R.string.permission_default_message;
        }

        // getString resolves the resource in the context's current locale.
        return context.getString(messageId);
    }

    /**
     * @param results grant results of a permission request
     * @return index of the first permission that was not granted. -1 if no matches.
     */
    public static int firstDeniedIndex(int[] results) {
        // An empty array returns -1, the same value as when every permission is granted.
        if (results.length < 1) {
            return -1;
        }
        for (int i = 0; i < results.length; i++) {
            // Any value other than PERMISSION_GRANTED (0) counts as denied. For example, {0, -1,
            // -1} returns 1 and {0, 0} returns -1.
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                return i;
            }
        }
        return -1;
    }
}
