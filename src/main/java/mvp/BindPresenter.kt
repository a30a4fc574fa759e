package mvp

import java.lang.annotation.Inherited
import kotlin.reflect.KClass

/**
 * Names the presenter class an MVP screen creates (through its no-argument constructor) and binds
 * itself to. Read at run time by the MVP activity, fragment and dialog bases; subclasses inherit it.
 */
@Inherited
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class BindPresenter(val value: KClass<*>)
