package net.levelz.stats;

/** Stand-in for LevelZ's skills; not LevelZ. */
public enum Skill { HEALTH, STRENGTH, AGILITY, LUCK }
