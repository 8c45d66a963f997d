/*
 * Guides a player through building a substation in three steps. The command stores name, volts and
 * power and arms the transformer step. constroiSubestacao, constroiConexao and constroiDisjuntor
 * then each act only while their own flag is set, and each arms the next one. The last step
 * creates the Subestacao from the three stored locations. All progress lives in fields of this one
 * instance, so a second player's command overwrites the first's name, values and player.
 */
package com.gmail.pedrolucasnascimentoc;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.material.Lever;

public class CriaSubestacao implements CommandExecutor, Listener {
	boolean podeConstruirTransformador = false;
	boolean podeConstruirConexao = false;
	boolean podeConstruirDisjuntor = false;
	World mundo;
	Player jogador;
	MinecartEngine plugin;
	Location conexao;
	Location transformador;
	Location alavanca;
	String nome;
	double potencia, voltagem;
	Subestacao substation;
	File subsList;

	CriaSubestacao(MinecartEngine plugin) {
		this.plugin = plugin;
	}

	public void constroiSubestacao(Block bloco_colocado) {
		if (podeConstruirTransformador) {
			double X = bloco_colocado.getLocation().getX();
			double Y = bloco_colocado.getLocation().getY();
			double Z = bloco_colocado.getLocation().getZ();

			// On the placed block's level and the level above, the eight blocks around it become
			// id 113. Example: a block placed at (10,64,20) fills x 9 to 11 and z 19 to 21 at y 64
			// and 65, except the centre column; then (10,65,20) is filled, and (9,66,20) and
			// (11,66,20) become id 76.
			for (double i2 = Y; i2 <= Y + 1; i2++) {
				for (double i = X - 1; i <= X + 1; i++) {
					new Location(mundo, i, i2, Z + 1).getBlock().setTypeId(113);
				}
				for (double i = X - 1; i <= X + 1; i++) {
					new Location(mundo, i, i2, Z - 1).getBlock().setTypeId(113);
				}
				new Location(mundo, X + 1, i2, Z).getBlock().setTypeId(113);
				new Location(mundo, X - 1, i2, Z).getBlock().setTypeId(113);
			}
			new Location(mundo, X, Y + 1, Z).getBlock().setTypeId(113);

			new Location(mundo, X + 1, Y + 2, Z).getBlock().setTypeId(76);
			new Location(mundo, X - 1, Y + 2, Z).getBlock().setTypeId(76);

			transformador = bloco_colocado.getLocation();

			jogador.sendMessage("Now place a iron block near the track and the catenary");
			podeConstruirConexao = true;
		}
		// The flag is cleared whether or not it was set, so each armed step acts on at most one
		// placed block.
		podeConstruirTransformador = false;
	}

	public void constroiConexao(Block bloco_colocado) {
		if (podeConstruirConexao) {
			conexao = bloco_colocado.getLocation();
			jogador.sendMessage("Now place a switch in a Wall for manage the substation");
			podeConstruirDisjuntor = true;
		}
		podeConstruirConexao = false;

	}

	public void constroiDisjuntor(Block bloco_colocado) {
		if (podeConstruirDisjuntor) {
			double X = bloco_colocado.getLocation().getX();
			double Y = bloco_colocado.getLocation().getY();
			double Z = bloco_colocado.getLocation().getZ();

			new Location(mundo, X, Y + 1, Z).getBlock().setTypeId(35);

			// mudando a cor de lã
			byte laData = DyeColor.BLACK.getData();
			new Location(mundo, X, Y + 1, Z).getBlock().setData(laData);

			alavanca = new Location(mundo, X, Y, Z);
			Lever alavancaData = new Lever(69, alavanca.getBlock().getData());
			alavancaData.setPowered(false);
			// The lever's data comes from the block's previous data with powered cleared, and it
			// is written with physics updates off (the false argument).
			alavanca.getBlock().setTypeIdAndData(69, alavancaData.getData(), false);

			// The Subestacao gets the values stored by onCommand and the two earlier steps. It is
			// then added to the plugin's list and registered as an event listener of its own.
			substation = new Subestacao(potencia, voltagem, conexao, transformador, alavanca, nome, plugin);
			jogador.sendMessage("Substation created with success!");
			plugin.getSubestacoes().add(substation);
			plugin.getServer().getPluginManager().registerEvents(substation, plugin);
		}
		podeConstruirDisjuntor = false;
	}

	public boolean onCommand(CommandSender jogador, Command comando, String etiqueta, String[] parametros) {

		if (comando.getName().equalsIgnoreCase("substation")) {
			// Fewer than the four words of "create <name> <volts> <power>" return false.
			if (parametros.length < 4) {
				return false;
			}
			if (parametros[0].equalsIgnoreCase("create")) {
				// Volts must lie in (0, 25000] and power in (0, 20000]. "create north 3000 5000"
				// is accepted, while 30000 volts returns false. Non-numeric text makes parseDouble
				// throw NumberFormatException.
				if (Double.parseDouble(parametros[2]) > 0 && Double.parseDouble(parametros[2]) <= 25000) {
					if (Double.parseDouble(parametros[3]) > 0 && Double.parseDouble(parametros[3]) <= 20000) {
						nome = parametros[1];
						voltagem = Double.parseDouble(parametros[2]);
						potencia = Double.parseDouble(parametros[3]);
						jogador.sendMessage("Place a redstone torch in the local you want to create the substation");
						podeConstruirTransformador = true;
						// The parameter named jogador is a CommandSender that hides the field.
						// this.jogador keeps the Player that the later steps message and take the
						// world from.
						this.jogador = Bukkit.getPlayer(jogador.getName());
						mundo = this.jogador.getWorld();
						return true;
					}
				}
			}
		}
		return false;

	}

}
