package anim

/** An animator listener whose callbacks all default to doing nothing. */
typealias SimpleAnimatorListener = android.animation.AnimatorListenerAdapter
