package net.fendevik.feature.home

import android.content.Context

class ContextHolder(val context: Context)
