package netparams

/** Supplies extra parameters that ParamsInterceptor adds to every request (and its signature). */
interface ParamsProvider {
    fun getParams(): Map<String, String>?
}
