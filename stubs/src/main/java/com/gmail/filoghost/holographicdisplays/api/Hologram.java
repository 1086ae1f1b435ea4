// Stand-in for a HolographicDisplays hologram: prints its lines when shown and when deleted. Like the
// server, it refuses to remove its entities off the server thread.
package com.gmail.filoghost.holographicdisplays.api;

import org.bukkit.Bukkit;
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
        if (!Bukkit.isPrimaryThread()) {
            throw new IllegalStateException("Asynchronous hologram deletion!");
        }
        System.out.println("[hologram] deleted at " + location);
    }
}
