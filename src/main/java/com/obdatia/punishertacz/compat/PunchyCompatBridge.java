/*
 * Drives Punchy's hand-pose animation through reflection, so this code compiles and loads without
 * Punchy on the classpath. The first call to any public method resolves every Punchy class, method
 * and field once and fixes the state. start then plays the custom clip and marks it as owned by
 * this mod, and stop ends that clip only if it is still the one playing. Any reflective failure
 * later on permanently switches the state to INCOMPATIBLE, and every later start or stop then
 * returns at once.
 */
package com.obdatia.punishertacz.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reflection bridge for Punchy 2.x. Every external symbol is discovered once. Any failure
 * marks the bridge incompatible and falls back to the native animation.
 */
public final class PunchyCompatBridge {
    private static final String CLIP = "punishment_gear_plate_insert";
    private static final String ITEM_STACK_CLASS = "net.minecraft.world.item.ItemStack";

    /**
     * Written only inside the synchronized ensureInitialized, so discovery runs at most once per
     * class load.
     */
    private static volatile boolean initialized;
    private static volatile CompatState state = CompatState.ABSENT;
    /**
     * True from a successful start until the next stop; stop does nothing unless this is set, so
     * it never ends a clip it did not start.
     */
    private static volatile boolean activeByPunishmentGear;
    /**
     * Shared by every warning path, so across the process only the first message is printed and
     * later reasons stay silent.
     */
    private static final AtomicBoolean warned = new AtomicBoolean(false);

    private static Class<?> interactionHandClass;
    /**
     * Not found during initialization; it is resolved from the runtime player class on the first
     * start and cached for all later calls.
     */
    private static Method heldItemAccessor;
    private static Method isModEnabled;
    private static Method isItemBlacklisted;
    private static Method resolveCustomClip;
    private static Method setSourceHand;
    private static Method clearSourceHand;
    private static Field poseHandlerField;
    private static Method posePlayOneArg;
    private static Method poseStopBlend;
    private static Method poseGetCurrentClip;
    private static Method poseSetBothArms;
    private static Method clipGetName;

    public static CompatState getState() {
        ensureInitialized();
        return state;
    }

    /**
     * hand is the ordinal of a net.minecraft.world.InteractionHand constant. Returns true when the
     * custom clip is now playing or was already playing, and false whenever Punchy does not take
     * over.
     */
    public static boolean start(Object itemStack, Object player, int hand) {
        ensureInitialized();
        if (state != CompatState.COMPATIBLE || player == null) {
            return false;
        }
        try {
            Object enabled = isModEnabled.invoke(null);
            // A result that is not a Boolean counts as disabled.
            if (!(enabled instanceof Boolean) || !((Boolean) enabled)) {
                return false;
            }

            // For example, hand 0 gives the first enum constant, while -1 or any index past the
            // last constant gives null and start returns false.
            Object nativeHand = handByOrdinal(hand);
            if (nativeHand == null) {
                return false;
            }
            if (heldItemAccessor == null) {
                heldItemAccessor = findHeldItemAccessor(player.getClass());
                if (heldItemAccessor == null) {
                    return failIncompatible("held-item accessor changed");
                }
            }
            Object heldItem = heldItemAccessor.invoke(player, nativeHand);
            // Only an explicit Boolean true blocks the clip; a null or non-Boolean result lets it
            // continue.
            Object blacklisted = isItemBlacklisted.invoke(null, heldItem);
            if (blacklisted instanceof Boolean && ((Boolean) blacklisted)) {
                return false;
            }

            Object poseHandler = poseHandlerField.get(null);
            if (poseHandler == null) {
                return false;
            }
            // If the clip is already running it is not restarted; ownership is only re-marked so
            // that a later stop will end it.
            if (isOurCurrentClip(poseHandler)) {
                activeByPunishmentGear = true;
                return true;
            }

            // The custom clip is resolved again on every start rather than cached.
            Object customClip = resolveCustomClip.invoke(null, CLIP);
            if (customClip == null) {
                warnOnce("Punchy is compatible but the bundled Punishment Gear clip was not resolved; using native animation.");
                return false;
            }

            // Both calls are optional symbols and are skipped when this Punchy build lacks them;
            // the source hand also needs a non-null stack. The arm flag is set before play so that
            // it applies to the clip started next.
            if (setSourceHand != null && itemStack != null) {
                setSourceHand.invoke(null, itemStack, nativeHand);
            }
            if (poseSetBothArms != null) {
                poseSetBothArms.invoke(poseHandler, true);
            }
            posePlayOneArg.invoke(poseHandler, customClip);
            activeByPunishmentGear = true;
            return true;
        } catch (ReflectiveOperationException | LinkageError exception) {
            activeByPunishmentGear = false;
            return failIncompatible("blacklist/animation API changed");
        }
    }

    /**
     * Three cases are handled. If the custom clip is still current, it is blended out and the
     * source hand is cleared. If nothing is playing, only the source hand is cleared. If a
     * different clip is playing, it is left untouched.
     */
    public static void stop() {
        ensureInitialized();
        if (state != CompatState.COMPATIBLE || !activeByPunishmentGear) {
            return;
        }
        try {
            Object poseHandler = poseHandlerField.get(null);
            if (poseHandler != null && isOurCurrentClip(poseHandler)) {
                poseStopBlend.invoke(poseHandler);
                if (clearSourceHand != null) {
                    clearSourceHand.invoke(null);
                }
            } else if (poseHandler != null && poseGetCurrentClip != null
                    && poseGetCurrentClip.invoke(poseHandler) == null && clearSourceHand != null) {
                clearSourceHand.invoke(null);
            }
        } catch (ReflectiveOperationException | LinkageError exception) {
            failIncompatible("animation stop API changed");
        } finally {
            // The ownership flag is cleared even on failure, so a second stop is a no-op.
            activeByPunishmentGear = false;
        }
    }

