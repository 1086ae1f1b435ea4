package pers.tuershen.consumeitem;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The stand-in server of stubs/ started as README says, with target/ConsumeItem.jar in its plugins
 * folder, driven through its console verbs.
 */
class StandInServer implements AutoCloseable {
    private static int count;
    final Path dir;
    private final StringBuffer out = new StringBuffer();
    private Process process;
    private Writer in;
    private Thread reader;
    private int read;

    StandInServer() throws IOException {
        dir = Paths.get("target", "servers", "server" + (++count) + "-" + System.nanoTime()).toAbsolutePath();
        Files.createDirectories(dir.resolve("plugins"));
        Files.copy(Paths.get("target", "ConsumeItem.jar"), dir.resolve("plugins/ConsumeItem.jar"));
    }

    /**
     * A file of the plug-in's data folder, e.g. "file/config/monster.yml".
     */
    Path file(String name) {
        return dir.resolve("plugins/ConsumeItem").resolve(name);
    }

    /**
     * Writes a data file; before start it takes the place of the default.
     */
    StandInServer write(String name, String text) throws IOException {
        // Written beside and moved in at once, so the plug-in's file watch never reads half a file.
        Path part = Files.createDirectories(file(name).getParent()).resolve(name.replace('/', '_') + ".part");
        Files.write(part, text.getBytes(StandardCharsets.UTF_8));
        Files.move(part, file(name), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        return this;
    }

    /**
     * Rewrites a data file (or, before it exists, its default) with one text replaced.
     */
    StandInServer edit(String name, String from, String to) throws IOException {
        String text = new String(Files.readAllBytes(Files.exists(file(name)) ? file(name) : Paths.get("src/main/resources", name)), StandardCharsets.UTF_8);
        assertTrue(text.contains(from), name + " has no " + from);
        return write(name, text.replace(from, to));
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8);
    }

    /**
     * Starts the server (again, after stop), its JVM given the options, and returns what it printed
     * while enabling the plug-in.
     */
    String start(String... options) throws IOException {
        read = out.length();
        String stubs = Paths.get("stubs", "target").toAbsolutePath().toString();
        List<String> command = new ArrayList<>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-Dfile.encoding=UTF-8"));
        command.addAll(Arrays.asList(options));
        command.addAll(Arrays.asList("-cp", stubs + "/consumeitem-stubs-1.0.jar" + File.pathSeparator + stubs + "/lib/*",
                "org.bukkit.craftbukkit.v1_12_R1.CraftServer"));
        process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        reader = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = lines.readLine()) != null; ) {
                    out.append(line).append('\n');
                }
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        return run();
    }

    /**
     * Types the lines at the console and returns what they printed, once all of them have run.
     */
    String run(String... lines) throws IOException {
        String mark = "sync-" + System.nanoTime();
        for (String line : lines) {
            in.write(line + "\n");
        }
        in.write(mark + "\n");
        in.flush();
        waitFor("> " + mark, 60);
        String printed = out.substring(read, out.indexOf("> " + mark));
        read = out.length();
        return printed;
    }

    /**
     * Waits until the output holds the text; returns all output so far.
     */
    String waitFor(String text, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (out.indexOf(text) < 0) {
            boolean ended = !reader.isAlive();
            if (System.currentTimeMillis() > end || ended && out.indexOf(text) < 0) {
                fail("no \"" + text + "\" in:\n" + out);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return out.toString();
    }

    /**
     * Types stop and returns what was printed from the last run on.
     */
    String stop() throws Exception {
        in.write("stop\n");
        in.flush();
        process.waitFor(30, TimeUnit.SECONDS);
        Thread.sleep(200);
        return out.substring(read);
    }

    @Override
    public void close() {
        if (process != null) {
            process.destroyForcibly();
        }
    }
}
