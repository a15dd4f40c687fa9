package com.cytevia.utilitybelttacz;

import net.minecraftforge.fml.common.Mod;

@Mod(UtilityBeltTacz.MODID)
public class UtilityBeltTacz {

    /**
     * Must match the literal modid in DeathEventHandler's subscriber annotation.
     */
    public static final String MODID = "utilitybelttacz";

}
