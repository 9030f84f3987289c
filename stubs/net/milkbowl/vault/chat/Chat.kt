/* Stand-in for Vault's Chat service. */
package net.milkbowl.vault.chat

open class Chat
