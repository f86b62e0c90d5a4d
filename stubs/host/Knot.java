package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for the Fabric loader (Knot); not the Fabric loader. It defines the game's, the stand-ins' and
 * the mod's classes itself through the Mixin transformer, calls the mod's entrypoints and runs the game.
 */
public class Knot extends ClassLoader {
	private static IMixinTransformer transformer;
	private static JsonObject mod;

	Knot() {
		super(Knot.class.getClassLoader());
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) return loaded;
			URL url = getParent().getResource(name.replace('.', '/') + ".class");
			// Jars, the Fabric API and this host come from the parent, as in Fabric.
			if (url == null || !url.getProtocol().equals("file") || name.startsWith("host.") || name.startsWith("net.fabricmc.")) {
				return super.loadClass(name, resolve);
			}
			try (InputStream in = url.openStream()) {
				byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
				return defineClass(name, bytes, 0, bytes.length);
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		start(System.in);
	}

	/** One start of the game: Mixin is set up once a JVM, each start has its own classes. */
	public static synchronized void start(InputStream commands) throws Exception {
		if (transformer == null) {
			MixinBootstrap.init();
			mod = JsonParser.parseReader(new InputStreamReader(Knot.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
			Mixins.addConfiguration("levelz.mixins.json");
			mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
			MixinHost.phases.accept(Phase.DEFAULT);
			transformer = ((MixinHost) MixinService.getService()).createTransformer();
		}
		Knot loader = new Knot();
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) loader.loadClass(name.getAsString()).getConstructor().newInstance()).onInitialize();
		}
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) loader.loadClass(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}
		Class<?> client = loader.loadClass("net.minecraft.class_310");
		client.getMethod("run", InputStream.class).invoke(client.getConstructor().newInstance(), commands);
	}
}
