// Stand-in for TACZ's AttachmentCacheProperty: the held gun's properties.
package com.tacz.guns.resource.modifier;

import java.util.*;

public record AttachmentCacheProperty(Map<Object, Object> cache) {
    public Object getCache(Object key) { return cache.get(key); }
}
