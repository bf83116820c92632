package net.evtalor.setlobby;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import server.StandInServer;

/**
 * Starts the part in the stand-in server, in a temporary folder, before each test. 002_setlobby's
 * tests take this class from here by name, as its build takes ConfigHandler.
 */
abstract class PartTestBase {
	@TempDir
	File root;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	StandInServer server;

	@BeforeEach
	void start() throws Exception {
		server = new StandInServer(root, new PrintStream(out, true));
	}

	// What the typed lines print, each printed line ending in "\n".
	String type(String... lines) {
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		return out.toString();
	}

	File lobbyFile(String name) {
		return new File(root, "plugins/SetLobby/Lobbies/" + name + ".yml");
	}

	Object lobbyKeys(String name) throws IOException {
		return new Yaml().load(Files.readString(lobbyFile(name).toPath()));
	}

	// A file with xpos 7 beside an existing Lobbies, where the name ../x leads.
	File fileOutside() throws IOException {
		lobbyFile("x").getParentFile().mkdirs();
		File file = new File(root, "plugins/SetLobby/x.yml");
		Files.writeString(file.toPath(), "xpos: 7\n");
		return file;
	}

	boolean noFileNamed(String fileName) throws IOException {
		try (Stream<Path> paths = Files.walk(root.toPath())) {
			return paths.noneMatch(path -> path.endsWith(fileName));
		}
	}
}
