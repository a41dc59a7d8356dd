/*
 * Callback interface with one method per touch phase (down, up, moving out, and any other), each
 * receiving the view and its MotionEvent.
 */
package g3.module.freevideocutterjoiner.easyvideo.appinterface

import android.view.MotionEvent
import android.view.View

interface OnCustomTouchListener {
    fun onCustomTouchMoveOut(v: View, motionEvent: MotionEvent)
    fun onCustomTouchUp(view: View, motionEvent: MotionEvent)
    fun onCustomTouchOther(view: View, motionEvent: MotionEvent)
    fun onCustomTouchDown(view: View, motionEvent: MotionEvent)
}
