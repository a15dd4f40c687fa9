// Stand-in for TACZ's AmmoConfig.
package com.tacz.guns.config.common;

import java.util.concurrent.atomic.*;

public class AmmoConfig {
    public static final AtomicReference<Double> GLOBAL_BULLET_SPEED_MODIFIER = new AtomicReference<>(1.0);
}
