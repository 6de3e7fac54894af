/*
 * Builds the app's single Koin module by running AppModuleConfig on it.
 */
package app.di

import org.koin.dsl.module

val appModule = module(moduleDeclaration = AppModuleConfig)
