package callback

/** The result of an asynchronous call: the data, or a failure code and message. */
abstract class ResultCallback<T> {

    abstract fun onSuccess(data: T?)

    open fun onFail(code: Int, error: String?) {}
}
