/*
 * Handles "/loco create <type> [volts]". It builds a Locomotiva from the TrainCarts group of the
 * vehicle the player rides, adds it to the plugin's locomotive list, and reports its figures. An
 * electric locomotive reports power, consumption and voltage; any other reports power and fuel
 * capacity.
 */
package com.gmail.pedrolucasnascimentoc;

import com.bergerkiller.bukkit.tc.controller.MinecartGroup;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CriaLocomotiva implements CommandExecutor {
	private MinecartEngine plugin;

	CriaLocomotiva(MinecartEngine plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (cmd.getName().equalsIgnoreCase("loco")) {
			// Without a type the command returns false, so Bukkit shows the usage text.
			if (args.length > 1 && args[0].equalsIgnoreCase("create")) {
				Player jogador = Bukkit.getPlayer(sender.getName());
				MinecartGroup trem = MinecartGroup.get(jogador.getVehicle());
				boolean eletrica = false;
				int v = 0;
				// An electric type needs a third argument read with Integer.parseInt; without one,
				// or with a non-number, the command returns false.
				if (args[1].equalsIgnoreCase("electric")) {
					eletrica = true;
					try {
						v = Integer.parseInt(args[2]);
					} catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
						return false;
					}
				} else if (args[1].equalsIgnoreCase("lava") || args[1].equalsIgnoreCase("coal")
						|| args[1].equalsIgnoreCase("steam") || args[1].equalsIgnoreCase("diesel")) {
					// A type other than electric and these four still reaches the constructor with
					// the defaults false and 0, so it builds the same non-electric locomotive.
					eletrica = false;
					v = 0;
				}

				Locomotiva engine = new Locomotiva(trem, eletrica, v, plugin);
				plugin.getLocomotivas().add(engine);

				if (eletrica) {
					sender.sendMessage("Created electric locomotive with " + engine.getPotencia() + "HP of power\n"
							+ "and " + engine.getConsumo() + "HP of electric power consumption.\n"
							+ "Designed to run in " + engine.getVoltagem() + "V lines, rain or shine!" + "\nBe happy!");

				} else {
					// Every non-electric type is reported as a lava locomotive, with fuel capacity
					// in place of voltage.
					sender.sendMessage("Created lava locomotive with " + engine.getPotencia() + "HP of power\n"
							+ "and " + engine.getCapacidadeCombustivel() + " of fuel capacity.\nBe happy!");
				}

				return true;
			}
		}
		return false;
	}
}
