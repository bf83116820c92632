/*
 * Plugin entry point. onEnable routes the setLobby, Lobby, Info and Remove commands to one shared
 * commandHandler, built at construction with this plugin for data-folder access, and then records
 * the static instance.
 */
package net.evtalor.setlobby;

import org.bukkit.plugin.java.JavaPlugin;

public class Lobby extends JavaPlugin {
	private static Lobby instance;
	
	public Lobby() {
	}
	
	public static Lobby plugin;
	
	commandHandler cmdhandler = new commandHandler(this);
	
	public static Lobby getInstance() {
		return instance;
	}
	
	@Override
	public void onEnable(){
		this.getCommand("setLobby").setExecutor(cmdhandler);
		this.getCommand("Lobby").setExecutor(cmdhandler);
		this.getCommand("Info").setExecutor(cmdhandler);
		this.getCommand("Remove").setExecutor(cmdhandler);
		
		// getInstance returns null until this assignment runs in onEnable.
		instance = this;
		
		getLogger().info("[SetLobby] Version " + this.getDescription().getVersion() + " has been enabled!");
	}

	@Override
	public void onDisable() {
		getLogger().info("[SetLobby] Version " + this.getDescription().getVersion() + " has been disabled!");
	}
}
