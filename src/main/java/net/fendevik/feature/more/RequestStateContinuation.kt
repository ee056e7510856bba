package net.fendevik.feature.more
