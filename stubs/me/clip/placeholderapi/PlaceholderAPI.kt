/* Stand-in for PlaceholderAPI: replaces %identifier_params% by its hook. */
package me.clip.placeholderapi

import org.bukkit.OfflinePlayer

object PlaceholderAPI {
    val hooks = HashMap<String, (OfflinePlayer, String) -> String?>()

    fun setPlaceholders(player: OfflinePlayer, text: String) = Regex("%([^_%]+)_([^%]*)%").replace(text) {
        hooks[it.groupValues[1]]?.invoke(player, it.groupValues[2]) ?: it.value
    }
}
