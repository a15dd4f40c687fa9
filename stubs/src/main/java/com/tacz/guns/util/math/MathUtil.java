// Stand-in for TACZ's MathUtil: a rotation from Euler angles in radians.
package com.tacz.guns.util.math;

import org.joml.*;

public class MathUtil {
    public static void toQuaternion(float x, float y, float z, Quaternionf quaternion) { quaternion.rotationXYZ(x, y, z); }
}
