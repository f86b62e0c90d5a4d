package net.levelz.network;

import net.levelz.access.PlayerStatsManagerAccess;
import net.levelz.stats.PlayerStatsManager;
import net.levelz.stats.Skill;
import net.minecraft.class_310;
import net.minecraft.class_3222;

/** Stand-in for LevelZ's server-to-client packets; not LevelZ. They go straight to the client player and say so. */
public class PlayerStatsServerPacket {
	public static void writeS2CSkillPacket(PlayerStatsManager manager, class_3222 player) {
		clientStats().copy(manager);
		System.out.println("S2C skill packet: level=" + manager.overallLevel + " " + manager);
	}

	public static void writeS2CResetSkillPacket(class_3222 player, Skill skill) {
		clientStats().setSkillLevel(skill, 0);
		System.out.println("S2C reset skill packet: " + skill);
	}

	private static PlayerStatsManager clientStats() {
		return ((PlayerStatsManagerAccess) class_310.method_1551().field_1724).getPlayerStatsManager();
	}
}
