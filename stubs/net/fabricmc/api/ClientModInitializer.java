package net.fabricmc.api;

/** Stand-in for the Fabric loader's client entrypoint type; not the Fabric loader. */
public interface ClientModInitializer {
	void onInitializeClient();
}
