// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public interface Player extends Entity, CommandSender {
    // True for an op, or for a node granted to this player by name: a new Permission is for ops.
    boolean hasPermission(Permission permission);
}
