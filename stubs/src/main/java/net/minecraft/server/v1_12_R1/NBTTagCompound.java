// Stand-in for NMS NBTTagCompound: named tags in the field `map`, with the setters and getters the
// plug-in reaches by reflection.
package net.minecraft.server.v1_12_R1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> map = new LinkedHashMap<>();

    /**
     * The tag names.
     */
    public Set<String> c() {
        return map.keySet();
    }

    public NBTBase get(String key) {
        return map.get(key);
    }

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    public void set(String key, NBTBase value) {
        map.put(key, value);
    }

    public void setByte(String key, byte value) {
        set(key, new NBTTagByte(value));
    }

    public void setShort(String key, short value) {
        set(key, new NBTTagShort(value));
    }

    public void setInt(String key, int value) {
        set(key, new NBTTagInt(value));
    }

    public void setLong(String key, long value) {
        set(key, new NBTTagLong(value));
    }

    public void setFloat(String key, float value) {
        set(key, new NBTTagFloat(value));
    }

    public void setDouble(String key, double value) {
        set(key, new NBTTagDouble(value));
    }

    public void setString(String key, String value) {
        set(key, new NBTTagString(value));
    }

    public void setByteArray(String key, byte[] value) {
        set(key, new NBTTagByteArray(value));
    }

    public void setIntArray(String key, int[] value) {
        set(key, new NBTTagIntArray(value));
    }

    public void setLongArray(String key, long[] value) {
        set(key, new NBTTagLongArray(value));
    }

    /**
     * 0 when the tag is missing or not a double.
     */
    public double getDouble(String key) {
        NBTBase tag = map.get(key);
        // Only an NBTTagDouble counts here; NMS converts any numeric tag, so an int tag gives 0
        // only in this stub.
        return tag instanceof NBTTagDouble ? ((NBTTagDouble) tag).data : 0;
    }

    /**
     * "" when the tag is missing or not a string.
     */
    public String getString(String key) {
        NBTBase tag = map.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).data : "";
    }

    @Override
    public String toString() {
        // Prints key=value pairs in insertion order, not the key:value form of NMS.
        return map.toString();
    }
}
