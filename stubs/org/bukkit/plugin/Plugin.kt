/* Stand-in for Bukkit's plug-in and services managers (org.bukkit.plugin). */
package org.bukkit.plugin

import org.bukkit.event.Event
import org.bukkit.event.EventExecutor
import org.bukkit.event.EventPriority
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener

interface Plugin

class PluginManager {
    /**
     * Plugin is ignored; Bukkit rejects disabled plugins.
     */
    fun registerEvent(event: Class<out Event>, listener: Listener, priority: EventPriority, executor: EventExecutor, plugin: Plugin) =
        handlerList(event).register(priority, listener, executor)

    fun callEvent(event: Event) = event.getHandlers().call(event)

    // The handler list of the class, or of its nearest superclass that declares one
    private fun handlerList(type: Class<*>): HandlerList =
        runCatching { type.getDeclaredMethod("getHandlerList").invoke(null) as HandlerList }.getOrElse { handlerList(type.superclass) }
}

class RegisteredServiceProvider<T>(val provider: T)

class ServicesManager {
    private val registrations = HashMap<Class<*>, RegisteredServiceProvider<*>>()

    fun <T> register(service: Class<T>, provider: T, plugin: Plugin) {
        registrations[service] = RegisteredServiceProvider(provider)
    }

    /**
     * Throws when none is registered; Bukkit returns null.
     */
    fun <T> getRegistration(service: Class<T>) = registrations[service] as RegisteredServiceProvider<T>
}
