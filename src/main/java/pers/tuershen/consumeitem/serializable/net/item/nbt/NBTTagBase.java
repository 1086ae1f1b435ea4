/*
 * Serves as the common serializable base of the NBT value wrappers and fills two static lookup
 * tables once, when the class loads. tagFactory maps a short type name such as "int" to its
 * wrapper class. nmsFactory maps a wrapper's fully qualified class name to the Java type of its
 * value, for example NBTTagInt to int. Compound and list wrappers have no short name, and both map
 * to the server's version-specific NBTBase class.
 */
package pers.tuershen.consumeitem.serializable.net.item.nbt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import pers.tuershen.consumeitem.serializable.net.BukkitVersion;

public abstract class NBTTagBase implements Serializable {

    private static final long serialVersionUID = -5142721444208512322L;

    /**
     * Being static, neither table is written out when a wrapper is serialized.
     */
    public static transient Map<String, Class<?>> tagFactory;

    public static transient Map<String, Class<?>> nmsFactory;

    static {
        tagFactory = new HashMap<>();
        nmsFactory = new HashMap<>();
        // All plain entries are added before the two Class.forName lookups, so if the server class
        // is missing, only the compound and list entries are absent and the error is only printed.
        try {
            tagFactory.put("byte", NBTTagByte.class);
            tagFactory.put("short", NBTTagShort.class);
            tagFactory.put("int", NBTTagInt.class);
            tagFactory.put("long", NBTTagLong.class);
            tagFactory.put("float", NBTTagFloat.class);
            tagFactory.put("double", NBTTagDouble.class);
            tagFactory.put("byteArray", NBTTagByteArray.class);
            tagFactory.put("string", NBTTagString.class);
            tagFactory.put("intArray", NBTTagIntArray.class);
            tagFactory.put("longArray", NBTTagLongArray.class);
            nmsFactory.put("pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagByte", byte.class);
            nmsFactory.put("pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagByteArray", byte[].class);
            nmsFactory.put("pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagDouble", double.class);
            nmsFactory.put("pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagFloat", float.class);
            nmsFactory.put("pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagInt", int.class);
            nmsFactory.put("pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagIntArray", int[].class);
            nmsFactory.put("pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagLong", long.class);
            nmsFactory.put("pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagLongArray", long[].class);
            nmsFactory.put("pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagShort", short.class);
            nmsFactory.put("pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagString", String.class);
            nmsFactory.put("pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagCompound",
                    Class.forName("net.minecraft.server." + BukkitVersion.BUKKIT_VERSION + ".NBTBase"));
            nmsFactory.put("pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagList",
                    Class.forName("net.minecraft.server." + BukkitVersion.BUKKIT_VERSION + ".NBTBase"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
