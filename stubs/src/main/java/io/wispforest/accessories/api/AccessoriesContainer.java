// Stand-in for Accessories' AccessoriesContainer.
package io.wispforest.accessories.api;

import io.wispforest.accessories.impl.*;

public record AccessoriesContainer(ExpandedSimpleContainer getAccessories) {
}
