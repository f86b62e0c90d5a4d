package net.levelz.mixin;

import net.levelz.access.PlayerStatsManagerAccess;
import net.levelz.access.PlayerSyncAccess;
import net.levelz.network.PlayerStatsServerPacket;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Stand-in for LevelZ's server player mixin; not LevelZ. Stats go to the client and pass on to a respawned player. */
@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin implements PlayerSyncAccess {
	@Override
	public void syncStats(boolean syncAll) {
		PlayerStatsServerPacket.writeS2CSkillPacket(((PlayerStatsManagerAccess) this).getPlayerStatsManager(), (class_3222) (Object) this);
	}

	@Inject(method = "copyFrom", at = @At("HEAD"))
	private void levelz$keepStats(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
		((PlayerStatsManagerAccess) this).getPlayerStatsManager().copy(((PlayerStatsManagerAccess) oldPlayer).getPlayerStatsManager());
	}
}
