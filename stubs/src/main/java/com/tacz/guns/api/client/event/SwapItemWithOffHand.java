// Stand-in for TACZ's SwapItemWithOffHand event.
package com.tacz.guns.api.client.event;

import net.minecraftforge.eventbus.api.*;

public class SwapItemWithOffHand extends Event {
}
