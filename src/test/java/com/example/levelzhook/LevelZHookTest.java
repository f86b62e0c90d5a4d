/*
 * Tests the hook end to end: each run writes or deletes the settings file, feeds scripted commands
 * to Knot.start as one input stream and captures everything printed to System.out. Commands
 * beginning with = never reach the game; they rewrite the settings file mid-run, so a test can
 * change settings after startup and before a respawn or the skill screen. Most assertions read the
 * last status line, which the game loop prints after each accepted command.
 */
package com.example.levelzhook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.Knot;

import org.junit.jupiter.api.Test;

/** Runs the game stand-in's command loop in-process, with the mixins applied as in a run. */
class LevelZHookTest {
	/**
	 * Relative to the working directory; run writes or deletes this file before every start.
	 */
	static final Path SETTINGS = Path.of("config", "levelzhook.properties");
	static final String DEFAULTS = "keepVanillaXP=false", NO_SKILLS = "skills={HEALTH=0, STRENGTH=0, AGILITY=0, LUCK=0}";

	/** Settings null: no file; a command "=..." rewrites the file. */
	static String run(String settings, String... commands) throws Exception {
		write(settings);
		List<InputStream> input = new ArrayList<>();
		for (String command : commands) {
			// A plain command becomes one newline-ended line for the game's line reader. An =
			// command becomes an empty stream whose first read rewrites the file and reports end
			// of stream, so the write happens when the game loop reads past the previous command.
			input.add(!command.startsWith("=") ? new ByteArrayInputStream((command + "\n").getBytes()) : new InputStream() {
				public int read() throws IOException {
					write(command.substring(1));
					return -1;
				}
			});
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			Knot.start(new SequenceInputStream(Collections.enumeration(input)));
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	static void write(String settings) throws IOException {
		Files.createDirectories(SETTINGS.getParent());
		// Deleting the file leaves the start to write the defaults, as firstStartWritesDefaults
		// checks.
		if (settings == null) Files.deleteIfExists(SETTINGS);
		else Files.writeString(SETTINGS, settings);
	}

	static String last(String out) {
		// Keeps only the final status line; output with none makes lastIndexOf give -1 and
		// substring throw, failing the test.
		return out.substring(out.lastIndexOf("vanilla level=")).strip();
	}

	@Test
	void startRunsBothEntrypoints() throws Exception {
		String out = run(DEFAULTS);
		assertTrue(out.contains("Config geladen!") && out.contains("Client-Seite aktiv!"), out);
	}

	@Test
	void firstStartWritesDefaults() throws Exception {
		run(null);
		assertEquals(List.of("keepVanillaXP=false", "resetAttributesOnDeath=true", "resetSkillPointsOnDeath=true"),
				Files.readAllLines(SETTINGS).stream().filter(line -> !line.startsWith("#")).sorted().toList());
	}

	@Test
	void editedSettingsApplyAtRespawnAndSkillScreen() throws Exception {
		assertTrue(last(run(DEFAULTS, "xp 1", "level 10", "=resetSkillPointsOnDeath=false", "die")).contains("points=15"));
		assertTrue(last(run(DEFAULTS, "level 10", "=keepVanillaXP=true", "screen", "die")).startsWith("vanilla level=10 "));
	}

	@Test
	void missingKeyTakesLoadDefaultAndOtherValuesReadFalse() throws Exception {
		assertTrue(last(run("resetSkillPointsOnDeath=false", "xp 1", "level 10", "die", "xp 1")).matches("vanilla level=0 .* levelz level=0 points=15 .*"));
		assertTrue(last(run("keepVanillaXP=yes", "level 10", "die")).startsWith("vanilla level=0 "));
	}

	@Test
	void vanillaLevelUpsGrantSkillPoints() throws Exception {
		String out = run(DEFAULTS, "xp 1", "level 10", "level 12", "level 8");
		assertTrue(out.contains("levelz level=10 points=15 " + NO_SKILLS) && out.contains("levelz level=12 points=17"), out);
		assertTrue(last(out).contains("levelz level=8 points=17"), out);
		// The first sync only records the level as the baseline.
		assertTrue(last(run(DEFAULTS, "level 10")).contains("levelz level=10 points=0"));
	}

	@Test
	void negativeXpChangesNothing() throws Exception {
		// At level 0 a level costs 7 XP, so 1 XP gives progress 1/7 ≈ 0.14; the -5 must leave that
		// and xp=1 unchanged.
		assertTrue(last(run(DEFAULTS, "xp 1", "xp -5")).startsWith("vanilla level=0 progress=0.14 xp=1 "));
	}

	@Test
	void levelZOwnPointGainIsBlocked() throws Exception {
		// 100 more XP climbs seven levels on the 7 + 2 × level curve, and the stub mixin's 3
		// points per level would add 21, so 8 points shows that grant was blocked.
		assertTrue(last(run(DEFAULTS, "xp 1", "xp 100")).matches("vanilla level=7 .* levelz level=7 points=8 .*"));
	}

	@Test
	void keepVanillaXpOnDeath() throws Exception {
		// At level 10 a level costs 27 XP, so 2 XP is progress 0.07, kept through the death.
		assertTrue(last(run("keepVanillaXP=true", "level 10", "xp 2", "die")).startsWith("vanilla level=10 progress=0.07 xp=2 "));
	}

	@Test
	void deathResetsSkills() throws Exception {
		String out = run(DEFAULTS, "xp 1", "level 10", "skill luck", "die");
		// Five pieces mean four reset packets, one for each Skill value.
		assertEquals(5, out.split("S2C reset skill packet").length, out);
		assertTrue(out.contains("S2C skill packet: level=0 points=0 " + NO_SKILLS), out);
		assertTrue(last(out).endsWith("levelz level=0 points=0 " + NO_SKILLS), out);
	}

	@Test
	void deathResetBranches() throws Exception {
		String out = run("resetAttributesOnDeath=false", "xp 1", "level 10", "skill luck", "die");
		assertTrue(!out.contains("S2C reset") && last(out).endsWith("points=0 " + NO_SKILLS), out);
		String kept = "points=14 skills={HEALTH=0, STRENGTH=0, AGILITY=0, LUCK=1}";
		// Fifteen points less the one spent on luck, kept along with LUCK=1.
		assertTrue(last(run("resetSkillPointsOnDeath=false", "xp 1", "level 10", "skill luck", "die")).endsWith(kept));
		assertTrue(last(run(DEFAULTS, "xp 1", "level 10", "skill luck", "return")).endsWith(kept));
	}

	@Test
	void skillScreenShowsVanillaLevelAndXpWithinIt() throws Exception {
		assertTrue(run(DEFAULTS, "level 5", "xp 3", "screen").contains("Skill screen: level=5 xp=3 "));
	}
}
