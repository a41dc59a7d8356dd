/*
 * Requests the storage permissions listed in MenuPermissionUtils and runs the supplied callback
 * once all of them are granted. requestPermission calls the callback at once when every permission
 * is already held. Otherwise it asks the system under request code PERMISSION_ALL, and the
 * activity must then forward the result to onRequestPermissionsResult. That method runs the
 * callback only if no permission was denied. A denial for which the system would not show a
 * rationale sets the companion flag mIsDoNotShowClicked, which is shared by all instances and is
 * not cleared here.
 */
package g3.module.freevideocutterjoiner.easyvideo.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.app.ActivityCompat

class MenuPermissionApp(
    context: Context,
    private var permissionSuccessMenu: () -> Unit
) {
    /**
     * Cleared at the start of each PERMISSION_ALL result and set when any permission in that
     * result is denied.
     */
    private var mIsNotGranted = false

    companion object {
        var mIsDoNotShowClicked = false
    }

    /**
     * Handles the result of the permission request
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
        context: Context
    ) {
        when (requestCode) {
            MenuPermissionUtils.PERMISSION_ALL -> {
                mIsNotGranted = false
                for ((indexPermissions, permission) in permissions.withIndex()) {
                    if (grantResults[indexPermissions] == PackageManager.PERMISSION_DENIED) {
                        mIsNotGranted = true
                        // Requires the passed context to be an Activity; any other Context makes
                        // this cast throw ClassCastException.
                        val activity = context as Activity
                        // A false answer after a denial is taken to mean the user chose not to be
                        // asked again.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                activity,
                                permission!!
                            )
                        ) {
                            mIsDoNotShowClicked = true
                        }
                    } else {
                        Log.d("SSSSSSSSSSA", "mIsNotGranted=$mIsNotGranted")
                    }
                }
                if (!mIsNotGranted) {
                    Log.d("SSSSSSSSSSA", "mIsNotGranted=$mIsNotGranted")
                    permissionSuccessMenu()
                }
            }
        }
    }

    fun requestPermission(context: Context) {
        if (!hasPermissions(
                context,
                *MenuPermissionUtils.PERMISSIONS
            )
        ) {
            ActivityCompat.requestPermissions(
                context as Activity,
                MenuPermissionUtils.PERMISSIONS,
                MenuPermissionUtils.PERMISSION_ALL
            )
        } else {
            permissionSuccessMenu()
        }
    }

    /**
     * Check if have permissions
     */
    private fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        // A null context counts as holding every permission, so requestPermission would call the
        // callback directly.
        if (context != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }


}
