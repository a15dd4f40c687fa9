// Stand-in for TACZ's NetworkHandler.
package com.tacz.guns.network;

import java.util.*;
import net.minecraft.world.entity.*;

public class NetworkHandler {
    public static final List<Object> SENT_TO_TRACKERS = new ArrayList<>();

    /**
     * Only records the message; TACZ sends it to clients tracking the entity.
     */
    public static void sendToTrackingEntity(Object message, Entity entity) { SENT_TO_TRACKERS.add(message); }
}
