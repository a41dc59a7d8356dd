/*
 * Layout helpers: dp to pixels through FreeVideoCutterAppUtil, and resizing a view to an exact
 * pixel width and height.
 */
package g3.module.freevideocutterjoiner.easyvideo.utils

import android.content.Context
import android.view.View

class MenuUtils {

    fun dpToPx(dp: Float, context: Context): Float {
        return FreeVideoCutterAppUtil().dpToPx(dp, context)
    }

    fun resizeViewByPixel(view: View, width: Int, height: Int) {
        val params = view.layoutParams
        params.width = width
        params.height = height
        // Reassigning the params makes the view lay out again.
        view.layoutParams = params
    }
}
