/* Stand-in for WorldEdit's session manager: the session of each player by name. */
package com.sk89q.worldedit.session

import com.sk89q.worldedit.LocalSession
import com.sk89q.worldedit.extent.clipboard.Clipboard

class SessionManager {
    val sessions = HashMap<String, LocalSession>()

    fun findByName(name: String) = sessions[name]
}

class ClipboardHolder(val clipboard: Clipboard)
