/*
 * Checks both entry points to the permission flow end to end. PermissionHelper and the
 * PermissionRequest builder each start RequestPermissionsActv. answer acts for the system: it
 * feeds grant codes to that activity and runs the main looper, so the result broadcast reaches the
 * callbacks collected in results.
 */
package brasator.permissionswrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lorverex.eyesprotector.permissions.PermissionHelper;

import brasator.permissionswrapper.callback.Callback;
import brasator.permissionswrapper.request.PermissionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A permission request through RequestPermissionsActv; the test plays the system's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    /**
     * CAMERA comes first, so when both are refused the first refusal reported is CAMERA.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int G = PackageManager.PERMISSION_GRANTED;
    private static final int D = PackageManager.PERMISSION_DENIED;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every callback value in arrival order, across all requests in a test.
     */
    private final List<Object> results = new ArrayList<>();

    @Test
    public void helperReportsTheSystemsAnswer() {
        PermissionHelper.requestPermissions(app, PERMISSIONS, results::add);
        answer(G, G);
        PermissionHelper.requestPermissions(app, PERMISSIONS, results::add);
        answer(G, D);

        // The helper's callback gets true for the all-granted answer and false once one permission
        // is denied.
        assertEquals(List.of(true, false), results);
    }

    @Test
    public void requestNamesTheFirstRefusedPermission() {
        new PermissionRequest.Builder(app).permissions(PERMISSIONS).callback(new Callback() {
            @Override
            public void onGranted() {
                results.add("granted");
            }

            @Override
            public void onDenied(String permission) {
                results.add(permission);
            }
        }).build().show();

        answer(D, D);

        assertEquals(List.of(Manifest.permission.CAMERA), results);
    }

    @Test
    public void noPermissionsStartNothing() {
        // An empty list starts no activity and produces no callback.
        PermissionHelper.requestPermissions(app, new String[0], results::add);

        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(results.isEmpty());
    }

    private void answer(int... grantResults) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RequestPermissionsActv.class.getName(), intent.getComponent().getClassName());
        // setup runs onCreate with no saved state, so the activity issues its request, which the
        // shadow records.
        RequestPermissionsActv activity = Robolectric.buildActivity(RequestPermissionsActv.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        activity.onRequestPermissionsResult(request.requestCode, PERMISSIONS, grantResults);
        // LocalBroadcastManager delivers through a main-thread handler, so the callback only runs
        // once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
