/*
 * Gives each scroll direction, plus None, a fixed int code from 1 to 5.
 */
package net.fendevik.core.flagvent.domain.data.jahezevent

enum class ScrollDirectionEnum(val code: Int) {
    Up(code = 1),
    Down(code = 2),
    Right(code = 3),
    Left(code = 4),
    None(code = 5);

    companion object
}
