// Stand-in for TACZ's AttachmentCacheProperty.
package com.tacz.guns.resource.modifier;

import java.util.*;

public record AttachmentCacheProperty(Map<Object, Object> cache) {
    public Object getCache(Object key) { return cache.get(key); }
}
