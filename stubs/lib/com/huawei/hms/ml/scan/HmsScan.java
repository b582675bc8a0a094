// Stand-in for HMS Scan Kit's HmsScan: only the "every code type" constant is used.
package com.huawei.hms.ml.scan;

public class HmsScan {
    /** The stand-in's own value: 0 asks for every code type. */
    public static final int ALL_SCAN_TYPE = 0;
}
