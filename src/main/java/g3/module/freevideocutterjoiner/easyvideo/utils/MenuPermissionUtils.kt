/*
 * Read and write storage permissions, requested together under the single request code
 * PERMISSION_ALL.
 */
package g3.module.freevideocutterjoiner.easyvideo.utils

import android.Manifest

object MenuPermissionUtils {
    val PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    const val PERMISSION_ALL = 1000
}
