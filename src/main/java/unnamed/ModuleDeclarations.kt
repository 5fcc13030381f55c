/*
 * Exposes ConfigLambda's app and location module blocks as Koin ModuleDeclaration values, cast
 * once when the object first loads.
 */
package unnamed

import org.koin.dsl.ModuleDeclaration

/**
 * The declaration blocks of the app's Koin modules: ConfigLambda declares their definitions.
 */
@Suppress("UNCHECKED_CAST")
internal object ModuleDeclarations {
    val mainModuleDeclaration: ModuleDeclaration = ConfigLambda.APP_MODULE as ModuleDeclaration

    val gpsModuleDeclaration: ModuleDeclaration = ConfigLambda.LOCATION_MODULE as ModuleDeclaration
}
