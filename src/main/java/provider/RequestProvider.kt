package provider

/** Source of request headers handed to RequestInterceptor, which sends requests unchanged. */
interface RequestProvider
