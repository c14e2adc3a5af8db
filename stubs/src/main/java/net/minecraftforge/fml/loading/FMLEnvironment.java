// Stand-in for FML's FMLEnvironment: the host runs as the client, with its integrated server.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;

    private FMLEnvironment() {}
}
