/* Stand-in for Bukkit's events (org.bukkit.event). */
package org.bukkit.event

abstract class Event {
    abstract fun getHandlers(): HandlerList
}

interface Listener

enum class EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }

fun interface EventExecutor {
    fun execute(listener: Listener, event: Event)
}

class HandlerList {
    private val handlers = ArrayList<Triple<EventPriority, Listener, EventExecutor>>()

    fun register(priority: EventPriority, listener: Listener, executor: EventExecutor) {
        handlers += Triple(priority, listener, executor)
    }

    /**
     * Runs every handler, cancelled or not; Bukkit skips ignoreCancelled ones.
     */
    fun call(event: Event) = handlers.sortedBy { it.first }.forEach { (_, listener, executor) -> executor.execute(listener, event) }
}
