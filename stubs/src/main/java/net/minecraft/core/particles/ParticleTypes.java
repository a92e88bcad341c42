// Stand-in for the game's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    /**
     * This is a bare id, not a particle type.
     */
    public static final ResourceLocation HAPPY_VILLAGER = ResourceLocation.withDefaultNamespace("happy_villager");
}
