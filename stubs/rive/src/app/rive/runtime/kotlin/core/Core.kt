/* Stand-in for Rive's core types (see RiveAnimationView): the settings and the event it reports. */
package app.rive.runtime.kotlin.core

enum class Fit { FILL, CONTAIN, COVER, FIT_WIDTH, FIT_HEIGHT, NONE, SCALE_DOWN, LAYOUT }

enum class Alignment {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
}

enum class Loop { ONESHOT, LOOP, PINGPONG, AUTO }

enum class EventType { GeneralEvent, OpenURLEvent }

open class RiveEvent(val name: String, val type: EventType)
