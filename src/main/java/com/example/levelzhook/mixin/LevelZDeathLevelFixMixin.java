/*
 * Defers a death reset: copyFrom with alive false only raises a per-instance flag, and the end of
 * onSpawn consumes it. The reset zeroes every skill level, the skill points and the total level
 * experience, copies field_7520 and field_7510 into the manager, and sends the result to the
 * client.
 */
package com.example.levelzhook.mixin;

import com.example.levelzhook.config.LevelZXpHookConfig;

import net.levelz.access.PlayerStatsManagerAccess;
import net.levelz.network.PlayerStatsServerPacket;
import net.levelz.stats.PlayerStatsManager;
import net.levelz.stats.Skill;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class LevelZDeathLevelFixMixin {

    @Unique private boolean levelz$needsDeathReset = false;

    @Inject(method = "copyFrom", at = @At("TAIL"))
    private void levelz$markForReset(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        if (!alive) {
            this.levelz$needsDeathReset = true; // Nur markieren!
        }
    }

    /**
     * Führt den beim Tod markierten Reset erst am Ende von onSpawn aus
     * und schickt die neuen Werte per Server-Paket an den Client.
     */
    @Inject(method = "onSpawn", at = @At("TAIL"))
    private void levelz$executeFinalReset(CallbackInfo ci) {
        // Reloading first means the flags checked below reflect the file as it is at this respawn.
        LevelZXpHookConfig.load();

        if (!this.levelz$needsDeathReset) return;
        // The flag is cleared before the config check, so a mark is consumed even when resetting
        // is disabled and cannot fire on a later onSpawn.
        this.levelz$needsDeathReset = false;
        if (!LevelZXpHookConfig.RESET_SKILL_POINTS_ON_DEATH) return;

        class_3222 player = (class_3222) (Object) this;
        if (player instanceof PlayerStatsManagerAccess statsAccess) {
            PlayerStatsManager manager = statsAccess.getPlayerStatsManager();

            for (Skill skill : Skill.values()) {
                manager.setSkillLevel(skill, 0);
                // Per-skill reset packets go out only when RESET_ATTRIBUTES_ON_DEATH is also true;
                // levels are zeroed either way.
                if (LevelZXpHookConfig.RESET_ATTRIBUTES_ON_DEATH) {
                    PlayerStatsServerPacket.writeS2CResetSkillPacket(player, skill);
                }
            }

            manager.setSkillPoints(0);
            manager.overallLevel = player.field_7520;
            manager.levelProgress = player.field_7510;
            manager.setTotalLevelExperience(0);

            PlayerStatsServerPacket.writeS2CSkillPacket(manager, player);
        }
    }
}
