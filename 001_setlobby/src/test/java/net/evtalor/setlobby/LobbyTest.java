/*
 * Drives the SetLobby plug-in through typed lines. Each test gets a freshly enabled plug-in from
 * PartTestBase and sets op, nodes and position first. It then issues /setLobby, /Lobby, /Remove or
 * /Info and checks the printed text and the YAML under plugins/SetLobby/Lobbies. The last test
 * calls ConfigHandler directly.
 */
package net.evtalor.setlobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class LobbyTest extends PartTestBase {
	static final String MISSING = "The lobby you are trying to go to does not exist!\n";

	@Test
	void enableAndDisableLogTheVersion() {
		// The enable line is already in out because start enables the plug-in before the test
		// body; out.reset then leaves only the disable line.
		assertEquals("[INFO] [SetLobby] Version 1.0 has been enabled!\n", out.toString());
		out.reset();
		server.stop();
		assertEquals("[INFO] [SetLobby] Version 1.0 has been disabled!\n", out.toString());
	}

	@Test
	void setLobbyStoresTheFlooredBlockPosition() throws Exception {
		// Block coordinates are floored, not truncated: -3.7 becomes -4, 65.2 becomes 65 and 10.9
		// becomes 10.
		assertEquals("Lobby spawn has been created!\n",
				type("op", "goto -3.7 65.2 10.9", "/setLobby spawn"));
		assertEquals(Map.of("Name", "spawn", "xpos", -4, "ypos", 65, "zpos", 10), lobbyKeys("spawn"));
	}

	@Test
	void lobbyMovesThePlayerKeepingYawAndPitch() {
		type("op", "goto 10.7 65 -3.2", "/setLobby spawn", "goto 0 64 0");
		assertEquals("You have been taken to the lobby spawn!\n", type("/Lobby spawn"));
		// The stored 10.7 and -3.2 come back as whole blocks 10.0 and -4.0; yaw 90 and pitch 0 are
		// the player's starting facing, which goto keeps.
		assertEquals("x 10.0 y 65.0 z -4.0 yaw 90.0 pitch 0.0\n", type("where"));
	}

	@Test
	void removeDeletesTheLobby() {
		type("op", "/setLobby spawn");
		assertEquals("You have deleted the lobby spawn!\n", type("/Remove spawn"));
		assertFalse(lobbyFile("spawn").exists());
	}

	@Test
	void infoNeedsNoNode() {
		// No op or node is granted before /Info.
		assertTrue(type("/Info").startsWith("Lobbies was made by lobbydev"));
	}

	@Test
	void consoleIsRefused() {
		assertEquals("You must be a player to send this command!\n",
				type("console setLobby spawn"));
		assertFalse(lobbyFile("spawn").getParentFile().exists());
	}

	@Test
	void wrongWordCountsGetTheUsage() {
		type("op");
		for (String command : new String[] {"SetLobby", "Lobby", "Remove"}) {
			String usage = "Incorrect Usage! Try /" + command + " <Name of lobby>\n";
			// startsWith allows more lines after the usage message, for both zero and two words.
			assertTrue(type("/" + command).startsWith(usage));
			assertTrue(type("/" + command + " a b").startsWith(usage));
		}
		assertFalse(lobbyFile("a").getParentFile().exists());
	}

	@Test
	void namesLeadingOutsideLobbiesTouchNoFile() throws Exception {
		type("op");
		// A name with ../ gets the usage message, and no x.yml appears anywhere under the
		// temporary root.
		assertTrue(type("/setLobby ../x").startsWith("Incorrect Usage! Try /SetLobby <Name of lobby>\n"));
		assertTrue(noFileNamed("x.yml"));
		// plugins/SetLobby/x.yml now sits where ../x would resolve; /Lobby and /Remove must call
		// it missing and leave it in place.
		File outside = fileOutside();
		assertTrue(type("/Lobby ../x").startsWith(MISSING));
		assertTrue(type("/Remove ../x").startsWith(MISSING));
		assertTrue(outside.exists());
	}

	@Test
	void existingAndMissingLobbies() throws Exception {
		type("op", "/setLobby spawn");
		// The second /setLobby at 1 2 3 is refused, so the file keeps the start position 0.5 64
		// 0.5 floored to 0 64 0.
		assertTrue(type("goto 1 2 3", "/setLobby spawn").startsWith("This lobby was already created!\n"));
		assertEquals(Map.of("Name", "spawn", "xpos", 0, "ypos", 64, "zpos", 0), lobbyKeys("spawn"));
		assertTrue(type("/Lobby nope").startsWith(MISSING));
		assertTrue(type("/Remove nope").startsWith(MISSING));
	}

	@Test
	void eachCommandNeedsItsNode() {
		String noPerms = ChatColor.DARK_RED + "You do not have permission to send this command!\n";
		assertTrue(type("/setLobby spawn").startsWith(noPerms));
		assertFalse(lobbyFile("spawn").exists());
		type("perm setlobby.command.setlobby", "/setLobby spawn", "goto 5 5 5");
		// setlobby.command.setlobby alone created the lobby, but /Lobby and /Remove without their
		// own nodes print nothing at all.
		assertEquals("", type("/Lobby spawn"));
		assertEquals("", type("/Remove spawn"));
		assertTrue(type("perm setlobby.command.lobby", "/Lobby spawn").startsWith("You have been taken"));
		assertTrue(type("perm setlobby.command.remove", "/Remove spawn").startsWith("You have deleted"));
	}

	@Test
	void configHandlerKeepsToLobbies() throws Exception {
		Lobby plugin = (Lobby) server.plugin;
		fileOutside();
		// The Lobbies folder already exists; the default Lobby.yml is created empty, and a second
		// call keeps the edited content.
		ConfigHandler.saveDefaultLobbyConfig(plugin);
		File defaults = lobbyFile("Lobby");
		assertEquals("", Files.readString(defaults.toPath()));
		Files.writeString(defaults.toPath(), "xpos: 3\n");
		ConfigHandler.saveDefaultLobbyConfig(plugin);
		assertEquals("xpos: 3\n", Files.readString(defaults.toPath()));

		// Gives 0 rather than the 7 in the outside file, so getConfig did not read
		// plugins/SetLobby/x.yml.
		assertEquals(0, ConfigHandler.getConfig(plugin, "../x").getInt("xpos"));

		YamlConfiguration cfg = new YamlConfiguration();
		cfg.set("xpos", 1);
		ConfigHandler.saveConfig(plugin, "../y", cfg);
		assertTrue(noFileNamed("y.yml"));
		// saveConfig writes no y.yml anywhere under the root for ../y and logs at SEVERE instead.
		assertTrue(out.toString().contains("[SEVERE] Could not save config to"));
	}
}
