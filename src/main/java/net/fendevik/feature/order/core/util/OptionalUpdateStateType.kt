/*
 * Subclasses Gson's TypeToken with Any, so that type argument is captured at runtime.
 */
package net.fendevik.feature.order.core.util

import com.google.gson.reflect.TypeToken

class OptionalUpdateStateType : TypeToken<Any>()
