/*
 * Reports whether the device's data partition has at least a fixed minimum of free space, through
 * a single eagerly created instance. A failed query counts as zero free bytes, so the check then
 * returns false.
 */
package kr.co.garmelix.pooqV2.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class StorageUtils {
    public static final StorageUtils instance = new StorageUtils();
    // 2 GiB
    private final long minInternalStorageBytes = 2147483648L;

    private StorageUtils() {}

    /**
     * Uses StatFs to measure the partition that holds Environment.getDataDirectory, counting only
     * the bytes available to applications.
     */
    private final long getAvailableInternalStorageBytes() {
        try {
            File externalStorageDirectory = Environment.getDataDirectory();
            String path = externalStorageDirectory.getPath();
            StatFs stat = new StatFs(path);
            return stat.getAvailableBytes();
        } catch (Exception e) {
            Logger.verbose("StorageUtils", "Failed to get available internal storage: " + e);
            return 0L;
        }
    }

    public final boolean hasEnoughInternalStorage() {
        // The comparison is inclusive: exactly 2,147,483,648 free bytes passes.
        return getAvailableInternalStorageBytes() >= minInternalStorageBytes;
    }
}
