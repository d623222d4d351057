/*
 * Checks the two PermissionUtils helpers: the per-permission message lookup, and the search for
 * the first refused grant code.
 */
package brasator.permissionswrapper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void eachListedPermissionHasItsOwnMessage() {
        Context context = RuntimeEnvironment.getApplication();
        // RECORD_AUDIO is not in the listed set, so its message is taken as the fallback text.
        String defaultMessage = PermissionUtils.getPermissionMessage(context, Manifest.permission.RECORD_AUDIO);
        String[] listed = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};

        Set<String> messages = new HashSet<>();
        messages.add(defaultMessage);
        for (String permission : listed) {
            messages.add(PermissionUtils.getPermissionMessage(context, permission));
        }

        // Ten messages in the set means the nine listed ones differ from each other and from the
        // fallback.
        assertEquals(listed.length + 1, messages.size());
        assertNotEquals("", defaultMessage);
    }

    @Test
    public void firstDeniedIndexFindsTheFirstRefusal() {
        int g = PackageManager.PERMISSION_GRANTED;
        int d = PackageManager.PERMISSION_DENIED;

        // With two denials the result is the first one, index 1, not the last.
        assertEquals(1, PermissionUtils.firstDeniedIndex(new int[]{g, d, d}));
        assertEquals(-1, PermissionUtils.firstDeniedIndex(new int[]{g, g}));
        // An empty array has no refusal and so yields -1, the same as all-granted.
        assertEquals(-1, PermissionUtils.firstDeniedIndex(new int[0]));
    }
}
