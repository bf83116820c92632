/*
 * Maps each lobby name to its own YAML file in a Lobbies subfolder of the plugin's data folder,
 * and loads and saves it through Bukkit's YamlConfiguration. Both getConfig and saveConfig first
 * check, by canonical path, that the file they resolve stays inside that folder. A name with path
 * segments therefore gets an empty configuration, or a logged refusal.
 */
package net.evtalor.setlobby;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigHandler {
 
    /**
     * Compares canonical paths. The trailing separator stops a sibling folder such as Lobbies2
     * from matching the Lobbies prefix, and any IOException while resolving counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
 
    public static FileConfiguration getConfig(Lobby plugin, String lobby) {
        String fileName = lobby + ".yml";
       
        File dataFolder = new File(plugin.getDataFolder(), "Lobbies");
        File configFile = new File(dataFolder, fileName);
 
        if (!isInsideFolder(dataFolder, configFile)) {
            return new YamlConfiguration();
        }
 
        // load from file, or an empty configuration if the file doesn't exist
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);        
        return config;
    }
 
    public static void saveConfig(Lobby plugin, String lobby, FileConfiguration cfg) {
        String fileName = lobby + ".yml";
               
        File dataFolder = new File(plugin.getDataFolder(), "Lobbies");
        dataFolder.mkdirs();
       
        File configFile = new File(dataFolder, fileName);
        if (!isInsideFolder(dataFolder, configFile)) {
            plugin.getLogger().log(Level.SEVERE, "Could not save config to " + configFile);
            return;
        }
        try {
            cfg.save(configFile);
        } catch (IOException ex) {
            plugin.getLogger().log(Level.SEVERE, "Could not save config to " + configFile, ex);
        }
    }
 
    public static void saveDefaultLobbyConfig(Lobby plugin) {
    	String fileName = "Lobby.yml";
              
        File dataFolder = new File(plugin.getDataFolder(), "Lobbies");
        dataFolder.mkdirs();
       
        File configFile = new File(dataFolder, fileName);
        
     
        // Creates an empty Lobby.yml only when none exists. An IOException here is swallowed,
        // which leaves the file absent.
        if(!configFile.exists()) {
        	try {
				configFile.createNewFile();
			} catch (IOException e) {
			}
        }
    }
}
