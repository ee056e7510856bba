/*
 * Stand-in for Rive's Android runtime (app.rive:rive-android), which cannot be had here: its POM
 * imports a BOM the registry does not serve. This is a plain view: it keeps the resource and
 * settings it is given, reads the .riv bytes, draws nothing of the animation, and reports a tap
 * as a general Rive event to its listeners (what a state machine's click event does in the app).
 */
package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.EventType
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.Loop
import app.rive.runtime.kotlin.core.RiveEvent

open class RiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val listeners = mutableListOf<RiveFileController.RiveEventListener>()

    var resourceId: Int = 0
        private set
    var fileBytes: ByteArray? = null
        private set
    var artboardName: String? = null
        private set
    var stateMachineName: String? = null
        private set
    var animationName: String? = null
        private set
    var autoplay: Boolean = true
        private set
    var fit: Fit = Fit.CONTAIN
        private set
    var alignment: Alignment = Alignment.CENTER
        private set
    var loop: Loop = Loop.AUTO
        private set

    init {
        isClickable = true
        setOnClickListener {
            fireEvent(RiveEvent(name = stateMachineName ?: animationName ?: "", type = EventType.GeneralEvent))
        }
    }

    fun setRiveResource(
        resId: Int,
        artboardName: String? = null,
        stateMachineName: String? = null,
        animationName: String? = null,
        autoplay: Boolean = true,
        fit: Fit = Fit.CONTAIN,
        alignment: Alignment = Alignment.CENTER,
        loop: Loop = Loop.AUTO
    ) {
        resourceId = resId
        fileBytes = resources.openRawResource(resId).use { it.readBytes() }
        this.artboardName = artboardName
        this.stateMachineName = stateMachineName
        this.animationName = animationName
        this.autoplay = autoplay
        this.fit = fit
        this.alignment = alignment
        this.loop = loop
    }

    fun addEventListener(listener: RiveFileController.RiveEventListener) {
        listeners += listener
    }

    fun removeEventListener(listener: RiveFileController.RiveEventListener) {
        listeners -= listener
    }

    private fun fireEvent(event: RiveEvent) {
        listeners.toList().forEach { it.notifyEvent(event) }
    }
}
