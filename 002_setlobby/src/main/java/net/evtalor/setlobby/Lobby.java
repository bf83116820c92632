/*
 * Bukkit plugin entry point: the constructor builds one command handler, and onEnable routes both
 * the Lobby and LobbyAdmin commands to it and stores this instance for getInstance.
 */
package net.evtalor.setlobby;

import org.bukkit.plugin.java.JavaPlugin;

public class Lobby extends JavaPlugin {
	private static Lobby instance;
	public static Lobby plugin;
	commandHandler cmdhandler;
	
	public Lobby()
	{
		cmdhandler = new commandHandler(this);
	}
	
	public static Lobby getInstance(){		
        return instance;
	}
	@Override
	public void onEnable(){
		getCommand("Lobby").setExecutor(cmdhandler);
		getCommand("LobbyAdmin").setExecutor(cmdhandler);
		// getInstance returns null until onEnable has run, because instance is only assigned here.
		instance = this;
		getLogger().info("Version " + getDescription().getVersion() + " has been enabled!");
	}
	public void onDisable(){
		getLogger().info("Version " + getDescription().getVersion() + " has been disabled!");
	}
}
