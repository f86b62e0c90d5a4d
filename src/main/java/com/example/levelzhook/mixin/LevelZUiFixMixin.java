/*
 * Client-side hook at the head of SkillScreen.method_25394. Each call reloads the config, copies
 * field_7520 and field_7510 of the player in field_1724 into its PlayerStatsManager, and sets the
 * total level experience from field_7510, all before the screen's own code runs.
 */
package com.example.levelzhook.mixin;

import com.example.levelzhook.config.LevelZXpHookConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.levelz.access.PlayerStatsManagerAccess;
import net.levelz.screen.SkillScreen;
import net.levelz.stats.PlayerStatsManager;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = SkillScreen.class, priority = IMixinConfig.DEFAULT_PRIORITY)
public abstract class LevelZUiFixMixin {

    @Inject(method = "method_25394", at = @At("HEAD"), remap = false)
    private void levelz$syncWithVanilla(CallbackInfo ci) {
        LevelZXpHookConfig.load();
        class_746 player = class_310.method_1551().field_1724;
        // With no player in field_1724, the manager values stay as they were.
        if (player == null) return;

        if (player instanceof PlayerStatsManagerAccess access) {
            PlayerStatsManager manager = access.getPlayerStatsManager();

            manager.overallLevel = player.field_7520;
            manager.levelProgress = player.field_7510;

            // Math.round of field_7510 times method_7349; for example, 0.25 times 40 gives 10, and
            // 0.26 times 40 (10.4) also rounds to 10.
            int xpInCurrentLevel = Math.round(player.field_7510 * player.method_7349());

            manager.setTotalLevelExperience(xpInCurrentLevel);
        }
    }
}
