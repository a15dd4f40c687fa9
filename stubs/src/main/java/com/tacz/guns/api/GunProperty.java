// Stand-in for TACZ's GunProperty.
package com.tacz.guns.api;

public class GunProperty<T> {
}
