/*
 * Starts a server in one of the two item drop modes with COIN_KILL and a joined player Alex, then
 * follows each coin from the kill to the payment. coin checks that the value in a coin's tag, name
 * and lore agree, and deposit reads the amount the economy printed, so each test can compare what
 * was dropped with what was paid. The last test cycles PromptFormat through its four values on one
 * server.
 */
package pers.tuershen.consumeitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pers.tuershen.consumeitem.AdminCommandsTest.COIN_KILL;
import static pers.tuershen.consumeitem.AdminCommandsTest.find;
import static pers.tuershen.consumeitem.EnableTest.count;

import org.junit.jupiter.api.Test;

/**
 * Coin items in the two item drop modes, and the prompt formats of MessagesInfo.
 */
class CoinsAndPromptsTest {

    /**
     * The caller owns the returned server and must close it, as the tests do with
     * try-with-resources.
     */
    static StandInServer coinServer(String dropMode) throws Exception {
        StandInServer server = new StandInServer();
        server.edit("config.yml", "DropMode: ACCOUNT", "DropMode: " + dropMode).write("file/config/monster.yml", COIN_KILL).start();
        server.run("join Alex");
        return server;
    }

    /**
     * The value a dropped coin carries, checked against its name and lore.
     */
    static double coin(String kill) {
        String value = find("ConsumeItem_Vault_Number=([0-9.]+)d", kill);
        // One value must appear in the tag, the name and the lore.
        assertTrue(kill.contains("[drop] GOLD_NUGGET x1 name=§e金币 §f" + value + " lore=[§7价值 " + value + "]"), kill);
        return Double.parseDouble(value);
    }

    static double deposit(String printed) {
        // Reads the amount between "+" and the first comma; fails the test when nothing was paid.
        return Double.parseDouble(find("\\[economy] Alex \\+([0-9.]+),", printed));
    }

    @Test
    void storageModePaysACoinsValueWhenItIsPickedUp() throws Exception {
        try (StandInServer server = coinServer("STORAGE_ITEM_STACK")) {
            String kill = server.run("hit Alex ZOMBIE 20 25");
            // In storage mode the kill itself pays nothing.
            assertFalse(kill.contains("[economy]"), kill);
            double value = coin(kill);
            assertTrue(value >= 10 && value <= 15, kill);
            String pickup = server.run("pickup Alex");
            // Picking the coin up pays exactly its stored value.
            assertEquals(value, deposit(pickup));
            assertTrue(pickup.contains("[to Alex] §a你获得了 §e" + find("\\+([0-9.]+),", pickup) + " §a金币"), pickup);
            // The coin is used up on pickup, so a second pickup finds nothing on the ground.
            assertTrue(server.run("inv Alex", "pickup Alex").contains("[pickup] nothing lies on the ground"));
        }
    }

    @Test
    void dropModeMergesCoinsAndARightClickCashesThem() throws Exception {
        try (StandInServer server = coinServer("DROP_ITEM_STACK")) {
            double sum = coin(server.run("hit Alex ZOMBIE 20 25")) + coin(server.run("hit Alex ZOMBIE 20 25"));
            // In drop mode picking coins up pays nothing; they go into the inventory.
            assertFalse(server.run("pickup Alex", "pickup Alex").contains("[economy]"));
            String inventory = server.run("inv Alex");
            // A single inventory line means the two coins merged into one stack of 1.
            assertEquals(1, count(inventory, "[inv Alex]"), inventory);
            double merged = Double.parseDouble(find("\\[inv Alex] 0: GOLD_NUGGET x1 name=§e金币 §f([0-9.]+) ", inventory));
            // The merged value must equal the two coins' sum within 0.006.
            assertEquals(sum, merged, 0.006);
            // The merged coin's lore and value tag are rewritten to the new total.
            assertTrue(inventory.contains("lore=[§7价值 " + find("§f([0-9.]+) ", inventory) + "]") && inventory.contains("ConsumeItem_Vault_Number=" + merged + "d"), inventory);
            String use = server.run("use Alex");
            // Using the item pays the merged value, cancels the event and removes the coin, as in
            // PlayerInteract.onInteract.
            assertEquals(merged, deposit(use));
            assertTrue(use.contains("[use] cancelled"), use);
            assertFalse(server.run("inv Alex").contains("[inv Alex]"));
        }
    }

    @Test
    void messagesInfoIsShownByThePromptFormat() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // With the default DropMode the coin is paid at the kill, which shows the prompt.
            server.write("file/config/monster.yml", COIN_KILL);
            String[][] formats = {{"TITLE", "[packet to Alex] TITLE: §a你获得了 §e"}, {"ACTIONBAR", "[packet to Alex] GAME_INFO: §a你获得了 §e"},
                    {"MESSAGE", "[to Alex] §a你获得了 §e"}, {"HOLOGRAPHIC", "[hologram] shown at "}};
            for (String[] format : formats) {
                server.edit("config.yml", "PromptFormat: MESSAGE", "PromptFormat: " + format[0]).start();
                String kill = server.run("join Alex", "hit Alex ZOMBIE 20 25");
                assertTrue(kill.contains(format[1]) && kill.contains(deposit(kill) + " §a金币"), kill);
                // The prompt must appear exactly once per kill.
                assertEquals(1, count(kill, "你获得了"), kill);
                if (format[0].equals("HOLOGRAPHIC")) {
                    // A hologram is removed after a delay, so the round waits for its deletion
                    // before the server stops.
                    server.waitFor("[hologram] deleted at ", 6);
                }
                server.stop();
                // edit replaces literal text, so PromptFormat must go back to MESSAGE for the next
                // round's edit to find it.
                server.edit("config.yml", "PromptFormat: " + format[0], "PromptFormat: MESSAGE");
            }
        }
    }
}
