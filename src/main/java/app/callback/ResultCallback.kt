/*
 * Callback interface reporting success or failure, each with an integer code and a string result.
 */
package app.callback

interface ResultCallback {
    fun onSuccess(code: Int, result: String)
    fun onFail(code: Int, result: String)
}
