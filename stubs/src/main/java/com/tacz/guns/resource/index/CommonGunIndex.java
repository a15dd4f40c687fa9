// Stand-in for TACZ's CommonGunIndex: a gun's data, bullet data and Lua script (may be null).
package com.tacz.guns.resource.index;

import com.tacz.guns.resource.pojo.data.gun.*;
import org.luaj.vm2.*;

public record CommonGunIndex(GunData getGunData, BulletData getBulletData, LuaTable getScript) {
}
