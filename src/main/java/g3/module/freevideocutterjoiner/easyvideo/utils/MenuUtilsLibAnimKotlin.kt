package g3.module.freevideocutterjoiner.easyvideo.utils

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

import g3.module.freevideocutterjoiner.easyvideo.appinterface.OnCustomClickListener

object MenuUtilsLibAnimKotlin {

    /**
     * The view shrinks while it is pressed and comes back when the press ends. Only a press that
     * is released on the view reaches the listener; other touch actions do nothing more.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setOnCustomTouchViewScaleNotOther(view: View, listener: OnCustomClickListener) {
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100)
                MotionEvent.ACTION_UP -> {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100)
                    if (Rect(0, 0, v.width, v.height).contains(event.x.toInt(), event.y.toInt())) {
                        listener.onCustomClick(v, event)
                    }
                }
                MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100)
            }
            true
        }
    }
}
