/*
 * Drives a test server with console and player commands, reads back the YAML it writes, then
 * restarts it with a monster.yml that drops the saved node and compares the printed item with the
 * original. A "$name" tag line draws a vault.yml node and an "@name" line a dropItem.yml node, as
 * the saved gem and loot show. The helpers find, nbt and node and COIN_KILL are reused by the
 * other test classes.
 */
package pers.tuershen.consumeitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/**
 * /cm addItem and /cm addVault: the held item is saved as a node whose base64 rebuilds it.
 */
class AdminCommandsTest {

    /**
     * monster.yml content where a ZOMBIE kill runs the vault node coin; the addVault test swaps
     * "coin" for its own node name.
     */
    static final String COIN_KILL = "ZOMBIE:\n  tag:\n    - '[执行] $coin'\n";

    /**
     * The first match of the pattern's group.
     */
    static String find(String regex, String text) {
        // Fails with the regex and the whole text when nothing matches, so the regex must hold a
        // capture group; e.g. "\\+([0-9.]+)," on "[economy] Alex +12.5, ..." gives "12.5".
        Matcher matcher = Pattern.compile(regex).matcher(text);
        assertTrue(matcher.find(), regex + " not in:\n" + text);
        return matcher.group(1);
    }

    /**
     * The tags of a printed item, in any order.
     */
    static Set<String> nbt(String line) {
        // The greedy .* runs to the last "}", so braces inside tag values stay in the captured
        // text.
        String tags = find("nbt=\\{(.*)}", line);
        // Sorting into a TreeSet makes tag order irrelevant and drops duplicates; "nbt={}" gives
        // an empty set rather than a set holding "". For example, "nbt={b=1, a=2}" becomes [a=2,
        // b=1].
        return new TreeSet<>(tags.isEmpty() ? Collections.emptyList() : Arrays.asList(tags.split(", ")));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> node(StandInServer server, String file, String node) throws Exception {
        // Parses the whole file each call; a missing node gives null.
        return (Map<String, Object>) new Yaml().<Map<String, Object>>load(server.read("file/config/" + file)).get(node);
    }

    @Test
    void addItemSavesTheHeldItemAndItsBase64RebuildsIt() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // DROP_ITEM_STACK makes the $coin kill leave a coin item to pick up instead of paying
            // at once.
            server.edit("config.yml", "DropMode: ACCOUNT", "DropMode: DROP_ITEM_STACK").write("file/config/monster.yml", COIN_KILL).start();
            // Sent from the console, the command is refused because it needs a player holding an
            // item.
            assertTrue(server.run("cm addItem loot").contains("该指令只有玩家才能输入"));
            // A coin in hand: a named item with lore and tags of its own.
            String held = find("(\\[pickup] Steve took .*)", server.run("join Steve op", "hit Steve ZOMBIE 20 25", "pickup Steve"));
            // The coin's value is read from its name so the saved node and the rebuilt drop can be
            // checked against it.
            String value = find("name=§e金币 §f([0-9.]+)", held);
            assertTrue(server.run("say Steve /cm addItem loot").contains("掉落物保存成功"));
            Map<String, Object> loot = node(server, "dropItem.yml", "loot");
            assertEquals("GOLD_NUGGET", loot.get("id"));
            assertEquals("§e金币 §f" + value, loot.get("displayName"));
            assertEquals(Collections.singletonList("§7价值 " + value), loot.get("lore"));
            // The tag text is stored under the key base64.
            assertTrue(loot.keySet().containsAll(Arrays.asList("probability", "max", "min", "commands", "base64")), loot.toString());

            // The server is restarted so the new monster.yml, which draws @loot on a SKELETON
            // kill, is read.
            server.stop();
            server.write("file/config/monster.yml", "SKELETON:\n  tag:\n    - '[执行] @loot'\n").start();
            String rebuilt = find("(\\[drop] .*)", server.run("join Steve op", "hit Steve SKELETON 20 25"));
            assertTrue(rebuilt.startsWith("[drop] GOLD_NUGGET x1 name=§e金币 §f" + value + " lore=[§7价值 " + value + "]"), rebuilt);
            // Equal tag sets show that the base64 rebuilt every tag of the held coin.
            assertEquals(nbt(held), nbt(rebuilt));
            // The value tag is written as a double, hence the trailing d.
            assertTrue(nbt(held).contains("ConsumeItem_Vault_Number=" + value + "d"), held);
        }
    }

    /**
     * A book's tag as the plug-in saves it, {pages: ["第一页"], Empty: []}, written by its own NBT classes.
     */
    static final String BOOK = "rO0ABXNyAEJwZXJzLnR1ZXJzaGVuLmNvbnN1bWVpdGVtLnNlcmlhbGl6YWJsZS5uZXQuaXRlbS5uYnQuTkJUVGFnQ29tcG91bmQ1/uSW3TbbdgIAAUwAA21hcHQAD0xqYXZhL3V0aWwvTWFwO3hyAD5wZXJzLnR1ZXJzaGVuLmNvbnN1bWVpdGVtLnNlcmlhbGl6YWJsZS5uZXQuaXRlbS5uYnQuTkJUVGFnQmFzZbihYhgDKvK+AgAAeHBzcgARamF2YS51dGlsLkhhc2hNYXAFB9rBwxZg0QMAAkYACmxvYWRGYWN0b3JJAAl0aHJlc2hvbGR4cD9AAAAAAAADdwgAAAAEAAAAAnQABUVtcHR5c3IAPnBlcnMudHVlcnNoZW4uY29uc3VtZWl0ZW0uc2VyaWFsaXphYmxlLm5ldC5pdGVtLm5idC5OQlRUYWdMaXN0fom/Y0nwx+ICAAFMAARkYXRhdAAQTGphdmEvdXRpbC9MaXN0O3hxAH4AAnNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAAdwQAAAAAeHQABXBhZ2Vzc3EAfgAHc3EAfgAKAAAAAXcEAAAAAXNyAEBwZXJzLnR1ZXJzaGVuLmNvbnN1bWVpdGVtLnNlcmlhbGl6YWJsZS5uZXQuaXRlbS5uYnQuTkJUVGFnU3RyaW5nAAAAAAAAAAgCAAFMAARkYXRhdAASTGphdmEvbGFuZy9TdHJpbmc7eHEAfgACdAAJ56ys5LiA6aG1eHg=";

    @Test
    void listTagsOfPlainValuesOrNoneSurviveTheRoundTrip() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // Replacing "diamond:" inserts the book node ahead of it and keeps the rest of the
            // default dropItem.yml; the id is STONE, so every tag on the drop comes from the
            // base64.
            server.write("file/config/monster.yml", "ZOMBIE:\n  tag:\n    - '[执行] @book'\nSKELETON:\n  tag:\n    - '[执行] @again'\n")
                    .edit("file/config/dropItem.yml", "diamond:", "book:\n  id: STONE\n  displayName: Book\n  probability: 100.0\n  max: 1\n"
                            + "  min: 1\n  commands: ['null']\n  lore: []\n  base64: " + BOOK + "\ndiamond:").start();
            String book = find("(\\[drop] .*)", server.run("join Steve op", "hit Steve ZOMBIE 20 25"));
            // Both an empty list and a list of strings come back.
            assertEquals(new TreeSet<>(Arrays.asList("Empty=[]", "pages=[\"第一页\"]")), nbt(book));
            // Picked up and saved again, it drops with the same tags.
            server.run("pickup Steve", "say Steve /cm addItem again", "cm reload");
            assertEquals(nbt(book), nbt(find("(\\[drop] .*)", server.run("hit Steve SKELETON 20 25"))));
        }
    }

    @Test
    void addVaultSavesTheHeldItemAsACoinTemplate() throws Exception {
        try (StandInServer server = new StandInServer()) {
            server.edit("config.yml", "DropMode: ACCOUNT", "DropMode: DROP_ITEM_STACK").start();
            // The held item is EMERALD with durability 3, amount 1 and the name &aGem.
            assertTrue(server.run("join Steve op", "hold Steve EMERALD:3 1 &aGem", "say Steve /cm addVault gem").contains("金币模板保存成功"));
            Map<String, Object> gem = node(server, "vault.yml", "gem");
            assertEquals("EMERALD:3", gem.get("id"));
            // A new coin template gets the default number range [10-15].
            assertEquals("[10-15]", gem.get("number"));
            // The name is saved with & codes untranslated.
            assertEquals("&aGem", gem.get("displayName"));
            assertEquals(Collections.emptyList(), gem.get("lore"));

            server.stop();
            server.write("file/config/monster.yml", COIN_KILL.replace("coin", "gem")).start();
            String coin = find("(\\[drop] .*)", server.run("join Steve op", "hit Steve ZOMBIE 20 25"));
            // On the drop the & codes become §, and unlike the gold coin no value is added to the
            // name or lore.
            assertTrue(coin.startsWith("[drop] EMERALD:3 x1 name=§aGem lore=[]"), coin);
            double value = Double.parseDouble(find("ConsumeItem_Vault_Number=([0-9.]+)d", coin));
            // The accepted bounds are the saved [10-15] range times 1.5: 15 and 22.5.
            assertTrue(value >= 15 && value <= 22.5, coin);
        }
    }
}
