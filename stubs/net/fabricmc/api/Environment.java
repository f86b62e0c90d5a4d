package net.fabricmc.api;

/** Stand-in for the Fabric loader's side marker; not the Fabric loader. */
public @interface Environment {
	EnvType value();
}
