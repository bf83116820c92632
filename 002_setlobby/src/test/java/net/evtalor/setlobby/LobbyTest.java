/*
 * Drives the second SetLobby plug-in, where creating, removing and moving go through /LobbyAdmin
 * setlobby, remove and moveto, and /Lobby both teleports and shows credits. makeSpawn leaves a
 * lobby at 10 65 -4 and a player without op. Later lines can then grant exactly the nodes under
 * test, including per-lobby ones such as setlobby.command.lobby.spawn.
 */
package net.evtalor.setlobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Map;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

class LobbyTest extends PartTestBase {
	static final String MISSING = "The lobby you are trying to go to does not exist!\n";
	static final String NO_PERMS = ChatColor.DARK_RED + "You do not have permission to send this command!\n";
	static final String NO_TELEPORT = ChatColor.DARK_RED + "You do not have permission to teleport to this lobby.\n";

	// Lobby spawn at 10 65 -4, made by an op who is then no op again.
	void makeSpawn() {
		// setlobby runs while op, and deop then leaves nodes alone to decide. goto 1 2 3 moves the
		// player off the lobby so a later teleport shows in where.
		type("op", "goto 10.7 65 -3.2", "/LobbyAdmin setlobby spawn", "deop", "goto 1 2 3");
	}

	@Test
	void enableAndDisableLogTheVersion() {
		// The enable line was logged by start before the test body runs.
		assertEquals("[INFO] Version 1.0 has been enabled!\n", out.toString());
		out.reset();
		server.stop();
		assertEquals("[INFO] Version 1.0 has been disabled!\n", out.toString());
	}

	@Test
	void lobbySaysWhoMadeItToPlayersWithTheNode() {
		// Without setlobby.command.lobby, /Lobby with no name gives only the teleport refusal, not
		// the credits.
		assertEquals(NO_TELEPORT, type("/Lobby"));
		assertTrue(type("perm setlobby.command.lobby", "/Lobby").startsWith("Minecraft Lobbies was made by"));
	}

	@Test
	void lobbyMovesThePlayerKeepingYawAndPitch() {
		makeSpawn();
		assertEquals("You have been moved to the lobby spawn!\n",
				type("perm setlobby.command.lobby", "perm setlobby.command.lobby.spawn", "/Lobby spawn"));
		assertEquals("x 10.0 y 65.0 z -4.0 yaw 90.0 pitch 0.0\n", type("where"));
	}

	@Test
	void setLobbyStoresTheFlooredBlockPosition() throws Exception {
		assertEquals("Lobby spawn has been created!\n",
				type("op", "goto -3.7 65.2 10.9", "/LobbyAdmin setlobby spawn"));
		assertEquals(Map.of("Name", "spawn", "xpos", -4, "ypos", 65, "zpos", 10), lobbyKeys("spawn"));
	}

	@Test
	void removeDeletesTheLobby() {
		makeSpawn();
		assertEquals("You have deleted the lobby spawn!\n",
				type("perm setlobby.command.remove", "/LobbyAdmin remove spawn"));
		assertFalse(lobbyFile("spawn").exists());
	}

	@Test
	void moveToMovesThePlayer() {
		makeSpawn();
		assertEquals("You have been moved to the lobby spawn!\n",
				type("perm setlobby.command.lobby", "perm setlobby.command.moveto.spawn", "/LobbyAdmin moveto spawn"));
		assertEquals("x 10.0 y 65.0 z -4.0 yaw 90.0 pitch 0.0\n", type("where"));
	}

	@Test
	void consoleIsRefused() {
		assertEquals("You must be a player to send this command!\n",
				type("console LobbyAdmin setlobby spawn"));
		assertFalse(lobbyFile("spawn").getParentFile().exists());
	}

	@Test
	void wrongWordCountsGetTheUsage() {
		type("op");
		// Even for an op, bare /LobbyAdmin and /Lobby with two words print nothing at all.
		assertEquals("", type("/LobbyAdmin"));
		assertEquals("", type("/Lobby a b"));
		for (String action : new String[] {"setlobby", "remove", "moveto"}) {
			String usage = "Incorrect Usage! Try /Lobby " + action + " <Name of lobby>\n";
			// assertEquals, so the whole output is this one usage line with nothing after it.
			assertEquals(usage, type("/LobbyAdmin " + action));
			assertEquals(usage, type("/LobbyAdmin " + action + " a b"));
		}
		assertFalse(lobbyFile("a").getParentFile().exists());
	}

	@Test
	void namesLeadingOutsideLobbiesTouchNoFile() throws Exception {
		type("op");
		// A name with ../ gets its own message here, and no x.yml is created anywhere under the
		// root.
		assertEquals("That is not a valid lobby name!\n", type("/LobbyAdmin setlobby ../x"));
		assertTrue(noFileNamed("x.yml"));
		// plugins/SetLobby/x.yml sits where ../x would resolve; all three commands must call it
		// missing and keep it.
		File outside = fileOutside();
		assertTrue(type("/Lobby ../x").startsWith(MISSING));
		assertTrue(type("/LobbyAdmin moveto ../x").startsWith(MISSING));
		assertTrue(type("/LobbyAdmin remove ../x").startsWith(MISSING));
		assertTrue(outside.exists());
	}

	@Test
	void existingAndMissingLobbies() throws Exception {
		makeSpawn();
		assertTrue(type("op", "/LobbyAdmin setlobby spawn").startsWith("This lobby was already created!\n"));
		// Refused, so the file still holds 10 65 -4 rather than the op's 1 2 3.
		assertEquals(Map.of("Name", "spawn", "xpos", 10, "ypos", 65, "zpos", -4), lobbyKeys("spawn"));
		assertTrue(type("/Lobby nope").startsWith(MISSING));
		assertTrue(type("/LobbyAdmin moveto nope").startsWith(MISSING));
		assertTrue(type("/LobbyAdmin remove nope").startsWith(MISSING));
	}

	@Test
	void eachCommandNeedsItsNodes() {
		makeSpawn();
		assertTrue(type("/LobbyAdmin setlobby home").startsWith(NO_PERMS));
		assertFalse(lobbyFile("home").exists());
		// remove without its node prints nothing and keeps the file.
		assertEquals("", type("/LobbyAdmin remove spawn"));
		assertTrue(lobbyFile("spawn").exists());
		// moveto with no nodes gets the teleport refusal, not the general one.
		assertTrue(type("/LobbyAdmin moveto spawn").startsWith(NO_TELEPORT));
		type("perm setlobby.command.lobby");
		// With only setlobby.command.lobby, /Lobby spawn gets the general refusal for lacking the
		// lobby node, while moveto gets its own move refusal.
		assertTrue(type("/Lobby spawn").startsWith(NO_PERMS));
		assertTrue(type("/LobbyAdmin moveto spawn")
				.startsWith(ChatColor.DARK_RED + "You do not have permission to move to this lobby.\n"));
	}
}
