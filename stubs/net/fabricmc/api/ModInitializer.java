package net.fabricmc.api;

/** Stand-in for the Fabric loader's common entrypoint type; not the Fabric loader. */
public interface ModInitializer {
	void onInitialize();
}
