// Stand-in for a HolographicDisplays hologram: prints its lines when shown and when deleted.
package com.gmail.filoghost.holographicdisplays.api;

import org.bukkit.Location;

public class Hologram {
    private final Location location;

    Hologram(Location location) {
        this.location = location;
    }

    public void appendTextLine(String text) {
        System.out.println("[hologram] shown at " + location + ": " + text);
    }

    public void delete() {
        System.out.println("[hologram] deleted at " + location);
    }
}
