/*
 * Declares an abstract base for single beauty models; each subclass must supply its controller and
 * its parameter map.
 */
package beauty.model

import com.faceunity.core.controller.BaseSingleController
import com.faceunity.core.model.BaseSingleModel

abstract class BeautySingleModel protected constructor() : BaseSingleModel(null) {
    protected abstract override fun getModelController(): BaseSingleController
    protected abstract override fun buildParams(): LinkedHashMap<*, *>
}
