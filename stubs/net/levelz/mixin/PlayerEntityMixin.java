/*
 * Gives every player its own stats and adds each positive vanilla level gain to them.
 */
package net.levelz.mixin;

import net.levelz.access.PlayerStatsManagerAccess;
import net.levelz.stats.PlayerStatsManager;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Stand-in for LevelZ's player mixin; not LevelZ. Every player holds stats, and a vanilla level-up is LevelZ's too. */
@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements PlayerStatsManagerAccess {
	@Unique private final PlayerStatsManager playerStatsManager = new PlayerStatsManager();

	@Override
	public PlayerStatsManager getPlayerStatsManager() {
		return playerStatsManager;
	}

	@Inject(method = "method_7316", at = @At("TAIL"))
	private void levelz$addLevels(int levels, CallbackInfo ci) {
		if (levels > 0) playerStatsManager.addExperienceLevels(levels);
	}
}
