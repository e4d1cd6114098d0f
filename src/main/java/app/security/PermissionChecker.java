/*
 * Wraps a Context to answer permission and package questions: permission checks, application info,
 * label and icon lookups, and whether a package belongs to a uid. isInstantAppCaller splits on
 * whether the current binder call comes from another uid or from this app, and hands the second
 * case to InstantAppDetector. Package lookups throw NameNotFoundException when the package is not
 * installed.
 */
package app.security;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import androidx.core.util.Pair;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import platform.SdkLevel;

public class PermissionChecker
{
    protected final Context context;

    public PermissionChecker(Context context)
    {
        this.context = context;
    }

    public int checkCallingOrSelfPermission(String permission)
    {
        // Grants if either the caller of the current IPC or this app holds the permission.
        return this.context.checkCallingOrSelfPermission(permission);
    }

    @ResultIgnorabilityUnspecified
    public int checkPackagePermission(String permission, String packageName)
    {
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    @ResultIgnorabilityUnspecified
    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException
    {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException
    {
        // Flags 0 fetch only the basic ApplicationInfo, which is enough for the label.
        return
            this.context.getPackageManager().getApplicationLabel(
            this.context.getPackageManager().getApplicationInfo(packageName, 0)
            );
    }

    @ResultIgnorabilityUnspecified
    public Pair<CharSequence, Drawable> getAppLabelAndIcon(String packageName) throws PackageManager.NameNotFoundException
    {
        // One ApplicationInfo lookup serves both the label and the icon.
        ApplicationInfo applicationInfo = this.context.getPackageManager().getApplicationInfo(packageName, 0);
        return Pair.create(
            this.context.getPackageManager().getApplicationLabel(applicationInfo),
            this.context.getPackageManager().getApplicationIcon(applicationInfo)
        );
    }

    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException
    {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isInstantAppCaller()
    {
        boolean isInstantApp;

        // A calling uid that differs from this app's uid means the query comes from another app
        // over binder.
        if (Binder.getCallingUid() != Process.myUid()) {
            isInstantApp = false;

            // Before Android O there is no call to ask this about another package, so the result
            // stays false.
            if (SdkLevel.isAtLeastO()) {
                String packageName = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
                // getNameForUid returns null for an unknown uid, which also yields false.
                if (packageName != null) {
                    isInstantApp = this.context.getPackageManager().isInstantApp(packageName);
                }
            }
        }
        else {
            isInstantApp = InstantAppDetector.isInstantApp(this.context);
        }

        return isInstantApp;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean isPackageOfUid(int uid, String packageName) {
        if (SdkLevel.isAtLeastKitKat()) {
            try {
                // "appops" is Context.APP_OPS_SERVICE, as the exception message states.
                AppOpsManager appOpsManager = (AppOpsManager)this.context.getSystemService("appops");
                if (appOpsManager == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }

                // checkPackage throws SecurityException when the package does not belong to the
                // uid; that case maps to false.
                appOpsManager.checkPackage(uid, packageName);
                return true;
            }
            catch (SecurityException e) {
                return false;
            }
        }

        // On older platforms, scans every package sharing the uid; a null packageName or an
        // unknown uid gives false.
        String[] packages = this.context.getPackageManager().getPackagesForUid(uid);
        if (packageName != null && packages != null) {
            for (int i = 0; i < packages.length; ++i) {
                if (packageName.equals(packages[i])) {
                    return true;
                }
            }
        }

        return false;
    }
}
