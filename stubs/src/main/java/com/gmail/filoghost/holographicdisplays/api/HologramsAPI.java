// Stand-in for HolographicDisplays' HologramsAPI.
package com.gmail.filoghost.holographicdisplays.api;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class HologramsAPI {
    public static Hologram createHologram(Plugin plugin, Location location) {
        // Ignores plugin; HolographicDisplays tracks holograms per plugin.
        return new Hologram(location.clone());
    }
}
