package text

import kotlin.math.roundToInt

/**
 * 线性插值。计算 start 到 stop 之间按 fraction 比例的值。
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // fraction is not clamped, so values outside 0..1 extrapolate.
    return (1f - fraction) * start + fraction * stop
}

/**
 * 线性插值。计算 start 到 stop 之间按 fraction 比例的值。
 */
fun lerpInt(start: Int, stop: Int, fraction: Float): Int {
    // Rounds to nearest, e.g. 0 to 10 at 0.25 gives 3.
    return start + ((stop - start) * fraction.toDouble()).roundToInt()
}
