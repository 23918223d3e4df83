/*
 * Builds looping noise frame animations and a one-second fade-in for views. Both noise builders
 * make nine frames of 40 ms each, so one loop lasts 360 ms. The first loads drawables looked up by
 * name at runtime. The second makes a fresh bitmap for each frame through BitmapUtils, so it costs
 * nine bitmap allocations per call.
 */
package com.utils

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat

object AnimationUtils {

    fun addNoiseAnimationToImageView(context: Context): AnimationDrawable {
        val frameAnimation = AnimationDrawable()
        (1..9).forEach { sequenceNumber ->
            val drawable = ContextCompat.getDrawable(
                context,
                context.resources.getIdentifier(
                    "noise_${sequenceNumber}",
                    "drawable",
                    context.packageName
                )
            )
            // If a noise_N drawable is missing, the identifier lookup returns 0 and loading fails
            // with an exception, so all nine names must exist.
            frameAnimation.addFrame(drawable!!, 40)
        }
        // Setting isOneShot to false makes the frames repeat until the animation is stopped.
        frameAnimation.isOneShot = false
        return frameAnimation
    }

    fun addProgrammaticNoiseAnimationToImageView(population: Int, context: Context): AnimationDrawable {
        val frameAnimation = AnimationDrawable()
        (1..9).forEach { _ ->
            frameAnimation.addFrame(BitmapDrawable(context.resources, BitmapUtils.createNoiseBitmap(population, context)), 40)
        }
        frameAnimation.isOneShot = false
        return frameAnimation
    }

    fun createFadeIn(): AnimationSet {
        val anim: Animation = AlphaAnimation(0.0f, 1.0f)
        anim.interpolator = DecelerateInterpolator()
        anim.duration = 1000

        // Passing false keeps the child's own decelerate interpolator instead of sharing one from
        // the set.
        val animation = AnimationSet(false)
        animation.addAnimation(anim);
        return animation;
    }

}
