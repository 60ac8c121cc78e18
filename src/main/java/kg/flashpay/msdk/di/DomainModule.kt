/*
 * Registers a factory that builds a new CheckStatusUseCase on each get, and InitViewModel, each
 * built from a resolved dependency.
 */
package kg.flashpay.msdk.di

import kg.flashpay.msdk.domain.usecases.CheckStatusUseCase
import kg.flashpay.msdk.viewmodels.init.InitViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

internal val domainModule = module {
    factory { CheckStatusUseCase(get()) }
    viewModel { InitViewModel(get()) }
}
