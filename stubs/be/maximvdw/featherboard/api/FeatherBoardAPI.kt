/* Stand-in for FeatherBoard's API: toggled boards and shown scoreboards. */
package be.maximvdw.featherboard.api

import org.bukkit.entity.Player
import java.util.UUID

object FeatherBoardAPI {
    private val toggled = HashSet<UUID>()
    val shown = HashMap<UUID, String>()

    fun toggle(player: Player, notify: Boolean) {
        if (!toggled.remove(player.uniqueId)) toggled += player.uniqueId
    }

    fun isToggled(player: Player) = player.uniqueId in toggled

    fun showScoreboard(player: Player, scoreboard: String) {
        shown[player.uniqueId] = scoreboard
    }
}
