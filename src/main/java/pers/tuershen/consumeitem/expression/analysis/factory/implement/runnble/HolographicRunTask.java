package pers.tuershen.consumeitem.expression.analysis.factory.implement.runnble;

import org.bukkit.Location;
import org.bukkit.scheduler.BukkitRunnable;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.api.holographicdisplays.HolographicApi;

public class HolographicRunTask {

    private Location location;
    private String value;
    /**
     * Each task gets its own offset in [0, 0.75) on X and Z.
     */
    private double posX = Math.random() * 0.75;
    private double posZ = Math.random() * 0.75;

    public HolographicRunTask(Location location, String value) {
        this.location = location;
        this.value = value;
        // Changes the passed Location in place: the caller's object moves up 2.25 and sideways by
        // the offsets.
        this.location.setY(location.getY() + 2.25);
        this.location.setX(location.getX() + posX);
        this.location.setZ(location.getZ() + posZ);
    }


    public void run() {
        final HolographicApi holographicApi = new HolographicApi();
        holographicApi.show(value, location);
        new BukkitRunnable() {
            @Override
            public void run() {
                // Runs on the server thread, which a hologram's removal needs, 60 ticks (three
                // seconds) later, so the wait does not block the server thread.
                holographicApi.remove();
            }
        }.runTaskLater(ConsumeItemMain.plugin, 60L);
    }
}
