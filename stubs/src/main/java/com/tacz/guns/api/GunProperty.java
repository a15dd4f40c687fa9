// Stand-in for TACZ's GunProperty: the key of a property of type T.
package com.tacz.guns.api;

public class GunProperty<T> {
}
