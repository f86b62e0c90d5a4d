/*
 * Client-only entry point whose sole job at client initialization is printing a status message to
 * standard output.
 */
package com.example.levelzhook;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class LevelZHookClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        System.out.println("LevelZ XP Hook Client-Seite aktiv!");
    }
}
