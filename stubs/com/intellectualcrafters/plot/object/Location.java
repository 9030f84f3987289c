/* Stand-in for PlotSquared's Location: Java, since its plot may be null and is used as non-null. */
package com.intellectualcrafters.plot.object;

import com.intellectualcrafters.plot.PS;

public class Location {
    public final String world;
    public final int x, y, z;

    public Location(String world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Plot getPlot() {
        for (Plot plot : PS.get().getPlots())
            if (plot.getWorld().equals(world) && plot.getX().contains(x) && plot.getZ().contains(z)) return plot;
        return null;
    }

    public boolean isPlotArea() {
        return PS.get().getPlotWorlds().contains(world);
    }

    public boolean isPlotRoad() {
        return isPlotArea() && getPlot() == null;
    }

    public boolean isUnownedPlotArea() {
        Plot plot = getPlot();
        return plot != null && plot.getOwner() == null;
    }
}
