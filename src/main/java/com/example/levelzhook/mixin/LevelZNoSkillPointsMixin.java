/*
 * Turns PlayerStatsManager.addExperienceLevels into a no-op by cancelling it at its head on every
 * call.
 */
package com.example.levelzhook.mixin;

import net.levelz.stats.PlayerStatsManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerStatsManager.class)
public abstract class LevelZNoSkillPointsMixin {
    @Inject(
            method = "addExperienceLevels",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void blockSkillPointGain(int levels, CallbackInfo ci) {
        // Cancelling unconditionally means the levels argument is never inspected, including zero
        // or negative values.
        ci.cancel();
    }
}
