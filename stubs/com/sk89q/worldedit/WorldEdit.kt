/* Stand-in for WorldEdit: the session manager and a player's session. */
package com.sk89q.worldedit

import com.sk89q.worldedit.bukkit.BukkitWorld
import com.sk89q.worldedit.regions.Region
import com.sk89q.worldedit.session.ClipboardHolder
import com.sk89q.worldedit.session.SessionManager

object WorldEdit {
    val sessionManager = SessionManager()

    fun getInstance() = this
}

class LocalSession {
    /** The copied clipboard; reading it before anything is copied fails. */
    lateinit var clipboard: ClipboardHolder

    val selections = HashMap<BukkitWorld, Region>()

    /**
     * Throws NoSuchElementException here, not WorldEdit's IncompleteRegionException.
     */
    fun getSelection(world: BukkitWorld) = selections.getValue(world)
}
