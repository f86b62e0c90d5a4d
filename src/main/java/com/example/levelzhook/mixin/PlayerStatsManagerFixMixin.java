package com.example.levelzhook.mixin;

import net.levelz.stats.PlayerStatsManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes getNonIndependentExperience report the total set by the other mixins: XP within the
 * current vanilla level, or 0 after a death reset.
 */
@Mixin(PlayerStatsManager.class)
public abstract class PlayerStatsManagerFixMixin {

    // Hol dir die Methode aus LevelZ, um die gespeicherte XP zu bekommen
    @Shadow(remap = false)
    public abstract int getTotalLevelExperience();

    @Inject(method = "getNonIndependentExperience", at = @At("HEAD"), cancellable = true, remap = false)
    private void levelz$forceVanillaXpDisplay(CallbackInfoReturnable<Long> cir) {
        // Liefert immer die gespeicherte XP statt des LevelZ-eigenen Werts.
        cir.setReturnValue((long) this.getTotalLevelExperience());
    }
}
