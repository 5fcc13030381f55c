@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataMigrationInitializer
import androidx.datastore.core.InitializerApi

/**
 * Suspend function that runs the captured [migrations] against the given [InitializerApi].
 */
class MigrationRunner<T>(@JvmField val migrations: List<DataMigration<T>>) : suspend (InitializerApi<T>) -> Unit {
    override suspend fun invoke(initializer: InitializerApi<T>) {
        // Suspends until DataMigrationInitializer has run the captured migrations through this
        // initializer.
        DataMigrationInitializer.runMigrations(migrations, initializer)
    }
}
