/*
 * Checks what a kill of a mob listed in monster.yml does by reading the console text of a
 * StandInServer. Each test writes or edits the plug-in's config files before start. It then types
 * console verbs such as join, hit, perm and hold, and matches the text that run returns. In a hit,
 * the first two numbers act as the mob's health and the damage, as the kill and no-kill cases
 * below show, and three more give where the mob stands. Config errors are checked in the text that
 * start returns, and kills must print no Exception.
 */
package pers.tuershen.consumeitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pers.tuershen.consumeitem.AdminCommandsTest.find;
import static pers.tuershen.consumeitem.EnableTest.count;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Kills of mobs with an [执行] node: commands, item drops, money, sound and particles, and which hits
 * count as kills.
 */
class KillRewardsTest {

    /**
     * Builds one mob's entry: the type as key and a tag list holding the line in single quotes, so
     * the line must hold no single quote; monster("ZOMBIE", "[执行] #reward") gives ZOMBIE:, tag:
     * and - '[执行] #reward' on three lines, and results can be joined to list several mobs.
     */
    static String monster(String type, String line) {
        return type + ":\n  tag:\n    - '" + line + "'\n";
    }

    @Test
    void commandsRunByTheirTypeAndUnknownTypesAreReported() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // The second line of bad has an unknown type, so enable must report one error for bad,
            // naming row 2 and [teleport], while reward still loads.
            String enable = server.write("file/config/monster.yml", monster("ZOMBIE", "[执行] #reward"))
                    .write("file/config/commands.yml", "reward:\n  - '[msg-all-player] &e%player% 击杀了 %monster%'\n"
                            + "  - '[op] give %player% diamond 1'\n  - '[op-player] say %player%'\n  - '[op-all-player] say all %player%'\n"
                            + "bad:\n  - '[msg-player] ok'\n  - '[teleport] somewhere'\n").start();
            assertTrue(enable.contains("§d节点:[§ebad§d]共出现§c1§d个错误"), enable);
            assertTrue(enable.contains("§ebad§c节点-第§e2§c行") && enable.contains("确定是[teleport]吗?"), enable);
            // Steve is op and Alex is not; the hit deals 25 to a mob of health 20, so it kills.
            String kill = server.run("join Steve op", "join Alex", "hit Steve ZOMBIE 20 25");
            // msg-all-player reaches each online player, with & codes turned into § and %player%
            // and %monster% filled in.
            assertTrue(kill.contains("[to Steve] §eSteve 击杀了 ZOMBIE") && kill.contains("[to Alex] §eSteve 击杀了 ZOMBIE"), kill);
            assertTrue(kill.contains("CONSOLE issued server command: /give Steve diamond 1"), kill);
            assertTrue(kill.contains("CONSOLE issued server command: /say Steve\n"), kill);
            // op-all-player runs once per online player, so two players give two identical
            // commands; the newline keeps a longer line from matching.
            assertEquals(2, count(kill, "CONSOLE issued server command: /say all Steve\n"), kill);
            assertFalse(kill.contains("Exception"), kill);
        }
    }

    @Test
    void itemsDropWithinMinToMaxWhenTheChanceIsMet() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // Replacing the diamond: header puts broken and never ahead of the default diamond
            // node, whose own settings stay as they are.
            server.write("file/config/monster.yml", monster("ZOMBIE", "[执行] @diamond") + monster("SKELETON", "[执行] @never"))
                    // broken lacks id, displayName, min and base64; the nodes after it are still read.
                    .edit("file/config/dropItem.yml", "diamond:", "broken:\n  probability: 100.0\n"
                            + "never:\n  id: STONE\n  displayName: x\n  probability: 0.0\n  max: 1\n"
                            + "  min: 1\n  commands: ['null']\n  lore: []\n  base64: rO0ABXA=\ndiamond:").start();
            server.run("join Steve op");
            Set<Integer> amounts = new HashSet<>();
            for (int i = 0; i < 30; i++) {
                // The last three numbers are where the mob dies, so the drop must land at (5.0,
                // 70.0, 5.0).
                String kill = server.run("hit Steve ZOMBIE 20 25 5 70 5");
                // One digit is captured, enough for the 1 to 3 range.
                int amount = Integer.parseInt(find("\\[drop] DIAMOND x(\\d) name=§b战利品钻石 lore=\\[§7怪物掉落] nbt=\\{} at \\(5.0, 70.0, 5.0\\)", kill));
                assertTrue(kill.contains("[to Steve] §a掉落了 §e" + amount + " §a个钻石"), kill);
                amounts.add(amount);
            }
            // Thirty kills are relied on to show both ends of the range, 1 and 3, with no amount
            // outside it.
            assertTrue(amounts.contains(1) && amounts.contains(3) && amounts.stream().allMatch(a -> a >= 1 && a <= 3), amounts.toString());
            // never has probability 0.0, so a skeleton kill drops nothing.
            assertFalse(server.run("hit Steve SKELETON 20 25").contains("[drop]"));
        }
    }

    @Test
    void moneyIsDepositedTimesThePermissionMultiplierAndBadRangesAreReported() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // bad pays nothing at a kill; a server whose locale writes decimal commas pays as any other.
            String enable = server.write("file/config/monster.yml", monster("ZOMBIE", "[执行] $bad+$coin"))
                    .edit("file/config/vault.yml", "coin:", "bad:\n  id: STONE\n  number: '[0-5]'\n  displayName: x\n  base64: rO0ABXA=\ncoin:")
                    .start("-Duser.language=de", "-Duser.country=DE");
            // The number '[0-5]' of bad is rejected at enable and named in the error, while coin
            // still loads.
            assertTrue(enable.contains("§d节点:[§ebad§d]") && enable.contains("请检查vault配置文件中的bad节点number项是否错误!"), enable);
            String kill = server.run("join Alex", "hit Alex ZOMBIE 20 25");
            assertFalse(kill.contains("Exception"), kill);
            // deposit asserts exactly one deposit, so bad must pay nothing.
            double plain = deposit(kill);
            assertTrue(plain >= 10 && plain <= 15, String.valueOf(plain));
            double vip = deposit(server.run("perm Alex consumeItem_vip", "hit Alex ZOMBIE 20 25"));
            // The vip bounds are the plain ones times 1.5: 10 becomes 15 and 15 becomes 22.5.
            assertTrue(vip >= 15 && vip <= 22.5, String.valueOf(vip));
        }
    }

    /**
     * The amount of the one deposit printed, checked against the message that tells of it.
     */
    static double deposit(String kill) {
        // Only digits and dots are taken before the comma that ends the amount, so under a locale
        // with decimal commas 12,5 would yield 12, and the message check below would then fail.
        Matcher matcher = Pattern.compile("\\[economy] Alex \\+([0-9.]+),").matcher(kill);
        assertTrue(matcher.find(), kill);
        String amount = matcher.group(1);
        // A second match means more than one deposit, which fails the test.
        assertFalse(matcher.find(), kill);
        assertTrue(kill.contains("[to Alex] §a你获得了 §e" + amount + " §a金币"), kill);
        return Double.parseDouble(amount);
    }

    @Test
    void soundIsPlayedToTheKillerAndParticlesRiseAboveTheMob() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // ~ plays a sound and * shows particles, and + runs both from one line.
            server.write("file/config/monster.yml", monster("ZOMBIE", "[执行] ~levelup+*happy")).start();
            String kill = server.run("join Steve op", "hit Steve ZOMBIE 20 25 3 65 7");
            // The sound goes to the killer, at the mob's spot (3, 65, 7) given in the hit.
            assertTrue(kill.contains("[sound to Steve] ENTITY_PLAYER_LEVELUP at (3.0, 65.0, 7.0) volume 1.0 pitch 1.0"), kill);
            // Particles appear 2.2 above the mob, since 65 + 2.2 = 67.2, with x and z unchanged.
            assertTrue(kill.contains("[particle] VILLAGER_HAPPY x10 at (3.0, 67.2, 7.0)"), kill);
        }
    }

    @Test
    void onlyKillingHitsOrTheInfinitySwordCountAndTypesMatchIgnoringCase() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // The key is lowercase zombie, yet ZOMBIE kills must match it.
            server.write("file/config/monster.yml", monster("zombie", "[执行] #reward")).start();
            server.run("join Steve op");
            // A hit of 19.5 against a health of 20 leaves the mob alive, so no kill is reported.
            assertFalse(server.run("hit Steve ZOMBIE 20 19.5").contains("击杀了"));
            // Damage equal to health kills, and the text is the default commands.yml reward with &
            // codes shown as §.
            assertTrue(server.run("hit Steve ZOMBIE 20 20").contains("[to Steve] §eSteve §a击杀了 §cZOMBIE"));
            // Holding AVARITIA_INFINITY_SWORD makes even 1 damage count as a kill.
            assertTrue(server.run("hold Steve AVARITIA_INFINITY_SWORD", "hit Steve ZOMBIE 20 1").contains("击杀了"));
            // PIG has no entry, so its kill runs nothing and throws nothing.
            String pig = server.run("hit Steve PIG 10 25");
            assertFalse(pig.contains("击杀了") || pig.contains("Exception"), pig);
        }
    }
}
