/* Stand-in for SkinsRestorer's API: the skin set for each player name. */
package net.skinsrestorer.api

object SkinsRestorerAPI {
    private val skins = HashMap<String, String>()

    fun getApi() = this

    /**
     * Throws if unset, unlike SkinsRestorer.
     */
    fun getSkinName(playerName: String) = skins.getValue(playerName)

    fun setSkin(playerName: String, skinName: String) {
        skins[playerName] = skinName
    }

    fun hasSkin(playerName: String) = playerName in skins

    fun removeSkin(playerName: String) = skins.remove(playerName)
}
