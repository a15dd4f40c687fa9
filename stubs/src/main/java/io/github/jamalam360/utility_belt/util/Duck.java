// Stand-in for Utility Belt's Duck.
package io.github.jamalam360.utility_belt.util;

public interface Duck {
    interface LivingEntity {
        void utilitybelt$detectEquipmentUpdates();
    }
}
