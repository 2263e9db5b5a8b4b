package com.ss.union.base.util;

import android.os.Environment;
import android.os.StatFs;

public final class StorageUtil {
    private StorageUtil() {
    }

    /**
     * Free space of the external storage in megabytes, or 0 when it cannot be read.
     */
    public static long getAvailableSpace() {
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Integer division floors. For example, 5,000,000,000 bytes / 1,048,576 gives 4768,
            // and under 1 MB gives 0, the same as failure.
            return statFs.getAvailableBytes() / (1024 * 1024);
        } catch (RuntimeException e) {
            Logger.error("StorageUtil", e.getMessage());
            return 0;
        }
    }
}
