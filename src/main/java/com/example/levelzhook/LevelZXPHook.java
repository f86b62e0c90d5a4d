/*
 * Common initializer that loads the config flags from disk at startup, creating the file with
 * defaults when absent, and logs completion.
 */
package com.example.levelzhook;

import com.example.levelzhook.config.LevelZXpHookConfig;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LevelZXPHook implements ModInitializer {
	public static final Logger LOGGER = LoggerFactory.getLogger("levelz-xp-hook");

	@Override
	public void onInitialize() {
		LevelZXpHookConfig.load(); // Config beim Start laden
		LOGGER.info("LevelZ XP Hook: Config geladen!");
	}
}
