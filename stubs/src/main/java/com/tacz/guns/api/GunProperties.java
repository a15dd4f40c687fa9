// Stand-in for TACZ's GunProperties.
package com.tacz.guns.api;

import com.tacz.guns.resource.pojo.data.gun.*;
import java.util.*;

public class GunProperties {
    public static final GunProperty<Map<InaccuracyType, Float>> INACCURACY = new GunProperty<>();
    public static final GunProperty<Float> AMMO_SPEED = new GunProperty<>();
}
