package net.fabricmc.loader.api;

import java.io.File;
import java.nio.file.Path;

/** Stand-in for the Fabric loader's API; not the Fabric loader. The config folder is ./config, made when missing. */
public class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() { return INSTANCE; }

	public Path getConfigDir() {
		new File("config").mkdirs();
		return Path.of("config");
	}
}
