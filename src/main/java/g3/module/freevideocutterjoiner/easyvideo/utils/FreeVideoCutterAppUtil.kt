package g3.module.freevideocutterjoiner.easyvideo.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Screen sizes, dp conversion, margins and the press feedback of the menu screen.
 */
class FreeVideoCutterAppUtil {

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun dpToPx(dp: Float, context: Context): Float {
        return dp * context.resources.displayMetrics.density
    }

    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(left, top, right, bottom)
        view.layoutParams = params
    }

    // The view grows to 1.2 times its size and comes back
    fun scale_1_2(view: View) {
        scaleAndBack(view, 1.2f)
    }

    // The view shrinks to 0.8 times its size and comes back
    fun scale_0_8(view: View) {
        scaleAndBack(view, 0.8f)
    }

    private fun scaleAndBack(view: View, scale: Float) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(100).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100)
        }
    }
}
