package net.levelz.stats;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for LevelZ's per-player stats; not LevelZ. */
public class PlayerStatsManager {
	public int overallLevel;
	public float levelProgress;
	private int skillPoints;
	private int totalLevelExperience;
	private final Map<Skill, Integer> skillLevels = new EnumMap<>(Skill.class);

	public PlayerStatsManager() {
		for (Skill skill : Skill.values()) skillLevels.put(skill, 0);
	}

	public void setSkillLevel(Skill skill, int level) { skillLevels.put(skill, level); }
	public int getSkillLevel(Skill skill) { return skillLevels.get(skill); }
	public void setSkillPoints(int points) { skillPoints = points; }
	public int getSkillPoints() { return skillPoints; }
	public void setOverallLevel(int level) { overallLevel = level; }
	public void setTotalLevelExperience(int experience) { totalLevelExperience = experience; }
	public int getTotalLevelExperience() { return totalLevelExperience; }

	/** LevelZ's own level-up: its level rises and each level grants 3 skill points. */
	public void addExperienceLevels(int levels) {
		overallLevel += levels;
		skillPoints += 3 * levels;
	}

	/** LevelZ's own XP figure: its progress times its own cost of the next level. */
	public long getNonIndependentExperience() {
		return (long) (levelProgress * (50 + 10 * overallLevel));
	}

	/** Takes over another manager's state, as a packet or a respawn hands it on. */
	public void copy(PlayerStatsManager other) {
		overallLevel = other.overallLevel;
		levelProgress = other.levelProgress;
		skillPoints = other.skillPoints;
		totalLevelExperience = other.totalLevelExperience;
		skillLevels.putAll(other.skillLevels);
	}

	@Override
	public String toString() {
		return "points=" + skillPoints + " skills=" + skillLevels;
	}
}
