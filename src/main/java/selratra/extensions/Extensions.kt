/*
 * Shortcuts to Bukkit's plug-in and services managers and to worlds by name, plus subscribe, which
 * registers an action for events of type T at NORMAL priority under a fresh empty listener owned
 * by the receiving plug-in.
 */
package selratra.extensions

import org.bukkit.Bukkit
import org.bukkit.event.Event
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.plugin.Plugin

val pluginManager get() = Bukkit.getPluginManager()

val servicesManager get() = Bukkit.getServicesManager()

fun world(name: String) = Bukkit.getWorld(name)

inline fun <reified T : Event> Plugin.subscribe(crossinline action: T.() -> Unit) =
    pluginManager.registerEvent(T::class.java, object : Listener {}, EventPriority.NORMAL, { _, event ->
        // A handler list can be shared by subclasses
        if (event is T) event.action()
    }, this)
