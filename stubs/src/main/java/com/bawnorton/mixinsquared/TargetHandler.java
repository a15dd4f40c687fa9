// Stand-in for MixinSquared's TargetHandler.
package com.bawnorton.mixinsquared;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface TargetHandler {
    String mixin();

    String name();
}
