// Stand-in for TACZ's SoundManager.
package com.tacz.guns.sound;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class SoundManager {
    public static final String SHOOT_3P_SOUND = "shoot_3p";
    public static final String SILENCE_3P_SOUND = "silence_3p";
    public static final List<SentSound> SENT = new ArrayList<>();

    public record SentSound(Player listener, ResourceLocation gunId, String soundName) {}

    /**
     * Records into SENT where TACZ sends packets; ignores volume and pitch.
     */
    public static void sendSoundToNearby(LivingEntity source, int distance, ResourceLocation gunId, ResourceLocation gunDisplayId, String soundName, float volume, float pitch) {
        for (Player listener : source.m_9236_().players) {
            if (listener.distanceTo(source) <= distance) SENT.add(new SentSound(listener, gunId, soundName));
        }
    }
}
