/*
 * Checks that config changes reach the next kill, both through /cm reload and through the
 * plug-in's own watch of monster.yml, and that /cm debug toggles the mob report shown on click.
 * Each test starts a StandInServer with default files and reads the console text of run and
 * waitFor.
 */
package pers.tuershen.consumeitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pers.tuershen.consumeitem.EnableTest.count;
import static pers.tuershen.consumeitem.KillRewardsTest.monster;

import org.junit.jupiter.api.Test;

/**
 * /cm reload, the reload when monster.yml changes, and /cm debug.
 */
class ReloadAndDebugTest {

    /**
     * The console line printed when the watch sees monster.yml change; one change must print it
     * once.
     */
    static final String CHANGED = "发现配置文件有更改迹象，插件将重新开始解析配置文件!";

    @Test
    void reloadRereadsTheFilesForTheNextKill() throws Exception {
        try (StandInServer server = new StandInServer()) {
            server.start();
            server.run("join Steve op");
            // Changes the default reward text, so the next kill shows whether commands.yml was
            // reread.
            server.edit("file/config/commands.yml", "&e%player% &a击杀了 &c%monster%", "reloaded %monster%");
            assertTrue(server.run("cm reload").contains("重载完毕!"));
            String kill = server.run("hit Steve ZOMBIE 20 25");
            // One message with the new text and none with the old show that the reward ran once,
            // after the reload.
            assertEquals(1, count(kill, "[to Steve] reloaded ZOMBIE"), kill);
            assertFalse(kill.contains("击杀了"), kill);
        }
    }

    @Test
    void aChangedMonsterFileIsReloadedOnceWithinSeconds() throws Exception {
        try (StandInServer server = new StandInServer()) {
            server.start();
            server.run("join Steve op", "cm reload");
            server.write("file/config/monster.yml", monster("ZOMBIE", "[执行] ~levelup"));
            // Allows up to 10 seconds for the change to be seen, then 3 more to catch any second
            // reload.
            server.waitFor(CHANGED, 10);
            Thread.sleep(3000);
            String kill = server.run("hit Steve ZOMBIE 20 25");
            // waitFor returns all output so far, so a count of 1 means no second reload followed
            // within those seconds.
            assertEquals(1, count(server.waitFor(CHANGED, 1), CHANGED));
            // The new file only plays a sound for ZOMBIE, so one sound and no deposit show that
            // the old rules are gone.
            assertEquals(1, count(kill, "[sound to Steve]"), kill);
            assertFalse(kill.contains("[economy]"), kill);
        }
    }

    @Test
    void debugShowsAClickedMobToAnOpUntilTurnedOff() throws Exception {
        try (StandInServer server = new StandInServer()) {
            server.start();
            String on = server.run("join Steve op", "join Alex", "cm debug", "click Steve ZOMBIE");
            // With debug on, an op's click on a mob shows its name, max health and world, and the
            // click is cancelled.
            assertTrue(on.contains("[to Steve] §a name: §e ZOMBIE\n[to Steve] §a maxHealth: §e 20.0\n[to Steve] §a world_name: §e world\n[click] cancelled"), on);
            // Alex is not op, so his click goes through.
            assertFalse(server.run("click Alex ZOMBIE").contains("[click] cancelled"));
            String off = server.run("cm debug", "click Steve ZOMBIE");
            assertTrue(off.contains("调试模式已关闭"), off);
            // Once debug is off, Steve's click neither gets a report nor is cancelled.
            assertFalse(off.contains("[to Steve]") || off.contains("[click] cancelled"), off);
        }
    }
}
