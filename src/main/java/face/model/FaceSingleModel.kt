/*
 * Extends the single model through a protected no-argument constructor that hands null to its
 * base; calling either overridden member throws AbstractMethodError.
 */
package face.model

import com.faceunity.core.controller.BaseSingleController
import com.faceunity.core.model.BaseSingleModel

import java.util.LinkedHashMap

class FaceSingleModel protected constructor() : BaseSingleModel(null) {
    // Placeholder model: neither member has an implementation
    override fun buildParams(): LinkedHashMap<*, *> {
        throw AbstractMethodError()
    }

    override fun getModelController(): BaseSingleController {
        throw AbstractMethodError()
    }
}
