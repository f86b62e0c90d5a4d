/*
 * Keeps three boolean toggles in public static fields, persisted as a properties file in the
 * loader's config directory. load fills the fields from the file or, when the file is absent,
 * writes the current values out through save. Callers read the fields directly and call load
 * often, so edits to the file apply without a restart.
 */
package com.example.levelzhook.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public class LevelZXpHookConfig {
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("levelzhook.properties").toFile();

    public static boolean RESET_SKILL_POINTS_ON_DEATH = true;
    public static boolean RESET_ATTRIBUTES_ON_DEATH = true;
    public static boolean KEEP_VANILLA_XP = false;
    public static void load() {
        Properties props = new Properties();
        if (CONFIG_FILE.exists()) {
            // If reading fails, the stack trace is printed and the fields keep their previous
            // values.
            try (InputStream is = new FileInputStream(CONFIG_FILE)) {
                props.load(is);
                // Missing keys fall back to the given defaults, and any text other than true,
                // ignoring case, parses as false.
                RESET_SKILL_POINTS_ON_DEATH = Boolean.parseBoolean(props.getProperty("resetSkillPointsOnDeath", "true"));
                RESET_ATTRIBUTES_ON_DEATH = Boolean.parseBoolean(props.getProperty("resetAttributesOnDeath", "true"));
                KEEP_VANILLA_XP = Boolean.parseBoolean(props.getProperty("keepVanillaXP", "false"));
            } catch (IOException e) { e.printStackTrace(); }
        } else {
            save();
        }
    }

    public static void save() {
        Properties props = new Properties();
        props.setProperty("resetSkillPointsOnDeath", String.valueOf(RESET_SKILL_POINTS_ON_DEATH));
        props.setProperty("resetAttributesOnDeath", String.valueOf(RESET_ATTRIBUTES_ON_DEATH));
        props.setProperty("keepVanillaXP", String.valueOf(KEEP_VANILLA_XP));

        try (OutputStream os = new FileOutputStream(CONFIG_FILE)) {
            props.store(os, "LevelZ XP Hook Config");
        } catch (IOException e) { e.printStackTrace(); }
    }
}
