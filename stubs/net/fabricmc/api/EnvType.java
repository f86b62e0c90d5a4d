package net.fabricmc.api;

/** Stand-in for the Fabric loader's side enum; not the Fabric loader. */
public enum EnvType { CLIENT, SERVER }
