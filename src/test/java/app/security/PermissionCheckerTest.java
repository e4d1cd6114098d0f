/*
 * Checks PermissionChecker against Robolectric's package manager. One extra package, other.app
 * with uid 4242, is installed holding a granted CAMERA permission and flagged as an instant app.
 * Permission and uid checks must answer from that package record, and the instant-app check must
 * follow the package of the calling uid set on ShadowBinder.
 */
package app.security;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {
    private Context context;
    private ShadowPackageManager packages;
    private PermissionChecker checker;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        packages = shadowOf(context.getPackageManager());
        checker = new PermissionChecker(context);
        PackageInfo info = new PackageInfo();
        info.packageName = "other.app";
        info.requestedPermissions = new String[] {"android.permission.CAMERA"};
        // The flag at index 0 marks the permission at index 0, CAMERA, as granted; RECORD_AUDIO is
        // not requested at all, so it comes back denied.
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "other.app";
        info.applicationInfo.uid = 4242;
        info.applicationInfo.privateFlags = ApplicationInfo.PRIVATE_FLAG_INSTANT;
        packages.installPackage(info);
    }

    @Test
    public void permissionAndPackageChecksFollowThePackageManager() {
        assertEquals(PackageManager.PERMISSION_GRANTED, checker.checkPackagePermission("android.permission.CAMERA", "other.app"));
        assertEquals(PackageManager.PERMISSION_DENIED, checker.checkPackagePermission("android.permission.RECORD_AUDIO", "other.app"));
        assertTrue(checker.isPackageOfUid(4242, "other.app"));
        assertFalse(checker.isPackageOfUid(4243, "other.app"));
    }

    @Test
    public void instantAppCheckFollowsThePackageManager() {
        // The app's own package is flagged instant first, so the check made before any calling uid
        // is set returns true.
        packages.getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.privateFlags =
                ApplicationInfo.PRIVATE_FLAG_INSTANT;
        assertTrue(checker.isInstantAppCaller());
        ShadowBinder.setCallingUid(4243);
        // No package has uid 4243, so the check returns false; uid 4242 maps back to other.app,
        // which is instant.
        assertFalse(checker.isInstantAppCaller());
        ShadowBinder.setCallingUid(4242);
        assertTrue(checker.isInstantAppCaller());
    }
}
