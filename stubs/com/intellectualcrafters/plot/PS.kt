/* Stand-in for PlotSquared 3/4: its plot worlds and plots. */
package com.intellectualcrafters.plot

import com.intellectualcrafters.plot.`object`.Plot
import java.util.UUID

object PS {
    val plotWorlds = HashSet<String>()
    val plots = ArrayList<Plot>()

    fun hasPlot(uuid: UUID) = plots.any { it.owner == uuid }

    @JvmStatic
    fun get() = this
}
