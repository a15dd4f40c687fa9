// Stand-in for TACZ's LayerGunShow.
package com.tacz.guns.client.resource.pojo.display.gun;

import org.joml.*;

public record LayerGunShow(Vector3f getPos, Vector3f getRotate, Vector3f getScale) {
}
