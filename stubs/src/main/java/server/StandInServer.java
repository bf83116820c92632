// Stand-in for the game server that loads a plug-in: it does the host's part and no more. It loads
// the plug-in that plugin.yml on the classpath names, enables it, takes typed lines for one player
// and the console, and disables it at the end of the input.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
    public final JavaPlugin plugin;
    public final StandInPlayer player = new StandInPlayer();
    private final PrintStream out;
    private final CommandSender console;

    // Loads the plug-in into root/plugins/NAME/ and enables it.
    public StandInServer(File root, PrintStream out) throws Exception {
        this.out = out;
        console = out::println;
        PluginDescriptionFile description;
        try (InputStream yml = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(yml);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
        Logger logger = new Logger(description.getName(), null) {};
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        plugin.init(description, new File(root, "plugins/" + description.getName()), logger);
        plugin.onEnable();
    }

    // "/CMD ARGS..." from the player, "console CMD ARGS..." from the console, or one of the
    // player's settings: goto X Y Z, op, deop, perm NODE, where.
    public void type(String line) {
        String[] words = line.trim().split("\\s+");
        Location at = player.location;
        switch (words[0]) {
            case "console" -> dispatch(console, Arrays.copyOfRange(words, 1, words.length));
            case "goto" -> player.location = new Location(Double.parseDouble(words[1]),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), at.getYaw(), at.getPitch());
            case "op" -> player.op = true;
            case "deop" -> player.op = false;
            case "perm" -> player.nodes.add(words[1]);
            case "where" -> out.println("x " + at.getX() + " y " + at.getY() + " z " + at.getZ()
                    + " yaw " + at.getYaw() + " pitch " + at.getPitch());
            default -> {
                if (words[0].startsWith("/")) {
                    words[0] = words[0].substring(1);
                    dispatch(player, words);
                } else {
                    out.println("Unknown line: " + line);
                }
            }
        }
    }

    // As a Bukkit server does: when the executor returns false, the sender gets the usage line.
    private void dispatch(CommandSender sender, String[] words) {
        String label = words[0];
        PluginCommand command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
        } else if (!command.getExecutor().onCommand(sender, command, label,
                Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.getUsage().replace("<command>", label));
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    public class StandInPlayer implements Player {
        private Location location = new Location(0.5, 64, 0.5, 90, 0);
        private boolean op;
        private final Set<String> nodes = new HashSet<>();

        @Override
        public void sendMessage(String message) {
            out.println(message);
        }

        @Override
        public boolean hasPermission(Permission permission) {
            return op || nodes.contains(permission.getName());
        }

        @Override
        public Location getLocation() {
            return location.clone();
        }

        @Override
        public boolean teleport(Location location) {
            this.location = location.clone();
            return true;
        }
    }

    // Started from the command line, the working folder holds plugins/.
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                server.type(line);
            }
        }
        server.stop();
    }
}
