// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class Level {
    public final MinecraftServer server; // null on the client
    public final List<Player> players = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> soundsPlayed = new ArrayList<>();

    public Level(MinecraftServer server) { this.server = server; }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    /**
     * Only records the sound, where Minecraft's server level sends it to nearby players.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        soundsPlayed.add(sound);
    }
}
