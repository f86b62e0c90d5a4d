package net.minecraft;

/** Stand-in for Minecraft's player; not the game. XP: field_7520 level, field_7495 total, field_7510 progress in the level. */
public class class_1657 {
	public int field_7520;
	public int field_7495;
	public float field_7510;

	/** XP the current level needs, on a simplified curve. */
	public int method_7349() { return 7 + 2 * field_7520; }

	/** Adds levels (down to 0). */
	public void method_7316(int levels) { field_7520 = Math.max(0, field_7520 + levels); }
}
