/*
 * Carries the plugin's NBTTagCompound through Java object serialization. getByteStream writes the
 * compound and returns Base64 text. deserializeObj reads the bytes back, checks each class name in
 * the stream with isAllowedClass before it is resolved, then lets DropItem build the ItemStack.
 * Both methods print I/O errors and return null instead of throwing.
 */
package pers.tuershen.consumeitem.serializable.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import org.bukkit.inventory.ItemStack;

import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagCompound;
import pers.tuershen.consumeitem.serializable.net.item.nbt.structure.DropItem;

public class SerializableStream {

    /**
     * Package prefix with its trailing dot, taken from NBTTagCompound's own class name, so every
     * class in that package passes the check.
     */
    private static final String NBT_PACKAGE = NBTTagCompound.class.getName()
            .substring(0, NBTTagCompound.class.getName().lastIndexOf('.') + 1);

    /**
     * Strips array brackets first. "[I" leaves "I", a one-letter primitive shorter than the name,
     * and is accepted. "[Ljava.util.List;" unwraps to "java.util.List" and passes as java.util.
     * Any other name passes only if it starts with NBT_PACKAGE or sits directly in java.lang or
     * java.util, so java.util.concurrent classes are refused.
     */
    private static boolean isAllowedClass(String name) {
        String element = name;
        while (element.startsWith("[")) {
            element = element.substring(1);
        }
        if (element.length() == 1 && element.length() != name.length()) {
            return true;
        }
        if (element.length() != name.length() && element.startsWith("L") && element.endsWith(";")) {
            element = element.substring(1, element.length() - 1);
        }
        if (element.startsWith(NBT_PACKAGE)) {
            return true;
        }
        int index = element.lastIndexOf('.');
        String pkg = index < 0 ? "" : element.substring(0, index);
        return pkg.equals("java.lang") || pkg.equals("java.util");
    }

    public static String getByteStream(NBTTagCompound obj) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try {
            ObjectOutputStream objStream = new ObjectOutputStream(byteStream);

            objStream.writeObject(obj);

            byte[] data = byteStream.toByteArray();

            return SerializableBase64.encode(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ItemStack deserializeObj(byte[] data, DropItem dropItem) {
        ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(byteStream) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!isAllowedClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "unexpected class in NBT data");
                    }
                    return super.resolveClass(desc);
                }
            };

            // The top-level object must be an NBTTagCompound; any other allowed class fails this
            // cast with a ClassCastException, which the catch below does not cover.
            NBTTagCompound obj = (NBTTagCompound) ois.readObject();

            return DropItem.deserializeItemStack(dropItem,obj);

        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


}
