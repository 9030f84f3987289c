/* Stand-in for PlotSquared's Plot and PlotPlayer. */
package com.intellectualcrafters.plot.`object`

import com.intellectualcrafters.plot.PS
import org.bukkit.OfflinePlayer
import java.util.UUID

class Plot(val world: String, val x: IntRange, val z: IntRange, val owner: UUID?)

class PlotPlayer(private val uuid: UUID) {
    val plots get() = PS.get().plots.filter { it.owner == uuid }.toSet()

    companion object {
        @JvmStatic
        fun wrap(player: OfflinePlayer) = PlotPlayer(player.uniqueId)
    }
}
