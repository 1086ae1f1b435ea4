// Stand-in for the CraftBukkit server: not a Minecraft server. It loads every plug-in jar in plugins/
// through its plugin.yml, reads console verbs on standard input (see README) and prints on standard
// output what players would see or hear. It registers an in-memory Vault economy and runs the tasks
// plug-ins schedule for the server thread.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Double> balances = new HashMap<>();
    private final World world = new World("world");
    /**
     * Tasks for the server thread, with the time they are due.
     */
    private final Map<Runnable, Long> tasks = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));
        CraftServer server = new CraftServer();
        Bukkit.setServer(server);
        server.servicesManager.register(Economy.class, server::deposit);
        server.loadPlugins(new File("plugins"));
        // Console lines are read on a thread of their own and run on this, the server thread,
        // which also runs the scheduled tasks that are due, checking every tick (50 ms).
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread console = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            try {
                for (String read; (read = in.readLine()) != null; ) {
                    lines.add(read);
                }
            } catch (IOException ignored) {
            }
            lines.add("stop");
        });
        console.setDaemon(true);
        console.start();
        // Typed lines are already on screen; piped ones are echoed so the output shows what ran.
        boolean echo = System.console() == null;
        String line;
        while ((line = lines.poll(50, TimeUnit.MILLISECONDS)) == null || !line.trim().equals("stop")) {
            for (Map.Entry<Runnable, Long> task : server.tasks.entrySet()) {
                if (task.getValue() <= System.currentTimeMillis() && server.tasks.remove(task.getKey()) != null) {
                    try {
                        task.getKey().run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (line == null) {
                continue;
            }
            if (echo) {
                System.out.println("> " + line);
            }
            try {
                server.run(line.trim());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Plug-ins are disabled here in load order; Bukkit disables them in reverse order.
        for (JavaPlugin plugin : server.plugins) {
            plugin.onDisable();
        }
        System.exit(0);
    }

    /**
     * Each jar is enabled as soon as it loads, in File.listFiles order, with no onLoad call and no
     * depend or softdepend ordering; Bukkit loads every plug-in first and orders them by their
     * dependencies.
     */
    private void loadPlugins(File folder) throws Exception {
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
            Map<String, Object> description;
            try (Reader reader = new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8)) {
                description = new Yaml().load(reader);
            }
            String name = description.get("name").toString();
            Map<?, ?> declared = (Map<?, ?>) description.get("commands");
            if (declared != null) {
                declared.forEach((label, options) -> {
                    PluginCommand command = new PluginCommand(label.toString());
                    // Only the bare label and its aliases are registered, so a later plug-in
                    // overwrites an earlier one's label; Bukkit keeps the first and also registers
                    // each command under the plug-in name as a prefix.
                    commands.put(label.toString().toLowerCase(), command);
                    Object aliases = options instanceof Map ? ((Map<?, ?>) options).get("aliases") : null;
                    for (Object alias : aliases instanceof List ? (List<?>) aliases : aliases == null ? Arrays.asList() : Arrays.asList(aliases)) {
                        commands.put(alias.toString().toLowerCase(), command);
                    }
                });
            }
            System.out.println("Enabling " + name + " v" + description.get("version"));
            try {
                JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
                plugin.init(this, name, new File(folder, name), loader);
                plugins.add(plugin);
                plugin.onEnable();
            } catch (Throwable e) {
                System.out.println("Error occurred while enabling " + name);
                e.printStackTrace();
            }
        }
    }

    /**
     * One console line: a verb of the stand-in, or else a console command.
     */
    private void run(String line) {
        String[] a = line.split(" +");
        Location spawn = new Location(world, 0, 64, 0);
        switch (a[0]) {
            case "":
                return;
            case "join":
                players.put(a[1], new CraftPlayer(a[1], a.length > 2 && a[2].equals("op"), spawn));
                System.out.println(a[1] + " joined the game");
                return;
            case "perm":
                player(a[1]).addPermission(a[2]);
                return;
            case "hold": {
                String[] id = a[2].split(":");
                ItemStack item = new ItemStack(Material.valueOf(id[0]), a.length > 3 ? Integer.parseInt(a[3]) : 1,
                        id.length > 1 ? Short.parseShort(id[1]) : 0);
                if (a.length > 4) {
                    ItemMeta meta = item.getItemMeta();
                    meta.setDisplayName(String.join(" ", Arrays.copyOfRange(a, 4, a.length)));
                    item.setItemMeta(meta);
                }
                player(a[1]).getInventory().setItemInHand(item);
                return;
            }
            case "say":
                player(a[1]).chat(String.join(" ", Arrays.copyOfRange(a, 2, a.length)));
                return;
            case "hit": {
                Player player = player(a[1]);
                EntityType type = EntityType.valueOf(a[2]);
                Location at = a.length > 7 ? new Location(world, Double.parseDouble(a[5]), Double.parseDouble(a[6]), Double.parseDouble(a[7])) : spawn;
                LivingEntity mob = type == EntityType.PLAYER ? new CraftPlayer("victim", false, at) : new LivingEntity(type, at, Double.parseDouble(a[3]));
                double damage = Double.parseDouble(a[4]);
                System.out.println("[hit] " + player.getName() + " hits " + type + " (" + mob.getHealth() + " health) for " + damage + " at " + at);
                // Damage is subtracted as given, so health may go below zero and no death event
                // fires; on a real server a kill fires EntityDeathEvent.
                if (!call(new EntityDamageByEntityEvent(player, mob, damage), "hit")) {
                    mob.setHealth(mob.getHealth() - damage);
                    if (mob.getHealth() <= 0) {
                        mob.setKiller(player);
                        System.out.println("[death] " + type + " killed by " + player.getName());
                    }
                }
                return;
            }
            case "click":
                call(new PlayerInteractEntityEvent(player(a[1]), new LivingEntity(EntityType.valueOf(a[2]), spawn, 20)), "click");
                return;
            case "use":
                call(new PlayerInteractEvent(player(a[1]), Action.RIGHT_CLICK_AIR), "use");
                return;
            case "pickup":
                pickup(player(a[1]));
                return;
            case "inv": {
                ItemStack[] contents = player(a[1]).getInventory().getContents();
                for (int i = 0; i < contents.length; i++) {
                    if (contents[i] != null) {
                        System.out.println("[inv " + a[1] + "] " + i + ": " + contents[i]);
                    }
                }
                return;
            }
            default:
                dispatchCommand(console, line);
        }
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name + " (use: join " + name + ")");
        }
        return player;
    }

    /**
     * Calls the event and says when a listener cancelled it; true when cancelled.
     */
    private boolean call(Event event, String verb) {
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            System.out.println("[" + verb + "] cancelled");
        }
        return event.isCancelled();
    }

    private void pickup(Player player) {
        if (world.getItems().isEmpty()) {
            System.out.println("[pickup] nothing lies on the ground");
            return;
        }
        Item item = world.getItems().get(0);
        boolean cancelled = call(new PlayerPickupItemEvent(player, item), "pickup");
        ItemStack stack = item.getItemStack();
        if (stack.getAmount() <= 0) {
            world.getItems().remove(item);
        } else if (!cancelled) {
            world.getItems().remove(item);
            player.getInventory().addItem(stack);
            System.out.println("[pickup] " + player.getName() + " took " + stack);
        }
    }

    private void deposit(Player player, double amount) {
        double balance = balances.merge(player.getName(), amount, Double::sum);
        System.out.println("[economy] " + player.getName() + " +" + amount + ", balance " + balance);
    }

    /**
     * Runs the task on the server thread after the delay in ticks.
     */
    public void runTaskLater(Runnable task, long delay) {
        // Due times follow the wall clock at 50 ms a tick, so a delay of 20 runs about 1000 ms
        // later at the next poll. The map is keyed by the task, so scheduling one Runnable twice
        // keeps only the later time, where Bukkit's scheduler would run it twice.
        tasks.put(task, System.currentTimeMillis() + delay * 50);
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // This line prints for every sender, the console included; CraftBukkit logs it only for
        // commands players type.
        System.out.println(sender.getName() + " issued server command: /" + commandLine);
        String[] a = commandLine.trim().split(" +");
        PluginCommand command = commands.get(a[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, a[0], Arrays.copyOfRange(a, 1, a.length));
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * A live view of the players map that allows removal; Bukkit's view is unmodifiable.
     */
    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}
