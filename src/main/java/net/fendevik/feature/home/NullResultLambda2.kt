package net.fendevik.feature.home

// Ignores its input and always yields null.
val nullResultLambda: (Any?) -> Any? = { null }
