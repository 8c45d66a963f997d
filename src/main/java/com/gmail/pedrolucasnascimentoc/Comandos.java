/*
 * Dispatches a player's train commands. "control" takes one of start, stop, panto or engine, and
 * the single-word commands set direction (dn, db, df), power notches (p1 to p4), neutral and brake
 * notches (b1 to b4). Each branch finds the sender's Locomotiva through Locomotiva.pegaLocomotiva
 * and calls one method on it, chosen by the command name. A handled command returns true. An
 * unrecognised name or subcommand returns false, so Bukkit prints the usage.
 */
package com.gmail.pedrolucasnascimentoc;

import com.bergerkiller.bukkit.tc.controller.MinecartGroupStore;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.material.Rails;
import org.bukkit.util.Vector;

public class Comandos implements CommandExecutor {
	Logger log;
	MinecartGroupStore locomotiva;
	Player jogador;
	Block carrinho;
	Vector vel;
	Location coord_trilho;
	Block trilho;
	Rails trilhoData;
	int manipulo;
	Mantem instancia_mantem;
	MinecartEngine plugin;
	Compressor comprime;

	public Comandos(MinecartEngine plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The sender is resolved to a Player by name and stored in a field, so each command
		// overwrites the player from the previous call.
		jogador = Bukkit.getPlayer(sender.getName());
		//ENGINE
		if (cmd.getName().equalsIgnoreCase("control")) {
			Locomotiva loco = Locomotiva.pegaLocomotiva(jogador);
			// Without an argument it returns false, so Bukkit shows the command's usage text; the
			// subcommand is matched case-insensitively.
			if (args.length == 0) {
				return false;
			}
			if (args[0].equalsIgnoreCase("start")) {
				if (!loco.ligaTrem()) {
					sender.sendMessage("O trem esta sem energia no banco de baterias\n"
							+"Reboque até a oficina!");
				}
				return true;
			}else{
				if (args[0].equalsIgnoreCase("stop")) {
					if (!loco.desligaTrem()) {
						sender.sendMessage("Desligue os sistemas de alta voltagem antes de desligar por completo o trem!");
					}
					return true;
				}else{
					if (args[0].equalsIgnoreCase("panto")) {
						// panto and engine make the same ligaDesligaTrem call. panto is allowed
						// only on electric locomotives and engine only on the others, and each
						// points to the other command when refused.
						if (loco.isEletrica()) {
							// On a true result, isAltaVoltagem is read after the toggle to report
							// whether high voltage is now on or off. A false result gets the
							// message that low voltage must be running first.
							if (loco.ligaDesligaTrem()) {
								if (loco.isAltaVoltagem()) {
									jogador.sendMessage("The high voltage systems is running");
								}else{jogador.sendMessage("High voltage systems turned off");}
							}else{
								jogador.sendMessage("The high voltage systems can't be turned on without the low voltage systems running!");
							}
						}else{
							jogador.sendMessage("This locomotive is lava powered, try /engine");
						}
						return true;
					}else{
						if (args[0].equalsIgnoreCase("engine")) {
							if (!loco.isEletrica()) {
								if (loco.ligaDesligaTrem()) {
									if (loco.isAltaVoltagem()) {
									jogador.sendMessage("The high voltage systems is running");
								}else{jogador.sendMessage("High voltage systems turned off");}
								}else{
									jogador.sendMessage("The high voltage systems can't be turned on without the low voltage systems running!");
								}
							}else{
								jogador.sendMessage("This locomotive is electric powered, try /panto");
							}
							return true;
						}else{return false;} 
					}
				}
			} 
		}else{
			if (cmd.getName().equalsIgnoreCase("dn")) {
				// dn, db and df pass direction codes 0, -1 and 1 to setDirecao, together with the
				// player.
				Locomotiva.pegaLocomotiva(jogador).setDirecao(0, jogador);
				return true;
			} else {
				if (cmd.getName().equalsIgnoreCase("db")) {
					Locomotiva.pegaLocomotiva(jogador).setDirecao(-1, jogador);
					return true;
				} else {
					if (cmd.getName().equalsIgnoreCase("df")) {
						Locomotiva.pegaLocomotiva(jogador).setDirecao(1, jogador);
						return true;
					} else {
						if (cmd.getName().equalsIgnoreCase("p1")) {
							// p1 to p4 pass notches 1 to 4 to aplicaPonto. b1 to b4 below do the
							// same with aplicaFreio, and neutral calls aplicaNeutro.
							Locomotiva.pegaLocomotiva(jogador).aplicaPonto(1, jogador);
							return true;
						} else {
							if (cmd.getName().equalsIgnoreCase("p2")) {
								Locomotiva.pegaLocomotiva(jogador).aplicaPonto(2, jogador);
								return true;
							} else {
								if (cmd.getName().equalsIgnoreCase("p3")) {
									Locomotiva.pegaLocomotiva(jogador).aplicaPonto(3, jogador);
									return true;
								} else {
									if (cmd.getName().equalsIgnoreCase("p4")) {
										Locomotiva.pegaLocomotiva(jogador).aplicaPonto(4, jogador);
										return true;
									} else {
										if (cmd.getName().equalsIgnoreCase("neutral")) {
											Locomotiva.pegaLocomotiva(jogador).aplicaNeutro(jogador);
											return true;
										} else {
											if (cmd.getName().equalsIgnoreCase("b1")) {
												Locomotiva.pegaLocomotiva(jogador).aplicaFreio(1, jogador);
												return true;
											} else {
												if (cmd.getName().equalsIgnoreCase("b2")) {
													Locomotiva.pegaLocomotiva(jogador).aplicaFreio(2, jogador);
													return true;
												} else {
													if (cmd.getName().equalsIgnoreCase("b3")) {
														Locomotiva.pegaLocomotiva(jogador).aplicaFreio(3, jogador);
														return true;
													} else {
														if (cmd.getName().equalsIgnoreCase("b4")) {
															Locomotiva.pegaLocomotiva(jogador).aplicaFreio(4, jogador);
															return true;
														}
													}
												}
											}
										}
									}
								}

							}
						}
					}
				}
			}
		}
		// Command names that no branch matches end here with false.
		return false;
	}

}
