/*
 * Rounding for built URLs: a circle, or a fixed radius when positive.
 */
package app.image

open class RoundPicMode(var radius: Int, val circle: Boolean) {
    object NoRoundPicMode : RoundPicMode(0, false)
    object CircleRoundPicMode : RoundPicMode(0, true)
}
