/* Stand-in for Vault's Economy: the balance it keeps for each player. */
package net.milkbowl.vault.economy

import org.bukkit.OfflinePlayer
import java.util.UUID

open class Economy {
    private val balances = HashMap<UUID, Double>()

    fun getBalance(player: OfflinePlayer) = balances[player.uniqueId] ?: 0.0

    /**
     * Returns nothing, unlike Vault's EconomyResponse.
     */
    fun withdrawPlayer(player: OfflinePlayer, amount: Double) = depositPlayer(player, -amount)

    fun depositPlayer(player: OfflinePlayer, amount: Double) {
        balances[player.uniqueId] = getBalance(player) + amount
    }
}
