/*
 * Builds two Koin modules, main and GPS, from declaration lambdas kept in ModuleDeclarations.
 * JvmName sets the class name that Java callers see for these properties.
 */
@file:JvmName("MainModule")

package pl.welrira.roger.di

import org.koin.core.module.Module
import org.koin.dsl.module
import unnamed.ModuleDeclarations

val mainModule: Module = module(moduleDeclaration = ModuleDeclarations.mainModuleDeclaration)

val gpsModule: Module = module(moduleDeclaration = ModuleDeclarations.gpsModuleDeclaration)
