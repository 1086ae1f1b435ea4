/*
 * Starts and stops a test server to check that enable writes every default file, parses them
 * without errors and compiles monster nodes into file/js/Main.js. It then checks the help of /cm
 * and its permission, and that broken monster nodes are reported at enable and give no rewards.
 * count tallies literal occurrences in printed output for these checks and for other test classes.
 */
package pers.tuershen.consumeitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Enable / disable, the help and the permission of /cm.
 */
class EnableTest {

    static int count(String text, String part) {
        // Pattern.quote makes part literal, so brackets such as "[to Alex]" are not read as a
        // regex; limit -1 keeps trailing empty pieces, so a match at the very end still counts,
        // e.g. "a[x]b[x]" gives ["a", "b", ""], so 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void enableWritesAndParsesTheDefaultsAndStopDisables() throws Exception {
        try (StandInServer server = new StandInServer()) {
            String enable = server.start();
            for (String name : new String[]{"config.yml", "file/config/monster.yml", "file/config/commands.yml", "file/config/dropItem.yml",
                    "file/config/vault.yml", "file/config/sound.yml", "file/config/particle.yml", "file/mods/minecraft.yml", "file/js/Main.js"}) {
                assertTrue(Files.exists(server.file(name)), name);
            }
            assertTrue(enable.contains("指令集解析完毕") && enable.contains("经济系统解析完毕") && enable.contains("主配置文件解析结果"), enable);
            assertFalse(enable.contains("Exception") || enable.contains("错误！") || enable.contains("错误!") || enable.contains("加载Vault出错"), enable);
            // Each monster node becomes a function in Main.js named after the node.
            assertTrue(server.read("file/js/Main.js").contains("function SKELETON("));
            assertTrue(server.stop().contains("[ConsumeItem] §b插件已卸载!"));
        }
    }

    @Test
    void helpForAnyOtherArgumentsAndOnlyWithThePermission() throws Exception {
        try (StandInServer server = new StandInServer()) {
            server.start();
            // Any argument that is not a subcommand, or none at all, prints the same five help
            // lines.
            for (String command : new String[]{"cm help", "cm", "cm nonsense"}) {
                String help = server.run(command);
                assertEquals(5, count(help, "§7[§eConsumeItem§7] §b"), help);
                assertTrue(help.contains("/cm reload 重载配置文件"), help);
            }
            String refused = server.run("join Alex", "say Alex /cm help");
            assertTrue(refused.contains("[to Alex] §7[§bConsumeItem§7] §c你没有权限使用该指令!"), refused);
            // The refusal uses the §b prefix, so counting the §e prefix shows that no help line
            // reached Alex.
            assertEquals(0, count(refused, "§7[§eConsumeItem§7]"), refused);
            // Granting consumeItem.reload lets Alex see all five lines.
            assertEquals(5, count(server.run("perm Alex consumeItem.reload", "say Alex /cm help"), "[to Alex] §7[§eConsumeItem§7]"));
        }
    }

    @Test
    void monsterNodesWithAnUnknownTypeOrRewardAreReported() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // PIG's line lacks an execution type, CREEPER uses the unknown type [做], and ZOMBIE
            // joins an unknown @missing to ~levelup with +.
            String enable = server.write("file/config/monster.yml", KillRewardsTest.monster("PIG", "#reward")
                    + KillRewardsTest.monster("CREEPER", "[做] #reward") + KillRewardsTest.monster("ZOMBIE", "[执行] @missing+~levelup")).start();
            assertTrue(enable.contains("§c语法错误！位置 §aPIG §c节点中的第§e 1 §c行"), enable);
            assertTrue(enable.contains("§c语法错误！位置 §aCREEPER §c节点中的第§e 1 §c行,没有§b[做]§c执行类型!"), enable);
            assertTrue(enable.contains("§c出现错误！无法识别§a@missing§c指令！出现错误的位置：§bZOMBIE§c节点中!"), enable);
            String kill = server.run("join Steve op", "hit Steve ZOMBIE 20 25", "hit Steve CREEPER 20 25");
            // CREEPER's only reward is #reward, so the single sound is ZOMBIE's ~levelup, which
            // still runs after @missing is rejected.
            assertEquals(1, count(kill, "[sound to Steve]"), kill);
            assertFalse(kill.contains("[drop]") || kill.contains("击杀了"), kill);
        }
    }
}
