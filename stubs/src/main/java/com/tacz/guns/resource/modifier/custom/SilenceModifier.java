// Stand-in for TACZ's SilenceModifier.
package com.tacz.guns.resource.modifier.custom;

public class SilenceModifier {
    public static final String ID = "silence";
}
