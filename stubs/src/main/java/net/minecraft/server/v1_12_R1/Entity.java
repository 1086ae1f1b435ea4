// Stand-in for the NMS entity.
package net.minecraft.server.v1_12_R1;

public class Entity {
    private final String id;

    public Entity(String id) {
        this.id = id;
    }

    /**
     * Saves the entity into the tag; true when it was saved.
     */
    public boolean c(NBTTagCompound tag) {
        tag.setString("id", id);
        return true;
    }
}
