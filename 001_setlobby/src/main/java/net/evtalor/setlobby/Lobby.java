package net.evtalor.setlobby;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Lobby extends JavaPlugin {
	private static Lobby instance;
	
	public Lobby() {
	}
	
	public static Lobby plugin;
	
	/**
	 * Built during construction with this. The handler only stores the reference, so nothing here
	 * needs the plugin to be enabled yet.
	 */
	commandHandler cmdhandler = new commandHandler(this);
	
	public static Lobby getInstance() {
		return instance;
	}
	
	@Override
	public void onEnable(){
		@SuppressWarnings("unused")
		final PluginManager manager = this.getServer().getPluginManager();
		
		// Each command must be declared in plugin.yml, otherwise getCommand returns null.
		this.getCommand("setLobby").setExecutor(cmdhandler);
		this.getCommand("Lobby").setExecutor(cmdhandler);
		this.getCommand("Info").setExecutor(cmdhandler);
		this.getCommand("Remove").setExecutor(cmdhandler);
		
		// getInstance returns null until this line runs.
		instance = this;
		
		getLogger().info("[SetLobby] Version " + this.getDescription().getVersion() + " has been enabled!");
	}

	@Override
	public void onDisable() {
		@SuppressWarnings("unused")
		final PluginManager manager = this.getServer().getPluginManager();
		
		getLogger().info("[SetLobby] " + "Version " + this.getDescription().getVersion() + " has been disabled!");
	}
}
