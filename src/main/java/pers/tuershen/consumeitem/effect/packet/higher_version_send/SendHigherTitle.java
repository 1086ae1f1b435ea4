/*
 * Sends a title and a subtitle to a player by building two version-specific title packets through
 * reflection and writing both to the player's connection. The lookups run once, inside the first
 * sendTitle call, and fill fields that later sends reuse. The version is a static field, so every
 * instance uses the value set by the most recently constructed one, and init ignores its own
 * argument. The title-action enum is loaded from a different class name for v1_8_R1 than for other
 * versions, and the packet constructor is resolved against whichever class was loaded.
 */
package pers.tuershen.consumeitem.effect.packet.higher_version_send;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.effect.packet.SendTitlePacket;

/**
 * 高版本Title发送
 */
public class SendHigherTitle extends SendTitlePacket {
    /**
     * 反射对象声明
     */
    private Class<?> chatComponentText;
    private Constructor<?> makeChatComponentText;
    private Class<?> iChatBaseComponent;
    private Class<?> enumTitleAction;
    private Method makeEnumTitleAction;
    private Class<?> packetPlayOutTitle;
    /**
     * Assigned last in init, so a null value means some earlier lookup failed.
     */
    private Constructor<?> makePacketPlayOutTitle;
    private Class<?> craftPlayer;
    private Class<?> entityPlayer;
    private Class<?> playerConnection;
    private Class<?> packet;
    private Method sendPacket;
    private Method getHandle;
    /**
     * 是否已经初始化
     */
    private boolean flag = false;

    /**
     * Static and shared by all instances; each construction overwrites it for every existing
     * sender too.
     */
    private static String version;

    public SendHigherTitle(String version) {
        SendHigherTitle.version = version;
    }


    /**
     * 使用反射获取必要类
     */
    @Override
    public void init(String version) {
        // A missing class or method jumps straight to the catch, leaving this and later fields
        // null, which sendTitle detects through makePacketPlayOutTitle.
        try {
            // 兼容性：IChatBaseComponent 类的注册路径
            iChatBaseComponent = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".IChatBaseComponent");

            chatComponentText = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".ChatComponentText");
            entityPlayer = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".EntityPlayer");
            packetPlayOutTitle = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".PacketPlayOutTitle");
            playerConnection = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".PlayerConnection");
            // CraftPlayer lives under the craftbukkit package with the same version segment, for
            // example org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer.
            craftPlayer = Class.forName("org.bukkit.craftbukkit." + SendHigherTitle.version + ".entity.CraftPlayer");
            packet = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".Packet");

            getHandle = craftPlayer.getMethod("getHandle");
            sendPacket = playerConnection.getMethod("sendPacket", packet);
            makeChatComponentText = chatComponentText.getConstructor(String.class);

            // 兼容性:v1_8_R1 中 EnumTitleAction 为独立类,其他版本为 PacketPlayOutTitle 的内部类
            switch (SendHigherTitle.version) {
                case "v1_8_R1":
                    enumTitleAction = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".EnumTitleAction");
                    break;
                default:
                    // The dollar sign is the binary name Class.forName needs for a nested class,
                    // for example net.minecraft.server.v1_9_R1.PacketPlayOutTitle$EnumTitleAction.
                    enumTitleAction = Class.forName("net.minecraft.server." + SendHigherTitle.version + ".PacketPlayOutTitle$EnumTitleAction");
                    break;
            }
            // The a(String) method resolved here is called in sendTitle with "TITLE" and
            // "SUBTITLE" to produce the action argument for each packet.
            makeEnumTitleAction = enumTitleAction.getMethod("a", String.class);
            // 构造参数中的枚举类型随上面获取到的 EnumTitleAction 路径而定
            makePacketPlayOutTitle = packetPlayOutTitle.getConstructor(enumTitleAction, iChatBaseComponent, int.class, int.class, int.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取标记
     *
     * @return 标记
     */
    @Override
    public boolean flag() {
        // True once a send has attempted initialization, even if the lookups failed.
        return flag;
    }

    /**
     * 发送Title文本
     *
     * @param player   玩家对象
     * @param text     Title文本
     * @param second   副标题
     * @param fadein   渐入
     * @param stay     停留
     * @param fadeout  淡出
     */
    @Override
    public void sendTitle(Player player, String text, String second, int fadein, int stay, int fadeout) {
        try {
            // The flag is set before init runs, so the lookups are attempted only on the first
            // send.
            if (!flag) {
                flag = true;
                init(version);
            }
            // A failed lookup was printed by init; the title is then not sent.
            if (makePacketPlayOutTitle == null) {
                return;
            }

            Object titleText = makeChatComponentText.newInstance(text);
            Object titleAction = makeEnumTitleAction.invoke(enumTitleAction, "TITLE");
            Object subtitleText = makeChatComponentText.newInstance(second);
            Object subtitleAction =  makeEnumTitleAction.invoke(enumTitleAction,"SUBTITLE");
            // Both packets get the same fadein, stay and fadeout, so the title and the subtitle
            // share one timing.
            Object title = makePacketPlayOutTitle.newInstance(titleAction, titleText, fadein, stay, fadeout);
            Object subTitle = makePacketPlayOutTitle.newInstance(subtitleAction,subtitleText,fadein,stay,fadeout);
            // getHandle unwraps the Bukkit player into the server player, whose connection field
            // carries the packets.
            Object entityPlayer = getHandle.invoke(craftPlayer.cast(player));
            // Resolved on the runtime class on every send; getDeclaredField does not search
            // superclasses.
            Field con = entityPlayer.getClass().getDeclaredField("playerConnection");
            Object objPlayerConnection = con.get(entityPlayer);
            sendPacket.invoke(objPlayerConnection,title);
            sendPacket.invoke(objPlayerConnection,subTitle);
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
}
