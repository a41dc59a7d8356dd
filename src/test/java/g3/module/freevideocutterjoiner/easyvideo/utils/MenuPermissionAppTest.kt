/*
 * Checks the storage permission flow. With both permissions held, requestPermission on the menu
 * screen runs the subclass hook and loads the gallery at once; otherwise it asks the system for
 * both under PERMISSION_ALL. MenuPermissionApp's result handler calls its success callback only
 * for PERMISSION_ALL with every permission granted. setUp resets mIsDoNotShowClicked, which lives
 * on the class and would otherwise carry over between tests. It then builds a plain activity whose
 * success callback counts its runs.
 */
package g3.module.freevideocutterjoiner.easyvideo.utils

import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED

import androidx.recyclerview.widget.RecyclerView

import g3.module.freevideocutterjoiner.easyvideo.R
import g3.module.freevideocutterjoiner.easyvideo.activity.TestMenuActivity

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuPermissionAppTest {
    private val permissions = MenuPermissionUtils.PERMISSIONS
    private lateinit var activity: Activity
    private lateinit var menuPermissionApp: MenuPermissionApp
    private var successCount = 0

    @Before
    fun setUp() {
        MenuPermissionApp.mIsDoNotShowClicked = false
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The trailing lambda is the success callback; successCount records how often it ran.
        menuPermissionApp = MenuPermissionApp(activity) { successCount++ }
    }

    /**
     * Reports a result for PERMISSION_ALL, with the grants in the order of PERMISSIONS.
     */
    private fun result(vararg grants: Int) =
        menuPermissionApp.onRequestPermissionsResult(MenuPermissionUtils.PERMISSION_ALL, permissions, grants, activity)

    @Test
    fun requestWithPermissionsGrantedRunsTheSubclassHookAndLoadsTheGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        val menu = Robolectric.buildActivity(TestMenuActivity::class.java).setup().get()
        menu.requestPermission()
        assertEquals(1, menu.nextPermissionCount)
        // The Add tile, as the gallery folder doesn't exist
        assertEquals(1, menu.findViewById<RecyclerView>(R.id.g3FreeVideoCutterRvGallery).adapter!!.itemCount)
    }

    @Test
    fun requestWithPermissionsMissingAsksForBoth() {
        val menu = Robolectric.buildActivity(TestMenuActivity::class.java).setup().get()
        menu.requestPermission()
        val request = shadowOf(menu).lastRequestedPermission
        assertEquals(MenuPermissionUtils.PERMISSION_ALL, request.requestCode)
        assertArrayEquals(permissions, request.requestedPermissions)
        assertEquals(0, menu.nextPermissionCount)
    }

    @Test
    fun resultRunsTheCallbackOnlyWhenEveryPermissionIsGranted() {
        // A denial in either position keeps the callback from running.
        result(PERMISSION_DENIED, PERMISSION_GRANTED)
        result(PERMISSION_GRANTED, PERMISSION_DENIED)
        assertEquals(0, successCount)
        // No rationale is to be shown, as the user asked not to be asked again
        assertTrue(MenuPermissionApp.mIsDoNotShowClicked)
        result(PERMISSION_GRANTED, PERMISSION_GRANTED)
        assertEquals(1, successCount)
        // A request code other than PERMISSION_ALL is ignored even with both permissions granted,
        // so the count stays at 1.
        menuPermissionApp.onRequestPermissionsResult(1, permissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED), activity)
        assertEquals(1, successCount)
    }
}
