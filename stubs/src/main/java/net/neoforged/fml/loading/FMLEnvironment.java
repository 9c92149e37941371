// Stand-in for FML's environment: the stand-in game is a physical client.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    private FMLEnvironment() {}

    public static final Dist dist = Dist.CLIENT;
}
