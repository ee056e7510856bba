package net.fendevik.feature.grocery
