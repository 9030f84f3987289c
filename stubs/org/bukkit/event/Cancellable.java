/* Stand-in for Bukkit's Cancellable: Java, so that Kotlin reads and sets isCancelled as a property. */
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
