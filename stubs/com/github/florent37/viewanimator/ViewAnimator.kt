// Stand-in for com.github.florent37:viewanimator, which no registry here serves: only the members
// that FreeVideoCutterMenuActivity calls. Each property change is an ObjectAnimator; start() plays
// them all together.
package com.github.florent37.viewanimator

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Property
import android.view.View

class ViewAnimator private constructor() {
    private val animators = ArrayList<Animator>()
    private var view: View? = null
    private var duration = 0L

    companion object {
        @JvmStatic
        fun animate(view: View): ViewAnimator = ViewAnimator().andAnimate(view)
    }

    // The properties that follow apply to this view
    fun andAnimate(view: View): ViewAnimator {
        this.view = view
        return this
    }

    fun scale(vararg values: Float) = add(View.SCALE_X, values).add(View.SCALE_Y, values)

    fun translationX(vararg values: Float) = add(View.TRANSLATION_X, values)

    fun translationY(vararg values: Float) = add(View.TRANSLATION_Y, values)

    fun duration(millis: Long): ViewAnimator {
        duration = millis
        return this
    }

    fun start(): ViewAnimator {
        val set = AnimatorSet()
        set.playTogether(animators)
        set.duration = duration
        set.start()
        return this
    }

    private fun add(property: Property<View, Float>, values: FloatArray): ViewAnimator {
        animators.add(ObjectAnimator.ofFloat(view, property, *values))
        return this
    }
}
