/*
 * The two functions differ only in the factory kind. A single factory shares one instance, and a
 * factory factory makes a new one per request. Each factory is indexed before it is returned, so
 * the caller gets one the module can already find.
 */
package unnamed

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * Wraps a bean definition in its instance factory and indexes it in the module under its primary type.
 */
internal object DefinitionDeclarer {
    fun <T> declareSingle(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> {
        val factory = SingleInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }

    fun <T> declareFactory(definition: BeanDefinition<T>, module: Module): FactoryInstanceFactory<T> {
        val factory = FactoryInstanceFactory(definition)
        module.indexPrimaryType(factory)
        return factory
    }
}
