// Stand-in for Utility Belt's ServerNetworking.
package io.github.jamalam360.utility_belt.network;

import java.util.*;
import net.minecraft.server.level.*;

public class ServerNetworking {
    public static final List<ServerPlayer> BELT_UNEQUIPPED_SENT = new ArrayList<>();

    /**
     * Records the player in a list instead of sending a packet to that client.
     */
    public static void sendBeltUnequippedToClient(ServerPlayer player) { BELT_UNEQUIPPED_SENT.add(player); }
}
