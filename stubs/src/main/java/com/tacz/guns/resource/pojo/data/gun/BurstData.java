// Stand-in for TACZ's burst data.
package com.tacz.guns.resource.pojo.data.gun;

public record BurstData(int getCount) {
}
