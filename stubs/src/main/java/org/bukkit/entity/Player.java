// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public interface Player extends CommandSender {
    // True for an op, or for a node granted to this player by name: a new Permission is for ops.
    boolean hasPermission(Permission permission);

    // A copy: changing it moves nobody until teleport.
    Location getLocation();

    boolean teleport(Location location);
}
