/*
 * At the end of copyFrom on class_3222, copies field_7520, field_7495 and field_7510 from the old
 * instance onto this one, but only when alive is false and KEEP_VANILLA_XP is set.
 */
package com.example.levelzhook.mixin;

import com.example.levelzhook.config.LevelZXpHookConfig;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class KeepXPMixin {

    /**
     * Stellt das Vanilla-Level am Ende des Respawns wieder her.
     */
    @Inject(method = "copyFrom", at = @At("TAIL"))
    private void levelz$keepXpOnRespawn(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        if (!alive && LevelZXpHookConfig.KEEP_VANILLA_XP) {
            class_3222 newPlayer = (class_3222) (Object) this;

            // Injecting at TAIL lets these copies override whatever copyFrom assigned to the same
            // fields.
            newPlayer.field_7520 = oldPlayer.field_7520;
            newPlayer.field_7495 = oldPlayer.field_7495;
            newPlayer.field_7510 = oldPlayer.field_7510;
        }
    }
}
