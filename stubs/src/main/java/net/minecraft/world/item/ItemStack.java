// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;

/**
 * An empty stack reports a null item here, where Minecraft reports air, and its tag is a plain
 * map, not NBT.
 */
public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    public int count;
    public final Map<String, Object> tag = new HashMap<>();

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }
    // An empty stack holds no item (Minecraft's air).
    public Item m_41720_() { return m_41619_() ? null : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41774_(int amount) { count -= amount; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && a.tag.equals(b.tag);
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag.putAll(tag);
        return copy;
    }
}
