package net.levelz.access;

/** Stand-in for LevelZ's stats sync access; not LevelZ. The server player gets it from LevelZ's mixin. */
public interface PlayerSyncAccess {
	void syncStats(boolean syncAll);
}
