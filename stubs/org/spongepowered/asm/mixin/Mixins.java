// Stand-in for Mixin 0.8.5: reads a mixin config (its package, mixins and refmap) and, at the stand-in's
// target points, calls the static @Inject and @ModifyArg handlers that apply there.
package org.spongepowered.asm.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;

public final class Mixins {
    private record Handler(Class<?> target, String method, String at, Method handler) {
    }

    private static final List<Handler> HANDLERS = new ArrayList<>();

    private Mixins() {
    }

    /**
     * Records handlers for later lookup by inject and modifyArg, whereas Mixin merges them into
     * the target class's bytecode when it loads, so no call site asks for them.
     */
    public static void addConfiguration(String configFile) {
        try {
            JsonObject config = read(configFile);
            JsonObject refmap = config.has("refmap") ? read(config.get("refmap").getAsString()).getAsJsonObject("mappings") : new JsonObject();
            for (String side : new String[] {"mixins", "client"}) {
                if (!config.has(side)) continue;
                for (JsonElement name : config.getAsJsonArray(side)) {
                    Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString(),
                            false, Thread.currentThread().getContextClassLoader());
                    JsonObject names = refmap.getAsJsonObject(mixin.getName().replace('.', '/'));
                    for (Method handler : mixin.getDeclaredMethods()) {
                        Inject inject = handler.getAnnotation(Inject.class);
                        ModifyArg modifyArg = handler.getAnnotation(ModifyArg.class);
                        if (inject == null && modifyArg == null) continue;
                        // Only the first @At of an @Inject and only the target string of a
                        // @ModifyArg are kept; the @At value and the @ModifyArg index are ignored,
                        // unlike Mixin.
                        String at = inject != null ? inject.at()[0].value() : modifyArg.at().target();
                        handler.setAccessible(true);
                        for (String method : inject != null ? inject.method() : modifyArg.method()) {
                            String mapped = names != null && names.has(method) ? names.get(method).getAsString() : method;
                            // "Lowner;name(desc)" -> name
                            String srg = mapped.replaceAll("^L[^;]*;|\\(.*$", "");
                            for (Class<?> target : mixin.getAnnotation(Mixin.class).value()) {
                                HANDLERS.add(new Handler(target, srg, at, handler));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mixin config " + configFile + " could not be applied", e);
        }
    }

    private static JsonObject read(String resource) throws Exception {
        try (Reader reader = new InputStreamReader(Thread.currentThread().getContextClassLoader()
                .getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Object call(Handler handler, Object... args) {
        try {
            // Handlers run as static calls with a null receiver, whereas Mixin runs them as
            // methods of the target instance.
            return handler.handler().invoke(null, args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The @Inject handlers at the HEAD of target.method, each called with the method's arguments and its CallbackInfo. */
    public static void inject(Class<?> target, String method, Object... argsAndCallback) {
        for (Handler handler : HANDLERS) {
            if (handler.target() == target && handler.method().equals(method) && handler.at().equals("HEAD")) {
                call(handler, argsAndCallback);
            }
        }
    }

    /** The @ModifyArg handlers on the call to invoke inside target.method, each handed what the last returned. */
    @SuppressWarnings("unchecked")
    public static <T> T modifyArg(Class<?> target, String method, String invoke, T arg) {
        for (Handler handler : HANDLERS) {
            if (handler.target() == target && handler.method().equals(method) && handler.at().equals(invoke)) {
                arg = (T) call(handler, arg);
            }
        }
        return arg;
    }
}
