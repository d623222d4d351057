/*
 * Runs as a short-lived screen between a caller and the system permission dialog: the caller
 * starts it with the intent from createIntent, onCreate issues the request once, and
 * onRequestPermissionsResult turns the system's answer into the broadcast and closes the screen.
 */
package brasator.permissionswrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;

import brasator.permissionswrapper.utils.PermissionUtils;

/**
 * Asks the system for the permissions in its intent, then sends the outcome as one local
 * broadcast whose action is the package name: "grant" true, or "grant" false and "denied" set to
 * the first refused permission.
 */
public class RequestPermissionsActv extends Activity {

    /**
     * Stores each argument as an extra under a fixed key; onCreate reads the array back under
     * "permissions".
     */
    public static Intent createIntent(Context context, String[] permissions, String title,
                                      boolean showRationale, String rationale) {
        return new Intent(context, RequestPermissionsActv.class)
                .putExtra("permissions", permissions)
                .putExtra("title", title)
                .putExtra("showRationale", showRationale)
                .putExtra("rationale", rationale);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the activity is being recreated with the request already pending, so
        // asking again would raise a second dialog.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissions"), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent result = new Intent(getPackageName());
        // Returns -1 when nothing was refused, including an empty array; otherwise the index lines
        // up with permissions, so permissions[denied] names the first refusal.
        int denied = PermissionUtils.firstDeniedIndex(grantResults);
        if (denied == -1) {
            result.putExtra("grant", true);
        } else {
            result.putExtra("grant", false);
            result.putExtra("denied", permissions[denied]);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        finish();
    }
}
