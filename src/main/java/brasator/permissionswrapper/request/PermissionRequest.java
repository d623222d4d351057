/*
 * Lets a caller ask for runtime permissions from any Context and get one callback with the result.
 * The Builder fills one shared PermissionRequest with context, callback and permissions. show()
 * starts RequestPermissionsActv in a new task and registers a local receiver for broadcasts whose
 * action is the app's package name. The first such broadcast unregisters the receiver. It then
 * calls onGranted or onDenied, depending on the "grant" extra.
 */
package brasator.permissionswrapper.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import brasator.permissionswrapper.RequestPermissionsActv;
import brasator.permissionswrapper.callback.Callback;

public class PermissionRequest {

    private boolean showRationale;
    private String rationale;
    private String title;
    private Context context;
    private Callback callback;
    private String[] permissions;
    private GrantReceiver receiver = new GrantReceiver();

    public void show() {
        // With a null or empty array, no activity starts and no receiver is registered, so the
        // callback is never called.
        if(permissions == null || permissions.length == 0)
            return;

        Intent intent = RequestPermissionsActv.createIntent(context, permissions, title, showRationale, rationale);
        // NEW_TASK lets startActivity work when the context is not an Activity, such as an
        // Application or Service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Only broadcasts whose action equals the package name reach the receiver, so the result
        // must be sent with that action.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(context.getPackageName()));

    }

    class GrantReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering on the first result, with or without a callback, means each show()
            // delivers at most one callback.
            LocalBroadcastManager.getInstance(PermissionRequest.this.context).unregisterReceiver(receiver);
            if(callback == null)
                return;

            // If the extra is missing, it defaults to false and is handled as a denial.
            boolean granted = intent.getBooleanExtra("grant", false);
            if(granted){
                callback.onGranted();
            }else{
                // This is null if the sender left out the "denied" extra, and null is passed on as
                // is.
                String permission = intent.getStringExtra("denied");
                callback.onDenied(permission);
            }
        }
    }

    public static class Builder {
        /**
         * Each setter changes this one instance, and build() returns it, so calling build() again
         * returns the same object.
         */
        public PermissionRequest request = new PermissionRequest();

        public Builder(Context context) {
            request.context = context;
        }

        public Builder callback(Callback callback) {
            request.callback = callback;
            return this;
        }

        public Builder permissions(String[] permissions) {
            request.permissions = permissions;
            return this;
        }

        public PermissionRequest build() {
            return request;
        }
    }
}
