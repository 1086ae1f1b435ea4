/*
 * Writes [如果] branches into monster.yml, kills monsters whose health and position choose one
 * branch, and checks that only that branch's reward appears. assertOnly tells the three rewards
 * apart by what each prints: a sound for ~levelup, an economy line for $coin and command output
 * for #reward. Nodes with unknown words must be reported at enable and give nothing, while the
 * other nodes keep working.
 */
package pers.tuershen.consumeitem;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pers.tuershen.consumeitem.KillRewardsTest.monster;

import org.junit.jupiter.api.Test;

/**
 * [如果] nodes compiled to file/js/Main.js give only the matching branch's rewards.
 */
class ConditionalRewardsTest {

    static final String SOUND = "[sound to Steve]";
    static final String MONEY = "[economy] Steve";
    static final String COMMANDS = "击杀了";

    static void assertOnly(String kill, String reward) {
        for (String each : new String[]{SOUND, MONEY, COMMANDS}) {
            // A marker must be present exactly when it is the expected one; passing "none"
            // requires that no reward appears.
            assertTrue(kill.contains(each) == each.equals(reward), reward + " alone expected in:\n" + kill);
        }
    }

    @Test
    void onlyTheBranchWhoseConditionHoldsRewards() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // The CREEPER node is inserted ahead of SKELETON so the default nodes stay.
            server.edit("file/config/monster.yml", "SKELETON:",
                    monster("CREEPER", "[如果] %maxHealth% [大于] <30> [含有] %world_name% [等于] <nether> [执行] ~levelup") + "SKELETON:").start();
            server.run("join Steve op");
            // The default node: maxHealth > 30 and world 'world' -> $coin, else Y < 40 -> #reward, else ~levelup.
            assertOnly(server.run("hit Steve SKELETON 40 50"), MONEY);
            // The trailing 0 30 0 puts Y at 30, under 40, so the #reward branch runs.
            assertOnly(server.run("hit Steve SKELETON 20 50 0 30 0"), COMMANDS);
            // Neither condition holds for 20 at the default spot, so only ~levelup plays.
            assertOnly(server.run("hit Steve SKELETON 20 50"), SOUND);
            // The comparison after [含有] is read but does not count.
            assertOnly(server.run("hit Steve CREEPER 40 50"), SOUND);
            // 20 is not over 30, and the node has no other branch.
            assertOnly(server.run("hit Steve CREEPER 20 50"), "none");
        }
    }

    @Test
    void aNodeWithASyntaxErrorIsReportedAndDroppedAlone() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // The creeper node uses an unknown comparison and SPIDER an unknown instruction word.
            String enable = server.edit("file/config/monster.yml", "SKELETON:",
                    monster("creeper", "[如果] %maxHealth% [大于] <10> [执行] ~levelup [再如果] %Y% [约等于] <3> [执行] #reward")
                            + monster("SPIDER", "[如果] %maxHealth% [大于] <10> [未知] ~levelup") + "SKELETON:").start();
            assertTrue(enable.contains("§acreeper §c节点中，无法识别[§a约等于§c]表达式!"), enable);
            assertTrue(enable.contains("§aSPIDER §c节点中 ，无法识别[§b未知§c]指令"), enable);
            server.run("join Steve op");
            assertOnly(server.run("hit Steve CREEPER 20 50"), "none");
            assertOnly(server.run("hit Steve SPIDER 20 50"), "none");
            // The broken nodes are dropped alone; SKELETON still pays.
            assertOnly(server.run("hit Steve SKELETON 40 50"), MONEY);
        }
    }

    @Test
    void aKilledPlayersHealthAndAiAreItsOwn() throws Exception {
        try (StandInServer server = new StandInServer()) {
            // For a killed player, %health% and %ai% must be read from that player without an
            // exception.
            server.write("file/config/monster.yml", monster("PLAYER", "[如果] %health% [大于] <0> [并且] %ai% [等于] <true> [执行] ~levelup")).start();
            String kill = server.run("join Steve op", "hit Steve PLAYER 20 50");
            assertOnly(kill, SOUND);
            assertFalse(kill.contains("Exception"), kill);
        }
    }
}
