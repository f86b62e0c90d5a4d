/*
 * Keeps class_3222's PlayerStatsManager in step with field_7520. Hooks on addExperience,
 * setExperienceLevel and copyFrom all call levelz$syncLevelZNow, which compares field_7520 with
 * the remembered levelz$lastVanillaLevel, grants skill points for each newly reached level and
 * sets the overall level. A drop only lowers the level and removes no points. The addExperience
 * and copyFrom hooks then push stats with syncStats(true).
 */
package com.example.levelzhook.mixin;

import net.levelz.access.PlayerStatsManagerAccess;
import net.levelz.access.PlayerSyncAccess;
import net.levelz.stats.PlayerStatsManager;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class LevelZVanillaMirrorMixin {
    /**
     * The value -1 marks that no baseline exists yet; the first sync adopts the current level
     * without granting points.
     */
    @Unique private int levelz$lastVanillaLevel = -1;
    @Inject(method = "addExperience(I)V", at = @At("HEAD"), cancellable = true)
    private void levelz$preventXpDrain(int amount, CallbackInfo ci) {
        // Negative amounts are cancelled, so neither the method body nor the TAIL hook below runs
        // for them.
        if (amount < 0) {
            ci.cancel();
        }
    }

    @Inject(method = "addExperience(I)V", at = @At("TAIL"))
    private void levelz$onXpGain(int amount, CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        if (player instanceof PlayerStatsManagerAccess statsAccess) {
            PlayerStatsManager manager = statsAccess.getPlayerStatsManager();
            manager.levelProgress = player.field_7510;
            int xpInCurrentLevel = Math.round(player.field_7510 * player.method_7349());
            manager.setTotalLevelExperience(xpInCurrentLevel);

            levelz$syncLevelZNow();

            if (player instanceof PlayerSyncAccess sync) {
                sync.syncStats(true);
            }
        }
    }

    @Inject(method = "setExperienceLevel(I)V", at = @At("TAIL"))
    private void levelz$onLevelSet(int level, CallbackInfo ci) {
        levelz$syncLevelZNow();
    }

    @Unique
    private void levelz$syncLevelZNow() {
        class_3222 player = (class_3222) (Object) this;
        if (player instanceof PlayerStatsManagerAccess statsAccess) {
            PlayerStatsManager manager = statsAccess.getPlayerStatsManager();
            int currentVanillaLevel = player.field_7520;

            if (levelz$lastVanillaLevel == -1) {
                levelz$lastVanillaLevel = currentVanillaLevel;
                manager.setOverallLevel(currentVanillaLevel);
                return;
            }

            if (currentVanillaLevel > levelz$lastVanillaLevel) {
                // Counts levels from lastVanillaLevel+1 through the new level. A jump from 3 to 10
                // pays for levels 4 to 10: seven base points, plus 1 at level 5 and 4 at level 10,
                // giving 12.
                int pointsToGive = calculateSkillPoints(levelz$lastVanillaLevel + 1, currentVanillaLevel);
                manager.setSkillPoints(manager.getSkillPoints() + pointsToGive);
                manager.setOverallLevel(currentVanillaLevel);
            } else if (currentVanillaLevel < levelz$lastVanillaLevel) {
                manager.setOverallLevel(currentVanillaLevel);
            }

            // The level is stored on every branch, so the next comparison starts from the level
            // just seen.
            levelz$lastVanillaLevel = currentVanillaLevel;
        }
    }

    @Unique
    private int calculateSkillPoints(int fromLevel, int toLevel) {
        int points = 0;
        for (int lvl = fromLevel; lvl <= toLevel; lvl++) {
            points += 1;
            if (lvl % 10 == 0) points += 4;
            else if (lvl % 5 == 0) points += 1;
        }
        return points;
    }

    @Inject(method = "copyFrom", at = @At("TAIL"))
    private void levelz$onRespawn(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        // levelz$lastVanillaLevel on a fresh instance starts at -1. Unless another hook has
        // already run on that instance, this call only adopts field_7520 as the baseline and
        // grants nothing.
        levelz$syncLevelZNow();
        class_3222 player = (class_3222) (Object) this;
        if (player instanceof PlayerSyncAccess sync) {
            sync.syncStats(true);
        }
    }
}
