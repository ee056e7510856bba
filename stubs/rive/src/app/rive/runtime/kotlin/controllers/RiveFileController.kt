/* Stand-in for Rive's controller (see RiveAnimationView): only its event listener type. */
package app.rive.runtime.kotlin.controllers

import app.rive.runtime.kotlin.core.RiveEvent

class RiveFileController {
    interface RiveEventListener {
        fun notifyEvent(event: RiveEvent)
    }
}
