// Stand-in for Bukkit's Event. Every event of the stand-in can be cancelled, so the flag lives here.
package org.bukkit.event;

public abstract class Event implements Cancellable {
    private boolean cancelled;

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
