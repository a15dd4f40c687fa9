// Stand-in for TACZ's AmmoConfig: the global bullet speed multiplier, 1.0 unless set.
package com.tacz.guns.config.common;

import java.util.concurrent.atomic.*;

public class AmmoConfig {
    public static final AtomicReference<Double> GLOBAL_BULLET_SPEED_MODIFIER = new AtomicReference<>(1.0);
}
