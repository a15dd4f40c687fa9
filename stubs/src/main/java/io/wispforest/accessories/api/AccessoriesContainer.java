// Stand-in for Accessories' AccessoriesContainer: one slot type's stacks.
package io.wispforest.accessories.api;

import io.wispforest.accessories.impl.*;

public record AccessoriesContainer(ExpandedSimpleContainer getAccessories) {
}
