/*
 * Declares a Koin module that registers three view models, so screens can obtain them through
 * Koin's view-model lookup.
 */
package net.fendevik.core.ui.common.di

import net.fendevik.core.ui.presentation.ui.pdf.manipulator.PdfViewerViewModel
import net.fendevik.core.ui.presentation.ui.retrievecontact.manipulator.RetrieveContactViewModel
import net.fendevik.core.ui.presentation.ui.webview.manipulator.WebViewViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val uiModule: Module =
    module {
        // viewModelOf resolves the constructor's parameters from other Koin definitions.
        viewModelOf(::WebViewViewModel)
        viewModelOf(::PdfViewerViewModel)
        viewModelOf(::RetrieveContactViewModel)
    }
