// Stand-in for the Minecraft server that hosts the plug-in: it loads the plug-in from its
// plugin.yml, enables it, reads a player's actions one a line (see the README), prints what the
// players and the console would see, and disables the plug-in at the end of the input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.map.MapCanvas;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.bergerkiller.bukkit.tc.controller.MinecartGroup;
import com.bergerkiller.bukkit.tc.controller.MinecartGroupStore;
import com.bergerkiller.bukkit.tc.controller.MinecartMember;

public class Host {
	private final Server server;
	private final World world;
	private final String name;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final JavaPlugin plugin;

	/** Loads the plug-in from its classes folder or jar and enables it. */
	public Host(File pluginPath, PrintStream console) throws Exception {
		server = new Server(console);
		world = server.getWorld();
		Bukkit.setServer(server);
		MinecartGroupStore.getGroups().clear();
		ClassLoader loader = new URLClassLoader(new URL[] {pluginPath.toURI().toURL()}, Host.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		name = (String) description.get("name");
		@SuppressWarnings("unchecked")
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		// Only each command's name and usage are read, and the aliases and permissions in
		// plugin.yml are ignored, though the real server registers and checks them.
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getKey(), (String) command.getValue().get("usage")));
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, name, commands);
		server.print("[INFO] [" + name + "] Enabling " + name + " v" + description.get("version"));
		// An exception from onEnable leaves this constructor and stops the host, whereas the real
		// server logs it and disables the plug-in.
		plugin.onEnable();
	}

	public Server getServer() {
		return server;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	/** Disables the plug-in, as a server stop does. */
	public void stop() {
		// On the real server this line also carries the version, as the enabling line does.
		server.print("[INFO] [" + name + "] Disabling " + name);
		// An exception from onDisable escapes stop, where the real server would log it and go on.
		plugin.onDisable();
	}

	/** Carries out one action line. */
	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		if (w[0].isEmpty() || w[0].startsWith("#")) {
			return;
		}
		server.print("> " + line.trim());
		try {
			switch (w[0]) {
			case "join":
				server.join(w[1]);
				break;
			case "train":
				train(w);
				break;
			case "push":
				group(w[1]).setForwardForce(Double.parseDouble(w[2]));
				break;
			case "enter":
				enter(player(w[1]), cart(w, 2));
				break;
			case "boat":
				Player sailor = player(w[1]);
				enter(sailor, new Vehicle(sailor.getLocation()));
				break;
			case "mob":
				Minecart ridden = cart(w, 1);
				enter(new Entity(ridden.getLocation()), ridden);
				break;
			case "leave":
				leave(player(w[1]));
				break;
			case "cmd":
				command(player(w[1]), Arrays.copyOfRange(w, 2, w.length));
				break;
			case "place":
				int id = Integer.parseInt(w[1]);
				if (Material.getMaterial(id) == null) {
					server.print("unknown block id " + id);
					break;
				}
				Block placed = block(w, 2);
				placed.setTypeId(id);
				// The block is set before the event and nothing can cancel it, so the placement
				// always stands, whereas on the real server a cancelled place event undoes it.
				server.getPluginManager().callEvent(new BlockPlaceEvent(placed));
				break;
			case "break":
				Block broken = block(w, 1);
				// The block is cleared whatever the listeners do, whereas a cancelled break event
				// keeps it standing on the real server.
				server.getPluginManager().callEvent(new BlockBreakEvent(broken));
				broken.setTypeId(0);
				break;
			case "flip":
				Block lever = block(w, 1);
				if (lever.getTypeId() != Material.LEVER.getId()) {
					server.print("no lever at " + lever.getLocation());
					break;
				}
				lever.setData((byte) (lever.getData() ^ 8));
				server.getPluginManager().callEvent(new BlockRedstoneEvent(lever));
				break;
			case "tick":
				for (int i = Integer.parseInt(w[1]); i > 0; i--) {
					tick();
				}
				break;
			case "wait":
				Thread.sleep(Long.parseLong(w[1]));
				break;
			case "block":
				Block block = block(w, 1);
				server.print("block at " + block.getLocation() + ": " + block.getType() + " (id " + block.getTypeId()
						+ ") data " + block.getData());
				break;
			case "trains":
				trains();
				break;
			case "map":
				map(player(w[1]), new File(w[2]));
				break;
			default:
				server.print("unknown action " + w[0]);
			}
		} catch (Exception e) {
			server.print("[SEVERE] " + Server.describe(e));
		}
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return player;
	}

	private MinecartGroup group(String index) {
		return MinecartGroupStore.getGroups().get(Integer.parseInt(index));
	}

	/** The cart named by a train number and a cart number. */
	private Minecart cart(String[] w, int from) {
		return group(w[from]).get(Integer.parseInt(w[from + 1])).getMinecart();
	}

	private Block block(String[] w, int from) {
		return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	/** train x y z kind...: the head at x y z, the others behind it toward -x. */
	private void train(String[] w) {
		List<MinecartMember> members = new ArrayList<>();
		for (int i = 4; i < w.length; i++) {
			if (!Arrays.asList("plain", "storage", "powered").contains(w[i])) {
				throw new IllegalArgumentException("no cart kind " + w[i]);
			}
			Location place = new Location(world, Double.parseDouble(w[1]) - (i - 4), Double.parseDouble(w[2]),
					Double.parseDouble(w[3]));
			members.add(new MinecartMember(new Minecart(place), w[i]));
		}
		new MinecartGroup(members);
		server.print("train " + (MinecartGroupStore.getGroups().size() - 1) + " put down");
	}

	private void enter(Entity entity, Vehicle vehicle) {
		if (vehicle.getPassenger() != null) {
			server.print("the cart is taken");
			return;
		}
		leave(entity);
		// The passenger is set whatever the listeners do, whereas on the real server a cancelled
		// VehicleEnterEvent refuses the entry.
		server.getPluginManager().callEvent(new VehicleEnterEvent(vehicle, entity));
		entity.setVehicle(vehicle);
		vehicle.setPassenger(entity);
	}

	private void leave(Entity entity) {
		Vehicle vehicle = (Vehicle) entity.getVehicle();
		if (vehicle != null) {
			entity.teleport(vehicle.getLocation());
			vehicle.setPassenger(null);
			entity.setVehicle(null);
		}
	}

	private void command(Player player, String[] words) {
		String label = words[0].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			player.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			if (!command.getExecutor().onCommand(player, command, label, Arrays.copyOfRange(words, 1, words.length))) {
				player.sendMessage(command.getUsage().replace("<command>", label));
			}
		} catch (Throwable e) {
			player.sendMessage("An internal error occurred while attempting to perform this command");
			server.print("[SEVERE] Unhandled exception executing command '" + label + "' in plugin " + name + ": "
					+ Server.describe(e));
		}
	}

	/**
	 * Runs the tasks the plug-in handed the server, moves every cart by its force along its train,
	 * then renders the maps sent to players.
	 */
	private void tick() {
		server.getScheduler().runDueTasks();
		for (MinecartGroup group : MinecartGroupStore.getGroups()) {
			synchronized (group) {
				for (MinecartMember member : group) {
					if (member.getForce() == 0) {
						continue;
					}
					Minecart cart = member.getMinecart();
					Location from = cart.getLocation();
					Location to = new Location(world, from.getX() + group.getDirection() * member.getForce(), from.getY(),
							from.getZ());
					cart.teleport(to);
					server.getPluginManager().callEvent(new VehicleMoveEvent(cart, from, to));
				}
			}
		}
		for (Player player : server.getOnlinePlayers()) {
			if (player.getMap() != null) {
				player.getMap().render(player);
			}
		}
	}

	private void trains() {
		List<MinecartGroup> groups = MinecartGroupStore.getGroups();
		for (int g = 0; g < groups.size(); g++) {
			MinecartGroup group = groups.get(g);
			synchronized (group) {
				server.print("train " + g + " heading " + (group.getDirection() > 0 ? "+x" : "-x"));
				for (int i = 0; i < group.size(); i++) {
					MinecartMember member = group.get(i);
					Entity rider = member.getMinecart().getPassenger();
					server.print(String.format(Locale.ROOT, "  cart %d %s at %s force %.3f%s", i, member.getKind(),
							member.getLocation(), member.getForce(), rider == null ? ""
								: " ridden by " + (rider instanceof Player ? ((Player) rider).getName() : "a villager")));
				}
			}
		}
	}

	private void map(Player player, File file) throws Exception {
		if (player.getMap() == null) {
			server.print(player.getName() + " was sent no map");
			return;
		}
		MapCanvas canvas = player.getMap().getCanvas();
		ImageIO.write(canvas.toImage(), "png", file);
		server.print("map of " + player.getName() + " written to " + file + ", drawn by "
				+ player.getMap().getRenderers().size() + " renderer(s)");
		for (Map.Entry<String, String> text : canvas.getTexts().entrySet()) {
			server.print("  text at " + text.getKey() + ": " + text.getValue());
		}
	}

	public static void main(String[] args) throws Exception {
		Host host = new Host(new File(args.length > 0 ? args[0] : "target/classes"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			host.run(line);
		}
		host.stop();
		System.exit(0);
	}
}
