package net.levelz.screen;

import net.levelz.access.PlayerStatsManagerAccess;
import net.levelz.stats.PlayerStatsManager;
import net.minecraft.class_310;

/** Stand-in for LevelZ's skill screen; not LevelZ. Rendering prints what it shows of the client player. */
public class SkillScreen {
	public void method_25394() {
		PlayerStatsManager stats = ((PlayerStatsManagerAccess) class_310.method_1551().field_1724).getPlayerStatsManager();
		System.out.println("Skill screen: level=" + stats.overallLevel + " xp=" + stats.getNonIndependentExperience() + " " + stats);
	}
}
