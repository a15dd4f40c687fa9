// Stand-in for TACZ's MathUtil.
package com.tacz.guns.util.math;

import org.joml.*;

public class MathUtil {
    public static void toQuaternion(float x, float y, float z, Quaternionf quaternion) { quaternion.rotationXYZ(x, y, z); }
}
