/*
 * Forge mod entry point, whose MODID the event subscribers share.
 */
package com.cytevia.utilitybelttacz;

import net.minecraftforge.fml.common.Mod;

@Mod(UtilityBeltTacz.MODID)
public class UtilityBeltTacz {

    public static final String MODID = "utilitybelttacz";

}
