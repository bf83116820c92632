/*
 * Handles the Lobby and LobbyAdmin commands for players by storing named lobby positions as YAML
 * files in a Lobbies folder under the plugin data folder and teleporting players to them.
 * onCommand dispatches on the label and then on the first argument to setLobby, removeLobby or
 * moveToLobby. setLobby writes block coordinates, removeLobby deletes a file, and both teleport
 * paths read x, y and z back. Each lobby name is resolved through lobbyFile, which rejects names
 * that land outside the Lobbies folder. Lobby data is loaded and saved through ConfigHandler,
 * keyed by the lobby name.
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
import org.bukkit.permissions.Permission;

public class commandHandler implements CommandExecutor {
	
	Lobby lobby;
	
	public commandHandler(Lobby lobby)
	{
		this.lobby = lobby;
	}
	
    public String noPerms = ChatColor.DARK_RED + "You do not have permission to send this command!";
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String Label , String[] args) {
    	// Non-player senders get only this message; the Player casts in the helpers depend on this
    	// check.
    	if(!(sender instanceof Player)){	
    		sender.sendMessage("You must be a player to send this command!");
    	} else {
    		// Label is the alias that was typed, compared without case, so /lobby and /LOBBY both
    		// match.
    		if(Label.equalsIgnoreCase("Lobby")){
    			Player player = (Player) sender;
    			// This general permission gates both the bare and the one-argument forms; with two
    			// or more arguments nothing is sent.
    			if(player.hasPermission(new Permissions().commandLobby)){
        			if(args.length == 0){  
        				//LOBBY
        				player.sendMessage("Minecraft Lobbies was made by examplecreator, the founder of " + ChatColor.GREEN + "Demo" + ChatColor.DARK_GREEN + "Craft" + ChatColor.GOLD + " Team.");
        			}
        			if(args.length == 1){
        				//LOBBY <LOBBY>
        				if(player.hasPermission(new Permission("setlobby.command.lobby." + args[0]))){
        					//Get Plugin Data Folder
        			    	File lobbiesFolder = new File(lobby.getDataFolder(), "Lobbies");
        			    	File lobbyFile = lobbyFile(lobbiesFolder, args[0]);
        			    		// A null result means the name resolved outside the Lobbies
        			    		// folder, and it gets the same reply as a missing lobby.
        			    		if(lobbyFile == null || !lobbyFile.exists()){
        	        				player.sendMessage("The lobby you are trying to go to does not exist!");
        	        			} else {
        	        				FileConfiguration cfg = ConfigHandler.getConfig(lobby, args[0]);
        	        				// Bukkit's getInt returns 0 for an absent key, so a file
        	        				// without coordinates sends the player toward 0, 0, 0.
        	        				int xpos = cfg.getInt("xpos");
        			    			int ypos = cfg.getInt("ypos");
        			    			int zpos = cfg.getInt("zpos");
        	        				// Starting from the player's own location keeps its world, yaw
        	        				// and pitch, while only x, y and z are replaced.
        	        				Location location = player.getLocation();
        	        				location.setX(xpos);
        							location.setY(ypos);
        							location.setZ(zpos);
        							player.teleport(location);
        							player.sendMessage("You have been moved to the lobby " + args[0] + "!");
        	        			}
    					} else {
    						player.sendMessage(noPerms);
    					}
        			}
    			} else {
    				player.sendMessage(ChatColor.DARK_RED + "You do not have permission to teleport to this lobby.");
    			}
    		}
    		// Admin subcommands need at least one argument, and the subcommand word is matched
    		// without case; an unknown word or no argument sends nothing.
    		if(Label.equalsIgnoreCase("lobbyadmin") && args.length > 0){
    			if(args[0].equalsIgnoreCase("setlobby")){
    				setLobby(sender, args);
        		}
        		if(args[0].equalsIgnoreCase("Remove")){
        			removeLobby(sender, args);
        		}
        		if(args[0].equalsIgnoreCase("Moveto")){
	    			moveToLobby(sender, args);
	    		}
    		}
    	}      
        // Returning true means Bukkit never prints the command's usage text, so each branch sends
        // its own reply.
        return true;
    }          
    /**
     * Uses the same teleport steps as /lobby <name>, but takes the name from args[1] and also
     * checks setlobby.command.moveto.<name>.
     */
    private void moveToLobby(CommandSender sender, String[] args) {
    	Player player = (Player) sender;
		if(player.hasPermission(new Permissions().commandLobby)){
			// Only exactly two arguments (subcommand and name) go on; one, or more than two, gets
			// the usage hint.
			if(args.length == 1){
				player.sendMessage("Incorrect Usage! Try /Lobby moveto <Name of lobby>");
			}
			if(args.length > 2){
				player.sendMessage("Incorrect Usage! Try /Lobby moveto <Name of lobby>");
			}
			if(args.length == 2){
				if(player.hasPermission(new Permission("setlobby.command.moveto." + args[1]))){
				//Get Plugin Data Folder
		    	File lobbiesFolder = new File(lobby.getDataFolder(), "Lobbies");
		    	File lobbyFile = lobbyFile(lobbiesFolder, args[1]);
		    		if(lobbyFile == null || !lobbyFile.exists()){
        				player.sendMessage("The lobby you are trying to go to does not exist!");
        			} else {
        				FileConfiguration cfg = ConfigHandler.getConfig(lobby, args[1]);
        				int xpos = cfg.getInt("xpos");
		    			int ypos = cfg.getInt("ypos");
		    			int zpos = cfg.getInt("zpos");
        				Location location = player.getLocation();
        				location.setX(xpos);
						location.setY(ypos);
						location.setZ(zpos);
						player.teleport(location);
						player.sendMessage("You have been moved to the lobby " + args[1] + "!");
        			}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to move to this lobby.");
				}
	    	}
		} else {
			player.sendMessage(ChatColor.DARK_RED + "You do not have permission to teleport to this lobby.");
		}
    }
	/**
	 * Needs the commandRemove permission and exactly one name after the subcommand.
	 */
	private void removeLobby(CommandSender sender, String[] args) {
		Player player = (Player) sender;
		if(player.hasPermission(new Permissions().commandRemove)){
			if(args.length == 1){
				player.sendMessage("Incorrect Usage! Try /Lobby remove <Name of lobby>");
			}
			if(args.length > 2){
				player.sendMessage("Incorrect Usage! Try /Lobby remove <Name of lobby>");
			}
			if(args.length == 2){
				//Get Plugin Data Folder
		    	File lobbiesFolder = new File(lobby.getDataFolder(), "Lobbies");
		    	File lobbyFile = lobbyFile(lobbiesFolder, args[1]);
		    	if(lobbyFile == null || !lobbyFile.exists()){
    				player.sendMessage("The lobby you are trying to go to does not exist!");
    			} else {
    				// Only that lobby's YAML file is removed; the Lobbies folder stays.
    				lobbyFile.delete();
    				player.sendMessage("You have deleted the lobby " + args[1] + "!");
    			}
			}
		}
		
	}

	//Resolves the file of a lobby, or null if the name leads outside the lobby folder
	private File lobbyFile(File base, String name) {
		// The .yml suffix is appended, so the name hub maps to Lobbies/hub.yml.
		File file = new File(base, name + ".yml");
		try {
			// The trailing separator stops a sibling folder with a shared prefix from passing. For
			// example, ../config resolves to the data folder's config.yml, which does not start
			// with the Lobbies path plus separator, so null is returned.
			String basePath = base.getCanonicalPath() + File.separator;
			if(file.getCanonicalPath().startsWith(basePath)){
				return file;
			}
		} catch (IOException e) {
			// If the path cannot be made canonical, the name is treated as invalid.
			return null;
		}
		return null;
	}

	//setlobby <name of lobby>: stores the player's current position as a lobby
    private void setLobby(CommandSender sender, String[] args){
    	Player player = (Player) sender;
    	if(player.hasPermission(new Permissions().commandSetLobby)){
    		if(args.length == 1){
        		player.sendMessage("Incorrect Usage! Try /Lobby setlobby <Name of lobby>");
        	}
    		if(args.length > 2){
    			player.sendMessage("Incorrect Usage! Try /Lobby setlobby <Name of lobby>");
    		}
    		if(args.length == 2){
    			//Current player location
    			Location location = player.getLocation();
    			// getBlockX floors the position, so x = -3.4 is stored as -4.
    			int xpos = location.getBlockX();
				int ypos = location.getBlockY();
				int zpos = location.getBlockZ();
				
				//Get Plugin Data Folder
		    	File lobbiesFolder = new File(lobby.getDataFolder(), "Lobbies");
		    	File lobbyFile = lobbyFile(lobbiesFolder, args[1]);
		    	// A null result rejects names outside the folder, and an existing file is never
		    	// overwritten.
		    	if(lobbyFile == null){
		    		player.sendMessage("That is not a valid lobby name!");
		    	} else if(lobbyFile.exists()){
		    		player.sendMessage("This lobby was already created!");
		    	} else {
		    		FileConfiguration cfg = ConfigHandler.getConfig(lobby, args[1]);
		    		// Name is stored beside the coordinates, but the teleport paths read only
		    		// xpos, ypos and zpos.
		    		cfg.set("Name", args[1]);
	    			cfg.set("xpos", xpos);
	    			cfg.set("ypos", ypos);
	    			cfg.set("zpos", zpos);
	    			player.sendMessage("Lobby " + args[1] + " has been created!");
	    			// Saves the values set above through ConfigHandler under the lobby name.
	    			ConfigHandler.saveConfig(lobby, args[1], cfg);
		    	}
    		}
    	} else {
    		// Without commandSetLobby permission, the sender gets the shared noPerms text.
    		player.sendMessage(noPerms);
    	}
    }

}
