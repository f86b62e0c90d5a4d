package net.levelz.access;

import net.levelz.stats.PlayerStatsManager;

/** Stand-in for LevelZ's player access; not LevelZ. Players get it from LevelZ's mixin. */
public interface PlayerStatsManagerAccess {
	PlayerStatsManager getPlayerStatsManager();
}
