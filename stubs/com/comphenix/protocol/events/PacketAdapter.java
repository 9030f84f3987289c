/* Stand-in for ProtocolLib's PacketAdapter: Java, as selratra overrides it with PacketEvent and PacketEvent?. */
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import java.util.List;
import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {
    public final ListenerPriority priority;
    public final List<PacketType> types;

    public PacketAdapter(Plugin plugin, ListenerPriority priority, PacketType... types) {
        this.priority = priority;
        this.types = List.of(types);
    }

    public void onPacketSending(PacketEvent event) {
    }

    public void onPacketReceiving(PacketEvent event) {
    }
}
