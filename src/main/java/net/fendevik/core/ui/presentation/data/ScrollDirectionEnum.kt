package net.fendevik.core.ui.presentation.data
