// Stand-in for TACZ's DefaultAssets.
package com.tacz.guns.api;

import net.minecraft.resources.*;

public class DefaultAssets {
    public static final ResourceLocation EMPTY_AMMO_ID = new ResourceLocation("tacz:empty");
}
