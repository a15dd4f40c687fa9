// Stand-in for TACZ's SilenceModifier: the cache key of (sound distance, silenced).
package com.tacz.guns.resource.modifier.custom;

public class SilenceModifier {
    public static final String ID = "silence";
}
