/*
 * Callback interface that receives the clicked view together with its MotionEvent.
 */
package g3.module.freevideocutterjoiner.easyvideo.appinterface

import android.view.MotionEvent
import android.view.View

interface OnCustomClickListener {
    fun onCustomClick(v: View, motionEvent: MotionEvent)
}
