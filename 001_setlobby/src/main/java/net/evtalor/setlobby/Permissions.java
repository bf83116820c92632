/*
 * Holds the permission nodes that commandHandler checks before the setlobby, lobby and remove
 * commands. Info has none.
 */
package net.evtalor.setlobby;

import org.bukkit.permissions.Permission;

public class Permissions {
	
	public Permission commandSetLobby = new Permission("setlobby.command.setlobby");
	public Permission commandLobby = new Permission("setlobby.command.lobby");
	public Permission commandRemove = new Permission("setlobby.command.remove");
	public Permissions() {
	}
}
