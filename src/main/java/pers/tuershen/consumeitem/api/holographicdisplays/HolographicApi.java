/*
 * Shows a single text line as a floating hologram at a location and deletes it later.
 */
package pers.tuershen.consumeitem.api.holographicdisplays;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import org.bukkit.Location;

import pers.tuershen.consumeitem.ConsumeItemMain;

public class HolographicApi {

    private Hologram hologram;
    public void show(String value, Location location) {
        hologram = HologramsAPI.createHologram(ConsumeItemMain.plugin,location);
        hologram.appendTextLine(value);
    }

    /**
     * Only valid after show(); each show() overwrites the field, so this deletes just the latest
     * hologram.
     */
    public void remove() {
        hologram.delete();
    }
}
