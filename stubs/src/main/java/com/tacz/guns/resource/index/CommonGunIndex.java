// Stand-in for TACZ's CommonGunIndex.
package com.tacz.guns.resource.index;

import com.tacz.guns.resource.pojo.data.gun.*;
import org.luaj.vm2.*;

public record CommonGunIndex(GunData getGunData, BulletData getBulletData, LuaTable getScript) {
}
