// Stand-in for Minecraft's Entity, with Forge's capabilities.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.*;

public abstract class Entity {
    private static int nextId;
    private final int id = nextId++;
    private final Level level;
    private final RandomSource random = new RandomSource();
    public double x, y, z;
    public float xRot, yRot;

    protected Entity(Level level) { this.level = level; }

    public MinecraftServer m_20194_() { return level.server; }
    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public float m_146909_() { return xRot; }
    public float m_146908_() { return yRot; }
    public RandomSource m_217043_() { return random; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double distanceTo(Entity other) { return Math.sqrt(Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2) + Math.pow(z - other.z, 2)); }

    /**
     * Always empty in this stub, whereas a Forge entity also answers with the capabilities that
     * mods attach to it.
     */
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return LazyOptional.empty();
    }
}
