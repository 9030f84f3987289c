package selratra.event

/**
 * A enum to indicate how the player moved.
 */
enum class Movement {
    /** When the player moved. */
    MOVE,

    /** When the player teleported. */
    TELEPORT,

    /** When the player connects. */
    CONNECT,

    /** When the player disconnects. */
    DISCONNECT,

    /** When the player spawns. */
    SPAWN;

    /**
     * @return true, when [Movement] was by a movement.
     */
    fun isByMovement(): Boolean = this == MOVE || this == TELEPORT

    /**
     * @return true, when [Movement] was by a connection.
     */
    fun isByConnection(): Boolean = this == CONNECT || this == DISCONNECT
}
