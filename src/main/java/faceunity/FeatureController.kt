/*
 * Loads the bundle carried by a features object, together with its parameters, through the
 * single-bundle base controller.
 */
package faceunity

import com.faceunity.core.controller.BaseSingleController
import com.faceunity.core.entity.FUFeaturesData

class FeatureController : BaseSingleController() {

    override fun applyControllerBundle(featuresData: FUFeaturesData) {
        loadControllerBundle(featuresData.getBundle(), featuresData.getParams())
    }
}
