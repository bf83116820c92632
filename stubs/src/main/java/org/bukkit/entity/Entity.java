// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
    // A copy: changing it moves nobody until teleport.
    Location getLocation();

    boolean teleport(Location location);
}
