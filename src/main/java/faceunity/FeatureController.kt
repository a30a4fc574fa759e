package faceunity

import com.faceunity.core.controller.BaseSingleController
import features.FeaturesData

class FeatureController : BaseSingleController() {

    /**
     * Passes the feature's bundle and its params straight to the base class, bundle first.
     */
    override fun b(featuresData: FeaturesData) {
        d(featuresData.getBundle(), featuresData.getParams())
    }
}
