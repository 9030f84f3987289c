/*
 * Adds a cancel flag to Bukkit events and keeps one HandlerList in the companion, which @JvmStatic
 * exposes as the static getHandlerList that Bukkit looks up, so every subclass shares that one
 * list.
 */
package selratra

import org.bukkit.event.Cancellable
import org.bukkit.event.Event
import org.bukkit.event.HandlerList

/**
 * A cancellable event whose subclasses share one [HandlerList].
 */
abstract class CancellableEvent : Event(), Cancellable {
    private var cancelled = false

    override fun isCancelled() = cancelled

    override fun setCancelled(cancel: Boolean) {
        cancelled = cancel
    }

    override fun getHandlers() = handlerList

    companion object {
        @JvmStatic
        val handlerList = HandlerList()
    }
}
