/*
 * Sends action-bar text to a player by building a chat packet through reflection on server classes
 * whose package segment is the stored version string. The classes, constructors and methods are
 * looked up once, on the first send, and kept in fields that every later send reuses. For v1_12_R1
 * the packet takes a message type obtained from ChatMessageType.a(byte); other versions pass the
 * byte directly. Checked reflection errors are printed with a stack trace, and the send is then
 * dropped.
 */
package pers.tuershen.consumeitem.effect.packet.higher_version_send;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.effect.packet.SendActionBarPacket;

public class SendHigherActionBar extends SendActionBarPacket {

    private Class<?> chatComponentText;
    private Constructor<?> makeChatComponentText;
    private Class<?> iChatBaseComponent;
    private Class<?> classChatMessageType;
    private Class<?> packetPlayOutChat;
    /**
     * Assigned last in both branches of init, so it stays null if any earlier lookup failed.
     */
    private Constructor<?> makePacketPlayOutChat;
    private Class<?> craftPlayer;
    private Class<?> entityPlayer;
    private Class<?> playerConnection;
    private Class<?> packet;
    private Method sendPacket;
    private Method makeChatType;
    private Method getHandle;
    /**
     * 是否已经初始化
     */
    private boolean flag = false;
    /**
     * Package segment such as "v1_12_R1"; init uses this field and ignores its own argument.
     */
    private String version = null;

    /**
     * Expects the bare package segment, compared exactly with "v1_12_R1" in init and
     * sendActionBar.
     */
    public SendHigherActionBar(String version) {
        this.version = version;
    }

    /**
     * 发送ActionBar
     *
     * @param player 玩家对象
     * @param text   文本
     */
    @Override
    public void sendActionBar(Player player, String text) {
        // Lookups run once, on the first send. The flag is set before init, so a failed lookup is
        // never retried.
        if (!flag) {
            flag = true;
            init(version);
        }
        // A failed lookup was printed by init; the action bar is then not sent.
        if (makePacketPlayOutChat == null) {
            return;
        }
        try {
            Object chatText = makeChatComponentText.newInstance(text);
            Object chatPacket;
            // This branch must match the constructor chosen in init, otherwise newInstance gets
            // arguments of the wrong type.
            if (version.equals("v1_12_R1")) {
                byte type = 2;
                // The static a(byte) is invoked with a null receiver, and its result becomes the
                // packet's second argument.
                chatPacket = makePacketPlayOutChat.newInstance(chatText, makeChatType.invoke(null, type));
            } else {
                chatPacket = makePacketPlayOutChat.newInstance(chatText, (byte) 2);
            }


            // getHandle unwraps the Bukkit player into the server player; the cast throws an
            // unchecked ClassCastException, which none of the catches below handles.
            Object entityPlayer = getHandle.invoke(craftPlayer.cast(player));
            // The field is resolved on the runtime class on every send rather than cached in init;
            // getDeclaredField searches only that exact class.
            Field field = entityPlayer.getClass().getDeclaredField("playerConnection");
            Object connection = field.get(entityPlayer);
            sendPacket.invoke(connection, chatPacket);

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * 反射初始化
     *
     * @param version 版本
     */
    @Override
    public void init(String version) {
        // Each name is built from this.version, for example
        // net.minecraft.server.v1_12_R1.ChatComponentText; the first missing class or method skips
        // every assignment after it.
        try {
            // 兼容性：IChatBaseComponent 类的注册路径
            iChatBaseComponent = Class.forName("net.minecraft.server." + this.version + ".IChatBaseComponent");

            chatComponentText = Class.forName("net.minecraft.server." + this.version + ".ChatComponentText");
            entityPlayer = Class.forName("net.minecraft.server." + this.version + ".EntityPlayer");
            packetPlayOutChat = Class.forName("net.minecraft.server." + this.version + ".PacketPlayOutChat");
            playerConnection = Class.forName("net.minecraft.server." + this.version + ".PlayerConnection");
            craftPlayer = Class.forName("org.bukkit.craftbukkit." + this.version + ".entity.CraftPlayer");
            packet = Class.forName("net.minecraft.server." + this.version + ".Packet");

            getHandle = craftPlayer.getMethod("getHandle");
            // Resolved against the generic Packet type, so the chat packet built in sendActionBar
            // can be passed to it.
            sendPacket = playerConnection.getMethod("sendPacket", packet);
            makeChatComponentText = chatComponentText.getConstructor(String.class);

            if (this.version.equals("v1_12_R1")) {
                classChatMessageType = Class.forName("net.minecraft.server." + this.version + ".ChatMessageType");
                // getDeclaredMethod finds a(byte) only if ChatMessageType declares it itself, not
                // if it is inherited.
                makeChatType = classChatMessageType.getDeclaredMethod("a", byte.class);
                // 兼容性:v1_12_R1 的 PacketPlayOutChat 构造参数为 ChatMessageType
                makePacketPlayOutChat = packetPlayOutChat.getConstructor(iChatBaseComponent, classChatMessageType);
            } else {
                // 兼容性:其他版本的 PacketPlayOutChat 构造参数为 byte
                makePacketPlayOutChat = packetPlayOutChat.getConstructor(iChatBaseComponent, byte.class);
            }

        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean flag() {
        // True once a send has attempted initialization, whether or not the lookups succeeded.
        return flag;
    }
}
