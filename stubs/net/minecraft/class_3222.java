package net.minecraft;

/** Stand-in for Minecraft's server player; not the game. The mixins inject into these methods by name. */
public class class_3222 extends class_1657 {
	public void addExperience(int amount) {
		field_7495 += amount;
		field_7510 += (float) amount / method_7349();
		while (field_7510 >= 1) {
			field_7510 = (field_7510 - 1) * method_7349();
			method_7316(1);
			field_7510 /= method_7349();
		}
	}

	public void setExperienceLevel(int level) {
		method_7316(level - field_7520);
	}

	/** Takes over the old player's state on respawn; a death loses the XP. */
	public void copyFrom(class_3222 oldPlayer, boolean alive) {
		if (alive) {
			field_7520 = oldPlayer.field_7520;
			field_7495 = oldPlayer.field_7495;
			field_7510 = oldPlayer.field_7510;
		}
	}

	public void onSpawn() {
	}
}
