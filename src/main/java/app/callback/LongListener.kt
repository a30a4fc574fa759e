/*
 * Callback interface that receives a single Long value through onValue.
 */
package app.callback

interface LongListener {
    fun onValue(value: Long)
}
