/*
 * Gives each event type a fixed int code: Impression 101, Click 102.
 */
package net.fendevik.core.flagvent.domain.data.jahezevent

enum class EventTypeEnum(val code: Int) {
    Impression(code = 101),
    Click(code = 102);

    companion object
}
