/*
 * Reads commands line by line and applies each to one server player, printing its vanilla and
 * LevelZ state afterwards; an unknown command or bad value prints a notice instead of that state
 * line.
 */
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import net.levelz.access.PlayerStatsManagerAccess;
import net.levelz.screen.SkillScreen;
import net.levelz.stats.PlayerStatsManager;
import net.levelz.stats.Skill;

/** Stand-in for Minecraft's client and its server's one player; not the game. run() is the game loop. */
public class class_310 {
	private static class_310 instance;
	public class_746 field_1724 = new class_746();
	private class_3222 player = new class_3222();

	public class_310() { instance = this; }

	public static class_310 method_1551() { return instance; }

	public void run(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		for (String line; (line = reader.readLine()) != null; ) {
			String[] words = line.trim().split(" +");
			try {
				switch (words[0]) {
					case "xp" -> player.addExperience(Integer.parseInt(words[1]));
					case "level" -> player.setExperienceLevel(Integer.parseInt(words[1]));
					case "skill" -> {
						// What LevelZ's skill screen button asks the server for.
						Skill skill = Skill.valueOf(words[1].toUpperCase(Locale.ROOT));
						PlayerStatsManager stats = stats();
						if (stats.getSkillPoints() < 1) System.out.println("No skill points left");
						else {
							stats.setSkillPoints(stats.getSkillPoints() - 1);
							stats.setSkillLevel(skill, stats.getSkillLevel(skill) + 1);
						}
					}
					case "die", "return" -> {
						class_3222 next = new class_3222();
						next.copyFrom(player, words[0].equals("return"));
						player = next;
						next.onSpawn();
					}
					case "screen" -> {
						field_1724.field_7520 = player.field_7520;
						field_1724.field_7495 = player.field_7495;
						field_1724.field_7510 = player.field_7510;
						new SkillScreen().method_25394();
					}
					default -> throw new IllegalArgumentException();
				}
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				System.out.println("Unknown command or bad value: " + line);
				continue;
			}
			System.out.printf(Locale.ROOT, "vanilla level=%d progress=%.2f xp=%d | levelz level=%d %s%n", player.field_7520,
					player.field_7510, player.field_7495, stats().overallLevel, stats());
		}
	}

	private PlayerStatsManager stats() {
		return ((PlayerStatsManagerAccess) player).getPlayerStatsManager();
	}
}
