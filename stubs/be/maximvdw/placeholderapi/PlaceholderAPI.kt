/* Stand-in for MVdW's PlaceholderAPI: replaces {name} by its replacer. */
package be.maximvdw.placeholderapi

import org.bukkit.OfflinePlayer
import org.bukkit.plugin.Plugin

object PlaceholderAPI {
    private val replacers = HashMap<String, PlaceholderReplacer>()

    fun registerPlaceholder(plugin: Plugin, placeholder: String, replacer: PlaceholderReplacer) = replacers.put(placeholder, replacer) == null

    fun replacePlaceholders(player: OfflinePlayer, text: String) = Regex("\\{([^{}]+)}").replace(text) {
        replacers[it.groupValues[1]]?.onPlaceholderReplace(PlaceholderReplaceEvent(player, it.groupValues[1])) ?: it.value
    }
}

class PlaceholderReplaceEvent(val player: OfflinePlayer, val placeholder: String)

fun interface PlaceholderReplacer {
    fun onPlaceholderReplace(event: PlaceholderReplaceEvent): String
}