    /**
     * initialized is set before probing, so a failed discovery is never retried and its state
     * stays fixed.
     */
    private static synchronized void ensureInitialized() {
        if (initialized) {
            return;
        }
        initialized = true;

        ClassLoader loader = PunchyCompatBridge.class.getClassLoader();
        try {
            // Loading the entry class without initializing it tells apart a missing mod, which is
            // silent, from one that is present but cannot link, which warns.
            Class.forName("punchy.Punchy", false, loader);
        } catch (ClassNotFoundException absent) {
            state = CompatState.ABSENT;
            return;
        } catch (LinkageError incompatible) {
            state = CompatState.INCOMPATIBLE;
            warnOnce("Punchy was detected but could not be linked; using native animation.");
            return;
        }

        try {
            Class<?> punchyConfig = Class.forName("punchy.config.PunchyConfig", false, loader);
            Class<?> manager = Class.forName("punchy.client.animation.PunchyAnimationManager", false, loader);
            Class<?> poseHandler = Class.forName("punchy.client.animation.PoseHandler", false, loader);
            Class<?> animationClip = Class.forName("punchy.client.animation.data.AnimationClip", false, loader);
            // InteractionHand is loaded through the same loader so that parameter types compare by
            // identity in findHeldItemAccessor.
            interactionHandClass = Class.forName("net.minecraft.world.InteractionHand", false, loader);

            isModEnabled = punchyConfig.getMethod("isModEnabled");
            // Matched by the parameter class name string, so ItemStack is never referenced
            // directly here.
            isItemBlacklisted = findMethodBySingleParameterClassName(punchyConfig, "isItemBlacklisted", ITEM_STACK_CLASS);
            resolveCustomClip = manager.getMethod("resolveCustomClip", String.class);
            poseHandlerField = manager.getField("POSE_HANDLER");
            // findPublicMethod returns null instead of throwing. setSourceHand, clearSourceHand
            // and setRebaseUseBothArmsForNextPlay are allowed to be missing, while the symbols
            // checked just below are required. getMethod and getField throw on their own when the
            // symbol is absent.
            setSourceHand = findPublicMethod(manager, "setSourceHand", 2);
            clearSourceHand = findPublicMethod(manager, "clearSourceHand", 0);

            posePlayOneArg = findPublicMethod(poseHandler, "play", 1);
            poseStopBlend = findPublicMethod(poseHandler, "stopWithBlendOut", 0);
            poseGetCurrentClip = findPublicMethod(poseHandler, "getCurrentClip", 0);
            poseSetBothArms = findPublicMethod(poseHandler, "setRebaseUseBothArmsForNextPlay", 1);
            clipGetName = findPublicMethod(animationClip, "getName", 0);

            if (isItemBlacklisted == null || posePlayOneArg == null || poseStopBlend == null
                    || poseGetCurrentClip == null || clipGetName == null) {
                // Thrown here so that missing required symbols reach the same INCOMPATIBLE branch
                // as the lookups that throw.
                throw new NoSuchMethodException("required Punchy 2.x compatibility symbol missing");
            }
            state = CompatState.COMPATIBLE;
        } catch (ReflectiveOperationException | LinkageError incompatible) {
            state = CompatState.INCOMPATIBLE;
            warnOnce("Punchy compatibility API is not compatible with this build; using native animation.");
        }
    }

    private static boolean isOurCurrentClip(Object poseHandler) throws ReflectiveOperationException {
        if (poseHandler == null || poseGetCurrentClip == null || clipGetName == null) {
            return false;
        }
        Object current = poseGetCurrentClip.invoke(poseHandler);
        // String.valueOf turns a null name into "null", which never equals the clip name.
        return current != null && CLIP.equals(String.valueOf(clipGetName.invoke(current)));
    }

    private static Object handByOrdinal(int index) {
        if (interactionHandClass == null || !interactionHandClass.isEnum()) {
            return null;
        }
        Object[] values = interactionHandClass.getEnumConstants();
        return values != null && index >= 0 && index < values.length ? values[index] : null;
    }

    /**
     * Picks the first public method, inherited ones included, that takes one InteractionHand and
     * returns a type named ItemStack. getMethods has no defined order, so if several methods
     * match, any one of them may be returned.
     */
    private static Method findHeldItemAccessor(Class<?> playerClass) {
        for (Method method : playerClass.getMethods()) {
            if (method.getParameterCount() == 1
                    && method.getParameterTypes()[0] == interactionHandClass
                    && ITEM_STACK_CLASS.equals(method.getReturnType().getName())) {
                return method;
            }
        }
        return null;
    }

    private static Method findMethodBySingleParameterClassName(Class<?> owner, String methodName, String parameterName) {
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(methodName)
                    && method.getParameterCount() == 1
                    && parameterName.equals(method.getParameterTypes()[0].getName())) {
                return method;
            }
        }
        return null;
    }

    /**
     * Matches only the name and the parameter count; the parameter types are not checked, and the
     * first match in getMethods order wins.
     */
    private static Method findPublicMethod(Class<?> owner, String methodName, int arity) {
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == arity) {
                return method;
            }
        }
        return null;
    }

    /**
     * Returns false so that start can return this call's result directly.
     */
    private static boolean failIncompatible(String reason) {
        state = CompatState.INCOMPATIBLE;
        warnOnce("Punchy compatibility became unavailable (" + reason + "); using native animation.");
        return false;
    }

    private static void warnOnce(String message) {
        if (warned.compareAndSet(false, true)) {
            System.err.println("[Punishment Gear] " + message);
        }
    }

    private PunchyCompatBridge() {
    }
}
