package selratra

/**
 * A part of a plug-in, that reaches the server through its [plugin].
 */
interface Resource {
    /**
     * May be shared: the packet test gives a resource the same plug-in it also subscribes on
     * directly.
     */
    val plugin: org.bukkit.plugin.Plugin
}
