package provider

import netparams.ParamsProvider

/** The extra request parameters an HttpClient is built with (see ParamsProvider). */
interface HttpParamProvider : ParamsProvider
