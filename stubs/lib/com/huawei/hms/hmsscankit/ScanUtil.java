// Stand-in for HMS Scan Kit's ScanUtil: asks for the scan screen by an Intent; this stand-in decodes nothing.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final String ACTION_SCAN = "com.huawei.hms.hmsscankit.SCAN";
    /** The result Intent's extra holding the scanned HmsScan. */
    public static final String RESULT = "SCAN_RESULT";

    /** Starts ACTION_SCAN for result with the int[] extra "scanTypes"; the result goes to the activity's onActivityResult. */
    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Intent intent = new Intent(ACTION_SCAN);
        intent.putExtra("scanTypes", options.scanTypes);
        // Throws ActivityNotFoundException when nothing handles ACTION_SCAN, where Scan Kit opens
        // its own scanner instead.
        activity.startActivityForResult(intent, requestCode);
    }
}
