/*
 * Handles the commands Lobby registers: a player can save their block position as a named lobby,
 * teleport to it, delete it, or show plugin info. Each lobby is one YAML file in the Lobbies data
 * folder, named after the argument and holding Name and integer xpos, ypos and zpos. A lobby
 * counts as created when that file exists, and console senders only get a refusal message.
 */
package net.evtalor.setlobby;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class commandHandler implements CommandExecutor {
	
	Lobby lobby;
	
	public String noPerms = ChatColor.DARK_RED + "You do not have permission to send this command!";
	
	public commandHandler(Lobby lobby) {
		this.lobby = lobby;
	}
	
	/**
	 * Same canonical-path check as ConfigHandler's. It runs before any file is read, written or
	 * deleted, so a name like ../x is treated as invalid or missing.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Always returns true, so Bukkit adds no usage text from plugin.yml to the replies. Dispatch compares
	 * the typed label case-insensitively, so any alias not listed here does nothing.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
			if(!(sender instanceof Player)){
					//sent from the console
					sender.sendMessage("You must be a player to send this command!");
			}else if(sender instanceof Player){
					//sent from a player
				if(Label.equalsIgnoreCase("SetLobby")) {
					Player player = (Player) sender;
					
						if(player.hasPermission(new Permissions().commandSetLobby)) {
							// Exactly one argument is required. The three length checks are
							// independent and exactly one of them matches, so zero or several
							// arguments only print usage.
							if(args.length == 0) {
								player.sendMessage("Incorrect Usage! Try /SetLobby <Name of lobby>");
							}
							if(args.length > 1) {
								player.sendMessage("Incorrect Usage! Try /SetLobby <Name of lobby>");
							}
							if(args.length == 1) {
								
								Location location = player.getLocation();
								// Block coordinates are floored, so standing at x = -0.5 saves -1.
								// Yaw, pitch and world are not stored.
								int xpos = location.getBlockX();
								int ypos = location.getBlockY();
								int zpos = location.getBlockZ();
								
								File lobbiesFolder = new File(lobby.getDataFolder(), "Lobbies");
								File lobbyFile = new File(lobbiesFolder, args[0] + ".yml");
								
								if(!isInsideFolder(lobbiesFolder, lobbyFile)) {
									player.sendMessage("Incorrect Usage! Try /SetLobby <Name of lobby>");
								} else if(lobbyFile.exists()) {
									player.sendMessage("This lobby was already created!");
								} else {
									FileConfiguration cfg = ConfigHandler.getConfig(lobby, args[0]);
									cfg.set("Name", args[0]);
									cfg.set("xpos", xpos);
									cfg.set("ypos", ypos);
									cfg.set("zpos", zpos);
									
									player.sendMessage("Lobby " + args[0] + " has been created!");
									
									// saveConfig writes the file, and any IOException there goes
									// only to the server log.
									ConfigHandler.saveConfig(lobby, args[0], cfg);
								}
							}
						}
						else {
							player.sendMessage(noPerms);
						}
					
				}
				// The label checks run in sequence rather than as else-if, and since the labels
				// differ, at most one matches.
				if(Label.equalsIgnoreCase("Lobby")) {
					Player player = (Player) sender;
					
						if(player.hasPermission(new Permissions().commandLobby)) {
							
							if(args.length == 0) {
								player.sendMessage("Incorrect Usage! Try /Lobby <Name of lobby>");
							}
							if(args.length > 1) {
								player.sendMessage("Incorrect Usage! Try /Lobby <Name of lobby>");
							}
							if(args.length == 1) {
								
								File lobbiesFolder = new File(lobby.getDataFolder(), "Lobbies");
								File lobbyFile = new File(lobbiesFolder, args[0] + ".yml");
								
								if(!isInsideFolder(lobbiesFolder, lobbyFile) || !lobbyFile.exists()) {
									player.sendMessage("The lobby you are trying to go to does not exist!");
								} else {
									// getInt reads a missing key as 0.
									FileConfiguration cfg = ConfigHandler.getConfig(lobby, args[0]);
									int xpos = cfg.getInt("xpos");
									int ypos = cfg.getInt("ypos");
									int zpos = cfg.getInt("zpos");
									
									// Starts from the player's current location, so world, yaw and
									// pitch are kept and only x, y and z change. Whole-block
									// values land on the block corner: xpos 10 puts the player at
									// x = 10.0.
									Location location = player.getLocation();
									location.setX(xpos);
									location.setY(ypos);
									location.setZ(zpos);
									
									player.teleport(location);
									player.sendMessage("You have been taken to the lobby " + args[0] + "!");
								}
							}
						}
						
					}
				if(Label.equalsIgnoreCase("Remove")) {
					Player player = (Player) sender;
					
						if(player.hasPermission(new Permissions().commandRemove)) {
							
							if(args.length == 0) {
								player.sendMessage("Incorrect Usage! Try /Remove <Name of lobby>");
							}
							if(args.length > 1) {
								player.sendMessage("Incorrect Usage! Try /Remove <Name of lobby>");
							}
							if(args.length == 1) {
								
								File lobbiesFolder = new File(lobby.getDataFolder(), "Lobbies");
								File lobbyFile = new File(lobbiesFolder, args[0] + ".yml");
								
								// A name that does not exist and a name outside the folder get the
								// same reply.
								if(!isInsideFolder(lobbiesFolder, lobbyFile) || !lobbyFile.exists()) {
									player.sendMessage("The lobby you are trying to go to does not exist!");
								} else {
									lobbyFile.delete();
									
									player.sendMessage("You have deleted the lobby " + args[0] + "!");
								}
							}
						}
						
					}
				if(Label.equalsIgnoreCase("Info")) {
					Player player = (Player) sender;
					
					// Info has no permission check and prints its message only when given no
					// arguments.
					if(args.length == 0) {
						player.sendMessage("Lobbies was made by lobbydev, or the founder of " + ChatColor.GREEN + "Example" + ChatColor.DARK_GREEN + "Craft" + ChatColor.GOLD +" Works.");
					}
					if(args.length > 1) {
						player.sendMessage("Incorrect Usage! Try /Remove <Name of lobby>");
					}
					
					}
				}
			return true;
	}
}
