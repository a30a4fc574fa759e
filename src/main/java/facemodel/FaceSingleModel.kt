/*
 * A single-model subclass of BaseSingleModel, built with a null argument, whose parameter-map and
 * controller overrides both throw AbstractMethodError whenever they are called.
 */
package facemodel

import com.faceunity.core.controller.BaseSingleController
import com.faceunity.core.model.BaseSingleModel

/**
 * 单模型
 *
 */
class FaceSingleModel protected constructor() : BaseSingleModel(null) {
    /**
     * 自定义参数map
     */
    protected override fun buildParams(): java.util.LinkedHashMap<*, *> {
        throw AbstractMethodError()
    }

    /**
     * 控制器
     */
    protected override fun getModelController(): BaseSingleController {
        throw AbstractMethodError()
    }

}
