/*
 * A one-shot builder: with(fragment).requestCode(..).permissions(..).request(). It checks each
 * permission; when none is missing it reports success at once, otherwise it asks only for the
 * missing ones. The answer comes back when the fragment calls onRequestPermissionsResult, which
 * must match the stored request code before a callback is chosen.
 */
package io.cordova.jingmao.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions not yet granted, then reports to the fragment, which must implement
 * IPermissionsCallback and forward onRequestPermissionsResult here.
 */
public class PermissionsUtil {

    public interface IPermissionsCallback {
        void onPermissionsGranted(int requestCode, String... permissions);

        void onPermissionsDenied(int requestCode, String... permissions);
    }

    private final Fragment fragment;
    private final IPermissionsCallback callback;
    private int requestCode;
    private String[] permissions;

    private PermissionsUtil(Fragment fragment) {
        this.fragment = fragment;
        // The cast throws ClassCastException when the fragment does not implement
        // IPermissionsCallback, so with() fails at once.
        this.callback = (IPermissionsCallback) fragment;
    }

    public static PermissionsUtil with(Fragment fragment) {
        return new PermissionsUtil(fragment);
    }

    public PermissionsUtil requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    // 调试日志未使用
    public PermissionsUtil isDebug(boolean debug) {
        return this;
    }

    public PermissionsUtil permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionsUtil request() {
        List<String> notGranted = new ArrayList<>();
        // permissions(...) must have been called before request(); a null array throws here.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission);
            }
        }
        if (notGranted.isEmpty()) {
            // With nothing missing, no system dialog appears and the callback runs synchronously
            // inside request().
            callback.onPermissionsGranted(requestCode, permissions);
        } else {
            // Fragment.requestPermissions delivers the answer to the fragment's own
            // onRequestPermissionsResult, which has to forward it here.
            fragment.requestPermissions(notGranted.toArray(new String[0]), requestCode);
        }
        return this;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes belong to other requests and are ignored.
        if (requestCode != this.requestCode) {
            return;
        }
        // An empty result array counts as denied. Otherwise a single denial denies everything; for
        // example, {0, -1} gives denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // permissions here holds only the ones that were asked for, which can be fewer than
            // the builder's list.
            callback.onPermissionsGranted(requestCode, permissions);
        } else {
            callback.onPermissionsDenied(requestCode, permissions);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
