package me.selnodex.nblogmein;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the stand-in server, which loads the plug-in from plugin.yml, and plays console lines.
class LogMeInTest {
	@TempDir
	File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	private void start(String... lines) throws Exception {
		// Autoflush makes each println reach the buffer before run reads it.
		server = new Server(folder, new PrintStream(out, true));
		run(0, lines);
	}

	/**
	 * Ticks run before the lines; at 20 ticks a second, run(20) covers one second of scheduled
	 * tasks.
	 */
	private String run(int ticks, String... lines) throws Exception {
		out.reset();
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString();
	}

	private Path config() {
		return folder.toPath().resolve("plugins/LogMeIn/config.yml");
	}

	@Test
	void startWritesConfigWithDefaults() throws Exception {
		start();
		assertEquals("# LogMeIn ConfigurationFile!\nlog-me-in:\n  register: true\n  spawn:\n    enabled: true\n    world: world\n    x: x\n    y: y\n    z: z\n", Files.readString(config()));
	}

	@Test
	void newPlayerStaysUnregisteredAndIsReminded() throws Exception {
		start("join Alice");
		assertTrue(run(20).contains("[Alice] [LogMeIn] Please register!"));
		assertTrue(Files.readString(config()).contains("p1: UNREGISTERED"));
	}

	@Test
	void register() throws Exception {
		start("join Alice");
		assertTrue(run(0, "Alice /register pw").contains("Usage: /register <password> <retrypassword>!"));
		assertTrue(run(0, "Alice /register a b").contains("Password did not match!"));
		assertTrue(run(0, "Alice /register pw pw").contains("You are now a registered player!"));
		assertTrue(Files.readString(config()).contains("p1: REGISTERED\n      password: pw\n"));
		assertTrue(run(0, "Alice /register pw pw").contains("You are a registered user!"));
		// Turns registration off on disk; the next start reads the changed file.
		Files.writeString(config(), Files.readString(config()).replace("register: true", "register: false"));
		start("join Bob");
		assertTrue(run(0, "Bob /register pw pw").contains("You are not allowed to register!"));
	}

	@Test
	void loginAfterRestart() throws Exception {
		start("join Alice", "Alice /register pw pw", "join Bob");
		assertTrue(run(0, "Bob /login pw").contains("[Bob] [LogMeIn] You aren't a registered user!"));
		// Alice joins twice, and the assertEquals after 20 ticks proves there is one reminder in
		// all, so the replaced first Player object gets none.
		start("join Alice", "join Alice");
		assertEquals("[Alice] [LogMeIn] Please login! /login <password>\n", run(20));
		assertTrue(run(0, "Alice /login nope").contains("Error: Wrong Password!"));
		assertTrue(run(0, "Alice /login pw").contains("Log In Success!"));
		assertFalse(run(100).contains("Please login!"));
	}

	@Test
	void changePassword() throws Exception {
		start("join Alice", "Alice /register pw pw");
		start("join Alice");
		assertTrue(run(0, "Alice /changepassword pw pw2").contains("Please login first!"));
		assertTrue(run(0, "Alice /login pw", "Alice /changepassword nope pw2").contains("You have entered a wrong password!"));
		assertTrue(run(0, "Alice /changepassword pw pw2").contains("You have changed your password to pw2!"));
		assertTrue(Files.readString(config()).contains("password: pw2\n"));
	}

	@Test
	void chatIsCancelledUntilLogin() throws Exception {
		start("join Alice");
		assertEquals("[Alice] [LogMeIn] Please login before using chat!\n", run(0, "Alice hello"));
		assertTrue(run(0, "Alice /register pw pw", "Alice hello there").endsWith("<Alice> hello there\n"));
	}

	@Test
	void logmeinShowsHelpAndCommandsRefuseTheConsole() throws Exception {
		start("join Alice");
		assertTrue(run(0, "Alice /logmein").contains("[Alice] [LogMeIn] /changepassword <oldpassword> <newpassword>!"));
		// Each of the four console commands prints one refusal line, in order.
		assertEquals("[CONSOLE] [LogMeIn] Player command only!\n".repeat(4), run(0, "/register pw pw", "/login pw", "/changepassword a b", "/logmein"));
	}

	@Test
	void loginSpawnHoldsPlayersUntilTheyLogIn() throws Exception {
		// Only Op joins as an operator, so his spawn at 10 70 10 is saved and Bob's later attempt
		// leaves it unchanged.
		start("join Op op", "move Op 10 70 10", "Op /logmein setloginspawn", "join Bob", "move Bob 50 70 50", "Bob /logmein setloginspawn");
		assertTrue(Files.readString(config()).contains("spawn:\n    enabled: true\n    world: world\n    x: 10.0\n    y: 70.0\n    z: 10.0\n"));
		// Within 15 ticks the player who has not logged in is moved back to that spawn.
		assertTrue(run(15, "where Bob").contains("Bob is at 10.0 70.0 10.0"));
		run(0, "Bob /register pw pw", "move Bob 50 70 50");
		// Once registered, Bob stays where he moved through 20 ticks.
		assertTrue(run(20, "where Bob").contains("Bob is at 50.0 70.0 50.0"));
	}
}
