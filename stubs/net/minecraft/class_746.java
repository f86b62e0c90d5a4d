package net.minecraft;

/** Stand-in for Minecraft's client player; not the game. */
public class class_746 extends class_1657 {
}
